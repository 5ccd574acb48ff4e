/*
 * Robolectric tests of the container's native live feed pager. openFeed initializes the SDK, opens
 * a container, waits for the first live_feed_rooms_loaded page event and returns the fragment's
 * LiveFeedController. The tests act through the container (swipes, pulls, bridge calls) and then
 * check pager state, the controller's fields, the events sent to the page, and requests the server
 * recorded to the recommend and discover endpoints. Covered: paging a discover pool, a drag that
 * comes back, an empty feed, a room closed while listed, and refresh that succeeds or fails.
 */
package live.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import app.auth.AuthManager;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import sdk.runtime.SdkRuntime;
import server.LiveServer;
import support.LiveContainer;
import support.LiveHarness;
import support.RecordingWebView;

/** Browsing the feed: the server's recommend pool and a discover pool in the container's pager. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class LiveFeedTest {
    /**
     * Every host the tests' requests may reach; dropping them all makes any request fail, whatever
     * domain discovery chose.
     */
    private static final String[] HOSTS = {"staging.example", "prod.example", "api1.example", "api2.example",
            "bootstrap1.example", "bootstrap2.example", "bootstrap3.example"};

    private LiveHarness harness;
    private LiveContainer container;

    @Before
    public void setUp() {
        harness = LiveHarness.start();
    }

    @After
    public void tearDown() {
        harness.close();
    }

    /**
     * Also sets the container field that centerCard and the tests read.
     */
    private LiveFeedController openFeed() {
        assertEquals("true:null", harness.initialize());
        container = LiveContainer.open();
        assertNotNull(LiveContainer.awaitEvent("live_feed_rooms_loaded", data -> true));
        return container.fragment.feedController;
    }

    /**
     * Query strings of the recommend requests, in the order the server got them.
     */
    private List<String> recommendQueries() {
        List<String> out = new ArrayList<>();
        for (LiveServer.RequestRecord request : harness.server.requests()) {
            if (request.path.equals("/room/api/v1/recommend")) {
                out.add(request.query);
            }
        }
        return out;
    }

    /**
     * Slot 1 is read as the card of the current room.
     */
    private LiveCardView centerCard() {
        return container.pager.slotViews[1];
    }

    @Test
    public void feedLoadsItsFirstPageAndAppendsTheNextWhenSwipedPastIt() throws Exception {
        LiveFeedController feed = openFeed();
        JSONObject loaded = LiveContainer.events("live_feed_rooms_loaded").get(0);
        // The initial recommend page holds 15 rooms, and the pager takes all of them.
        assertEquals(15, loaded.optJSONArray("rooms").length());
        assertEquals(15, container.pager.rooms.size());
        assertEquals("Mia's live", centerCard().titleView.getText().toString());
        // The cover comes from the server's resource host.
        assertTrue(LiveHarness.await(() -> centerCard().coverView.getDrawable() instanceof BitmapDrawable, 30_000));

        // The page fetches the first discover page (20 of 25 live rooms) and hands it to the pager.
        for (int n = 1; n <= 6; n++) {
            // Six more rooms bring the discover pool to the 25 the later assertions expect: 20 on
            // page 1 and 5 on page 2.
            harness.server.addRoom("New " + n, "Host " + n, "normal", 100, 1, 0);
        }
        // Log-in must be done before the request below can go out with the default auth.
        assertTrue(LiveHarness.await(() -> SdkRuntime.getAuth().getReady(), 30_000));
        // The test plays the page here: it fetches discover page 1 itself, off the main thread,
        // with page_size 20.
        JSONObject firstPage = LiveHarness.offMain(() -> AuthManager.requestWithDefaults(SdkRuntime.getAuth(), "GET",
                "/room/api/v1/discover/feed", new JSONObject().put("page", 1).put("page_size", 20), null, 8), 30_000);
        JSONArray rooms = firstPage.getJSONObject("data").getJSONArray("list");
        String startRoomId = rooms.getJSONObject(0).optString("room_id");
        // The list is handed over as the page would, starting at its first room, with hasMore true
        // so the controller pages on.
        JSONObject applied = container.call("live_applyFeedPool", new JSONObject().put("feedContext", "discover_feed")
                .put("startRoomId", startRoomId).put("rooms", rooms).put("page", 1).put("hasMore", true), 30_000);
        assertEquals(applied.toString(), 0, applied.optInt("code", -1));
        // The pool replaces the 15 recommend rooms, and the position resets to index 0.
        assertTrue(LiveHarness.await(() -> container.pager.rooms.size() == 20 && feed.currentIndex == 0, 30_000));

        // Twenty swipes from index 0 end at index 20, the first room of page 2, so page 2 must
        // have arrived before the last swipe.
        for (int index = 1; index <= 20; index++) {
            if (index == 20) {
                // The next page, asked for once the user is within the last five rooms, is there
                // before the swipe past the first page's last room (a swipe past the end stays put).
                assertTrue("next page appended", LiveHarness.await(() -> container.pager.rooms.size() > 20, 30_000));
            }
            container.swipeUp();
            // Copied into a final local so the lambda can capture it.
            int expected = index;
            assertTrue("swipe to " + index, LiveHarness.await(() -> container.pager.currentIndex == expected, 30_000));
        }

        List<String> pages = new ArrayList<>();
        for (LiveServer.RequestRecord request : harness.server.requests()) {
            if (request.path.equals("/room/api/v1/discover/feed")) {
                pages.add(request.query);
            }
        }
        // Two discover requests: the test's own page 1 and the controller's page 2.
        assertEquals(2, pages.size());
        assertTrue(pages.get(1), pages.get(1).contains("page=2"));
        JSONObject appended = LiveContainer.events("live_feed_rooms_appended").get(0);
        // Page 2 holds 25 − 20 = 5 rooms; totalSize 25 and hasMore false end the pool.
        assertEquals(5, appended.optJSONArray("rooms").length());
        assertEquals(25, appended.optInt("totalSize"));
        assertFalse(appended.optBoolean("hasMore"));
        assertEquals(25, container.pager.rooms.size());
        // The recommend pool pages only by its token: its own end asks the server for nothing.
        assertEquals(1, recommendQueries().size());
    }

    @Test
    public void aDragUpThatComesBackBeforeReleaseStaysOnTheRoom() {
        openFeed();

        // A drag up that returns before release.
        container.swipeUpAndBack();

        // The page goes back with the finger: no room change and no pull-to-refresh.
        assertTrue(LiveHarness.await(() -> container.pager.dragOffset == 0f, 30_000));
        assertEquals(0, container.pager.currentIndex);
        assertTrue(LiveContainer.events("live_feed_refreshing").isEmpty());
        // Only the initial load asked for recommend rooms, so no refresh was started.
        assertEquals(1, recommendQueries().size());
    }

    @Test
    public void emptyFeedLeavesThePagerEmpty() {
        // Closing rooms 1001 to 1019 leaves the server no live rooms for the first load.
        for (long roomId = 1001; roomId <= 1019; roomId++) {
            harness.server.closeRoom(roomId);
        }
        LiveFeedController feed = openFeed();

        JSONObject loaded = LiveContainer.events("live_feed_rooms_loaded").get(0);
        assertEquals(0, loaded.optJSONArray("rooms").length());
        assertFalse(loaded.optBoolean("hasMore"));
        // An empty pool counts as a successful load, not a failed one.
        assertTrue(LiveContainer.events("live_feed_load_failed").isEmpty());
        assertTrue(container.pager.rooms.isEmpty());
        // With no rooms the center card is hidden and there is no current room.
        assertEquals(View.INVISIBLE, centerCard().getVisibility());
        assertEquals(null, feed.currentRoom());
    }

    @Test
    public void closedRoomIsMarkedOfflineWhenSwipedTo() {
        LiveFeedController feed = openFeed();
        // The room is closed after loading, so the feed still lists it as live at index 1.
        harness.server.closeRoom(1002);

        container.swipeUp();

        // The swipe to index 1 finds the room closed and reports its id and index.
        JSONObject closed = LiveContainer.awaitEvent("live_feed_room_closed", data -> true);
        assertNotNull(closed);
        assertEquals("1002", closed.optString("roomId"));
        assertEquals(1, closed.optInt("index"));
        assertFalse(feed.rooms.get(1).isLive);
        assertFalse(centerCard().live);
        // The card shows the cover instead of video, and the room is not played.
        assertEquals(View.VISIBLE, centerCard().coverView.getVisibility());
        assertFalse(feed.isPlayingRoom(feed.rooms.get(1)));
    }

    @Test
    public void refreshStartsANewPoolAndAFailedRefreshKeepsIt() {
        LiveFeedController feed = openFeed();
        // The cursor identifies the current pool, so a successful refresh must change it.
        String firstPool = feed.cursor;
        // Expected to come first in the refreshed pool, as the event filter below checks.
        harness.server.addRoom("Fresh start", "Nova", "normal", 500_000, 3, System.currentTimeMillis() / 1000);

        container.pullDown();

        JSONObject reloaded = LiveContainer.awaitEvent("live_feed_rooms_loaded", data ->
                data.optJSONArray("rooms").optJSONObject(0).optString("title").equals("Fresh start"));
        assertNotNull(reloaded);
        List<String> queries = recommendQueries();
        assertEquals(2, queries.size());
        // The refresh request carries no pool_token, so the server starts a new pool.
        assertFalse(queries.get(1), queries.get(1).contains("pool_token"));
        assertNotEquals(firstPool, feed.cursor);
        assertEquals(0, container.pager.currentIndex);
        assertEquals("Fresh start", centerCard().titleView.getText().toString());
        assertEquals(15, feed.rooms.size());
        assertTrue(feed.hasMore);
        assertEquals(1, feed.pageNumber);
        assertEquals(2, LiveContainer.events("live_feed_refreshing").size());

        // From here every request fails, so the next pull's refresh fails.
        for (String host : HOSTS) {
            harness.server.dropConnections(host);
        }
        String poolBefore = feed.cursor;
        container.pullDown();

        JSONObject failed = LiveContainer.awaitEvent("live_feed_load_failed", data -> true);
        assertNotNull(failed);
        // initial false marks this as a failed refresh, not a failed first load.
        assertFalse(failed.optBoolean("initial"));
        assertTrue(LiveHarness.await(() -> LiveContainer.events("live_feed_refreshing").size() == 4, 30_000));
        assertFalse(LiveContainer.events("live_feed_refreshing").get(3).optBoolean("refreshing"));
        // The failed refresh keeps the previous pool, its 15 rooms and the current card.
        assertEquals(poolBefore, feed.cursor);
        assertEquals(15, container.pager.rooms.size());
        assertEquals("Fresh start", centerCard().titleView.getText().toString());
    }
}
