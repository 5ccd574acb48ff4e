/*
 * Exercises the room coordinator behind the container's feed: entering a room through bridge
 * messages, switching to the neighbouring room and returning to the feed. It also covers server
 * refusals for paid and closed rooms, a second enter overtaking the first, and cancelling an
 * entry. Tests post bridge messages and wait for page events such as live_mode_changed and
 * im_state. They then check RTC state from SdkRuntime, the pager index, the WebView URL and the
 * coordinator's fields. The server's request log shows which enter calls actually went out.
 */
package app.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.function.Predicate;
import live.rtc.RtcController;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import sdk.runtime.SdkRuntime;
import server.LiveServer;
import support.LiveContainer;
import support.LiveHarness;
import support.RecordingWebView;

/** Rooms: entering one from the page, switching, leaving, and the server's refusals. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class LiveRoomTest {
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

    /** The container with its first feed page (rooms 1001-1015, the pager on 1001). */
    private LiveRoomCoordinator openFeed() {
        // Initialization happens here rather than in setUp. The first live_feed_rooms_loaded
        // event, whatever its data, marks the feed as ready.
        assertEquals("true:null", harness.initialize());
        container = LiveContainer.open();
        assertNotNull(LiveContainer.awaitEvent("live_feed_rooms_loaded", data -> true));
        return container.fragment.roomCoordinator;
    }

    private String enter(String roomId) {
        // The JSON body is built by concatenation, so roomId must not contain quotes. The returned
        // value is the id that reply() takes.
        return container.post("live_seamlessEnter", "{\"roomId\":\"" + roomId + "\"}");
    }

    private static Predicate<JSONObject> mode(String mode, String roomId) {
        // Matches only when both mode and roomId equal the given values. optString gives an empty
        // string for missing keys, so such events never match.
        return data -> mode.equals(data.optString("mode")) && roomId.equals(data.optString("roomId"));
    }

    private static JSONObject awaitImRoom(String state, String channel) {
        // A null channel accepts any joinedRoomId, which is used when leaving, since no channel is
        // expected then.
        return LiveContainer.awaitEvent("im_state", data ->
                state.equals(data.optString("room")) && (channel == null || channel.equals(data.optString("joinedRoomId"))));
    }

    private static boolean rtcIn(String roomId) {
        RtcController rtc = SdkRuntime.getRtc();
        // Counts as in the room only when the RTC controller names that room and its session is
        // active. A leftover roomId with an inactive session does not count.
        return roomId.equals(rtc.roomId) && rtc.sessionActive;
    }

    private boolean enterRequested(String roomId) {
        for (LiveServer.RequestRecord request : harness.server.requests()) {
            // Only the exact enter path for that room id matches, among requests logged since the
            // last clear.
            if (request.path.equals("/room/api/v1/rooms/" + roomId + "/enter")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void entersAFreeRoomByIdSwitchesToTheNextAndExitsToTheFeed() {
        LiveRoomCoordinator coordinator = openFeed();

        // The reply only accepts the enter. The room counts as entered once live_mode_changed
        // reports ROOM for 1003.
        assertEquals("accepted", container.reply(enter("1003")).optString("message"));
        JSONObject entered = LiveContainer.awaitEvent("live_mode_changed", mode("ROOM", "1003"));
        assertNotNull(entered);
        assertEquals("LIVE_ROOM", entered.optString("overlay"));
        // The IM channel to wait for is taken from the session in the mode-change event, not
        // derived from the room id.
        String channel = entered.optJSONObject("session").optString("imChannel");
        assertNotNull(awaitImRoom("joined", channel));
        assertTrue(LiveHarness.await(() -> rtcIn("1003"), 30_000));
        assertTrue(container.fragment.webView.getUrl().endsWith("room.html?roomId=1003"));

        // delta 1 moves from 1003 to 1004. With 1001 at pager index 0, that puts the pager on
        // index 3.
        assertEquals("accepted", container.reply(container.post("live_switchRoom", "{\"delta\":1}")).optString("message"));
        JSONObject switched = LiveContainer.awaitEvent("live_mode_changed", mode("ROOM", "1004"));
        assertNotNull(switched);
        String nextChannel = switched.optJSONObject("session").optString("imChannel");
        assertNotNull(awaitImRoom("joined", nextChannel));
        assertTrue(LiveHarness.await(() -> rtcIn("1004"), 30_000));
        assertEquals(3, container.pager.currentIndex);
        // The room page receives a window.__LIVE_ROOM__ assignment whose room object begins with
        // the new id.
        assertFalse(RecordingWebView.matching("window.__LIVE_ROOM__={\"room\":{\"room_id\":\"1004\"").isEmpty());

        // Exiting reports FEED with the last room id and leaves IM with room none. It also clears
        // roomInfo, and the WebView goes back to index.html.
        assertEquals(0, container.reply(container.post("live_exitToFeed", "{}")).optInt("code"));
        assertNotNull(LiveContainer.awaitEvent("live_mode_changed", mode("FEED", "1004")));
        assertNotNull(awaitImRoom("none", null));
        assertEquals(RoomMode.FEED, coordinator.mode);
        assertNull(coordinator.roomInfo);
        assertTrue(LiveHarness.await(() -> container.fragment.webView.getUrl().endsWith("index.html"), 30_000));
    }

    @Test
    public void entersByIdRoomsThatThePoolLacksAfterTheUnlockPromptForAPaidOne() {
        openFeed();
        // Cleared so the later check for feed-page requests sees only traffic from the enters
        // below.
        harness.server.clearRequests();

        // 1019 (paid) and 1017 are on the server's second page, which the pool has not loaded.
        enter("1019");

        // The first enter of paid room 1019 is refused with paid_balance_reject. The enter request
        // was sent, but neither an RTC session nor an IM join follows.
        JSONObject prompt = LiveContainer.awaitEvent("live_access_unlock_prompt", data -> true);
        assertNotNull(prompt);
        assertEquals("1019", prompt.optString("roomId"));
        assertEquals("paid_balance_reject", prompt.optString("reason"));
        assertTrue(enterRequested("1019"));
        assertFalse(rtcIn("1019"));
        assertTrue(LiveContainer.events("im_state").stream().noneMatch(s -> "joined".equals(s.optString("room"))));

        // After the server unlocks the room for the host uid, the same enter succeeds.
        harness.server.unlockRoom(LiveHarness.HOST_UID, 1019);
        enter("1019");
        assertNotNull(LiveContainer.awaitEvent("live_mode_changed", mode("ROOM", "1019")));
        assertTrue(LiveHarness.await(() -> rtcIn("1019"), 30_000));

        enter("1017");
        assertNotNull(LiveContainer.awaitEvent("live_mode_changed", mode("ROOM", "1017")));
        assertTrue(LiveHarness.await(() -> rtcIn("1017"), 30_000));
        // Entered without looking the rooms up in the feed's pages.
        for (LiveServer.RequestRecord request : harness.server.requests()) {
            // No recommend request may appear, showing that both rooms were entered by id without
            // paging the feed.
            assertFalse(request.toString(), request.path.equals("/room/api/v1/recommend"));
        }
    }

    @Test
    public void closedRoomIsReportedAndMarkedOfflineInTheFeed() {
        LiveRoomCoordinator coordinator = openFeed();

        // The message supplies its own one-room list under a feedContext, and the test later reads
        // that room back through findRoom.
        container.post("live_seamlessEnter", "{\"roomId\":\"1020\",\"feedContext\":\"following\",\"rooms\":[{\"room_id\":\"1020\","
                + "\"title\":\"x\",\"rtc_channel\":\"live_1020\",\"rtc_host_uid\":21020}],\"page\":1,\"hasMore\":false}");

        JSONObject error = LiveContainer.awaitEvent("live_room_error", data -> "1020".equals(data.optString("roomId")));
        assertNotNull(error);
        // A closed room yields error code 6002 for 1020 and an enter failure with the message room
        // closed, but no unlock prompt.
        assertEquals(6002, error.optInt("code"));
        assertNotNull(LiveContainer.awaitEvent("live_enter_failed", data -> "room closed".equals(data.optString("message"))));
        // The offline mark on the coordinator host's room is awaited on its own rather than
        // assumed alongside the events.
        assertTrue(LiveHarness.await(() -> !coordinator.host.findRoom("1020").isLive, 30_000));
        assertFalse(rtcIn("1020"));
        assertTrue(LiveContainer.events("live_access_unlock_prompt").isEmpty());
        assertTrue(LiveContainer.events("im_state").stream().noneMatch(s -> "joined".equals(s.optString("room"))));
    }

    @Test
    public void aSecondEnterWhileOneIsInFlightWins() {
        LiveRoomCoordinator coordinator = openFeed();

        enter("1003");
        // Run the main thread only until the first enter's request is out, so it is still in flight.
        long end = System.currentTimeMillis() + 30_000;
        while (!enterRequested("1003") && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().runOneTask();
        }
        assertTrue(enterRequested("1003"));
        // The second enter is posted while the first is still pending and is the one expected to
        // complete.
        enter("1004");

        JSONObject entered = LiveContainer.awaitEvent("live_mode_changed", mode("ROOM", "1004"));
        assertNotNull(entered);
        assertNotNull(awaitImRoom("joined", entered.optJSONObject("session").optString("imChannel")));
        assertTrue(LiveHarness.await(() -> rtcIn("1004"), 30_000));
        // No ROOM event for 1003 was ever sent, so the first enter's late result never showed.
        assertTrue(LiveContainer.events("live_mode_changed").stream().noneMatch(mode("ROOM", "1003")));
        assertEquals("1004", coordinator.roomInfo.roomId);
        // Index 3 again corresponds to 1004, with 1001 at index 0.
        assertEquals(3, container.pager.currentIndex);
    }

    @Test
    public void cancelDuringEntryLeavesTheRoomUnentered() {
        LiveRoomCoordinator coordinator = openFeed();
        // The page prepares its entry presentation, submits the enter with it and cancels it at once.
        container.post("live_prepareRoomEntry", "{\"entryId\":\"e1\"}");

        // The enter carries entryId e1 from the prepare step. Its post id is kept so the reply can
        // be read after the cancel.
        String submit = container.post("live_seamlessEnter", "{\"roomId\":\"1003\",\"entryId\":\"e1\"}");
        container.post("live_cancelRoomEntry", "{\"entryId\":\"e1\"}");

        // The cancel is reported with the same entryId, yet the enter itself is still answered as
        // accepted.
        JSONObject cancelled = LiveContainer.awaitEvent("live_room_entry_cancelled", data -> true);
        assertNotNull(cancelled);
        assertEquals("e1", cancelled.optString("entryId"));
        assertEquals("accepted", container.reply(submit).optString("message"));
        // After idling, no ROOM mode event for 1003 may exist. The coordinator must stay in FEED,
        // its feed stage must not be LIVE_ROOM, and no room info or IM join may remain.
        LiveHarness.idleFor(1_000);
        assertTrue(LiveContainer.events("live_mode_changed").stream().noneMatch(mode("ROOM", "1003")));
        assertEquals(RoomMode.FEED, coordinator.mode);
        assertNotEquals(LiveOverlay.LIVE_ROOM, coordinator.feedStage);
        assertNull(coordinator.roomInfo);
        assertTrue(LiveContainer.events("im_state").stream().noneMatch(s -> "joined".equals(s.optString("room"))));
    }
}
