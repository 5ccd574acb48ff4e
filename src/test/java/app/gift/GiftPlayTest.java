/*
 * Drives the gift player through the page bridge calls gift_play, gift_stop and gift_preload,
 * checking queue order, loop counts, cache files, download counts and download concurrency. Each
 * test initializes a new user, launches the container activity, takes SdkRuntime's gift manager
 * and clears the server's request log, so download counts start at zero. Which gifts played is
 * parsed from GiftManager log lines captured by ShadowLog. How many downloads happened is counted
 * from the server's request records. Stalled downloads are built on latches that tearDown
 * releases.
 */
package app.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import com.zb.live.sdk.LiveConfig;
import com.zb.live.sdk.LiveContainerActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import sdk.runtime.SdkRuntime;
import server.LiveServer;
import support.LiveHarness;
import support.LiveContainer;
import support.RecordingWebView;

/** Gift animations asked for by the page: queue, download cache, SVGA and VAP playback, stop, preload. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class GiftPlayTest {
    /**
     * Base URL for gifts on the test server. The one-argument downloads helper counts only the
     * resources host, so it assumes these URLs reach that host.
     */
    private static final String GIFTS = LiveServer.RESOURCE_BASE_URL + "/gifts/";
    /**
     * setUp increments this before using it, so successive setUp calls build different viewer uids
     * and each initialize is a full one.
     */
    private static int users;

    private LiveHarness harness;
    private LiveContainer page;
    private GiftManager gifts;
    /**
     * Latches handed out by slowGift. tearDown counts each one down so no stalled download
     * supplier keeps waiting out its 10-second limit after the test ends.
     */
    private final List<CountDownLatch> held = new ArrayList<>();

    @Before
    public void setUp() {
        // played() scans every captured GiftManager line, so leftover log lines from earlier runs
        // would be counted as gifts played here.
        ShadowLog.clear();
        harness = LiveHarness.start();
        // A new user per test: a full initialize, so the gift cache lives in this test's cacheDir.
        harness.initialize(new LiveConfig(LiveHarness.APP_ID, "gift-viewer-" + (++users), LiveHarness.APP_SECRET, true));
        page = LiveContainer.launch(LiveContainerActivity.class);
        gifts = SdkRuntime.getGift();
        // Drops the requests made by initialize and the page launch, so download counts cover only
        // gift traffic.
        harness.server.clearRequests();
    }

    @After
    public void tearDown() {
        // Counting down a latch that is already released has no effect, so every held latch can be
        // released whether or not the test did so itself.
        for (CountDownLatch latch : held) {
            latch.countDown();
        }
        harness.close();
    }

    @Test
    public void playsAnSvgaThenAVapGiftDownloadedOnceIntoTheCache() throws Exception {
        ViewGroup layer = page.fragment.getGiftLayer();
        // count 2 becomes the SVGA player's loop count, which is checked below. The second call
        // sends a VAP gift with full_screen false.
        JSONObject first = page.call("gift_play", play(GIFTS + "rose.svga").put("count", 2), 30_000);
        JSONObject second = page.call("gift_play", play(GIFTS + "heart.mp4").put("full_screen", false), 30_000);
        assertTrue(first.getJSONObject("data").getBoolean("played"));
        assertTrue(second.getJSONObject("data").getBoolean("played"));

        // Both conditions are required because a gift is logged as playing before the manager has
        // finished with it and gone idle.
        assertTrue(LiveHarness.await(() -> played().size() == 2 && idle(), 30_000));
        assertEquals(List.of("svga " + GIFTS + "rose.svga", "vap " + GIFTS + "heart.mp4"), played());
        // Both players live in the container's gift layer and are hidden again at the end.
        assertSame(layer, gifts.svgaView.getParent());
        assertSame(layer, gifts.vapView.getParent());
        assertEquals(View.GONE, gifts.svgaView.getVisibility());
        assertEquals(View.GONE, gifts.vapView.getVisibility());
        assertEquals(2, gifts.svgaView.getLoops());

        // Played again from the cache: one download per gift in all.
        page.call("gift_play", play(GIFTS + "rose.svga"), 30_000);
        assertTrue(LiveHarness.await(() -> played().size() == 3 && idle(), 30_000));
        assertEquals(1, downloads("rose.svga"));
        assertEquals(1, downloads("heart.mp4"));
        assertTrue(gifts.cache.isCached(GIFTS + "rose.svga"));
        assertTrue(gifts.cache.isCached(GIFTS + "heart.mp4"));
        // The cache directory under cacheDir holds exactly two entries, one per distinct gift URL.
        // The third play of the rose did not add a file.
        assertEquals(2, new File(LiveHarness.app().getCacheDir(), "live_gift_vap").list().length);
    }

    @Test
    public void stopDropsTheQueueAndThePlayingGift() throws Exception {
        CountDownLatch download = slowGift("slow.svga");
        page.post("gift_play", play(GIFTS + "slow.svga"));
        page.post("gift_play", play(GIFTS + "heart.svga"));
        page.post("gift_play", play(GIFTS + "rocket.mp4"));
        // post is used instead of call so the test does not wait on replies. slow.svga stalls in
        // download, keeping the manager busy while the other two gifts sit in pending.
        assertTrue(LiveHarness.await(() -> gifts.busy && gifts.pending.size() == 2, 30_000));

        // gift_stop answers code 0 while the download is still stalled. Releasing it afterwards
        // shows that its late completion plays nothing.
        assertEquals(0, page.call("gift_stop", new JSONObject(), 30_000).getInt("code"));
        download.countDown();
        // Gives the released download time to finish. Nothing may be logged as playing, and the
        // manager must be idle with the SVGA view hidden.
        LiveHarness.idleFor(500);
        assertTrue(played().isEmpty());
        assertTrue(idle());
        assertEquals(View.GONE, gifts.svgaView.getVisibility());

        // The queue takes new gifts after a stop.
        page.call("gift_play", play(GIFTS + "heart.svga"), 30_000);
        assertTrue(LiveHarness.await(() -> played().size() == 1 && idle(), 30_000));
        assertEquals(List.of("svga " + GIFTS + "heart.svga"), played());
    }

    @Test
    public void countIsClampedToOneThroughFiveHundredTwenty() throws Exception {
        // count 0 is raised to one loop and 9999 is lowered to 520. Each play is awaited
        // separately so getLoops reflects the latest gift.
        page.call("gift_play", play(GIFTS + "rose.svga").put("count", 0), 30_000);
        assertTrue(LiveHarness.await(() -> played().size() == 1 && idle(), 30_000));
        assertEquals(1, gifts.svgaView.getLoops());

        page.call("gift_play", play(GIFTS + "rose.svga").put("count", 9999), 30_000);
        assertTrue(LiveHarness.await(() -> played().size() == 2 && idle(), 30_000));
        assertEquals(520, gifts.svgaView.getLoops());
    }

    @Test
    public void aFailedDownloadIsSkippedAfterOneRetryOnlyWhenWorthIt() throws Exception {
        // 503 is retried once; 404 is not retried. Neither blocks the gift after it.
        harness.server.markHostDead("bootstrap3.example");
        // The dead host supplies the failure that is retried. missing.svga, absent on the server,
        // supplies the failure that is not. Only castle.mp4, queued last, is expected to play.
        page.post("gift_play", play("https://bootstrap3.example/gifts/rose.svga"));
        page.post("gift_play", play(GIFTS + "missing.svga"));
        page.post("gift_play", play(GIFTS + "castle.mp4"));

        assertTrue(LiveHarness.await(() -> played().size() == 1 && idle(), 30_000));
        assertEquals(List.of("vap " + GIFTS + "castle.mp4"), played());
        // Two requests to the dead host are the first attempt and its single retry. The failed URL
        // leaves nothing in the cache.
        assertEquals(2, downloads("bootstrap3.example", "rose.svga"));
        assertEquals(1, downloads("missing.svga"));
        assertFalse(gifts.cache.isCached("https://bootstrap3.example/gifts/rose.svga"));
    }

    @Test
    public void oneDownloadPerUrlAndAtMostTwoPreloadsAtOnce() throws Exception {
        CountDownLatch first = slowGift("a.svga");
        CountDownLatch second = slowGift("b.svga");
        // c.svga gets a latch that is released at once, so its download returns immediately once
        // it starts. The test still expects it to wait for a free slot.
        slowGift("c.svga").countDown();
        JSONArray urls = new JSONArray().put(GIFTS + "a.svga").put(GIFTS + "b.svga").put(GIFTS + "c.svga");
        // The reply's data.count must equal the three URLs sent.
        assertEquals(3, page.call("gift_preload", new JSONObject().put("urls", urls).put("priority", "visible"), 30_000)
                .getJSONObject("data").getInt("count"));
        // The page plays a gift that is still being preloaded: it waits for the same download.
        page.call("gift_play", play(GIFTS + "a.svga"), 30_000);
        // a.svga and b.svga both stall, so the active count holds at two. The play of a.svga waits
        // on the running download instead of starting a third.
        assertTrue(LiveHarness.await(() -> gifts.activeCount == 2, 30_000));
        // No third download starts while two are running.
        LiveHarness.idleFor(300);
        // After idling, the count is still two and c.svga has not been requested. This shows the
        // limit of two at work, not just a slow start.
        assertEquals(2, gifts.activeCount);
        assertEquals(0, downloads("c.svga"));

        first.countDown();
        second.countDown();
        // Releasing both latches lets a.svga play and frees slots for c.svga. The test then waits
        // for one play, an idle manager and no active downloads.
        assertTrue(LiveHarness.await(() -> played().size() == 1 && idle() && gifts.activeCount == 0, 30_000));
        assertEquals(1, downloads("a.svga"));
        assertEquals(1, downloads("b.svga"));
        assertEquals(1, downloads("c.svga"));
        assertTrue(gifts.cache.isCached(GIFTS + "c.svga"));
    }

    private static JSONObject play(String url) throws Exception {
        return new JSONObject().put("url", url);
    }

    /** An SVGA gift whose download stalls until the returned latch is released. */
    private CountDownLatch slowGift(String name) {
        CountDownLatch latch = new CountDownLatch(1);
        held.add(latch);
        // Every slow gift serves the bytes of rose.svga, so it plays as an SVGA once released.
        byte[] bytes = harness.server.resource("/gifts/rose.svga");
        harness.server.putResource("/gifts/" + name, "application/octet-stream", () -> {
            try {
                // Waits at most 10 seconds, then returns the bytes anyway, so a latch that is
                // never released only delays the download.
                latch.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and still falls through to return the bytes.
                Thread.currentThread().interrupt();
            }
            return bytes;
        });
        return latch;
    }

    private boolean idle() {
        // All three must hold: not busy, no current gift and an empty pending queue.
        return !gifts.busy && gifts.current == null && gifts.pending.isEmpty();
    }

    /** "svga URL" / "vap URL" for every gift that started playing, in order. */
    private static List<String> played() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GiftManager")) {
            // For an svga line, the source is the text between the source= prefix and " loops=".
            // For example, "playing svga source=U loops=2" yields "svga U".
            if (item.msg.startsWith("playing svga source=")) {
                out.add("svga " + item.msg.substring("playing svga source=".length(), item.msg.indexOf(" loops=")));
            } else if (item.msg.startsWith("playing vap file=")) {
                // A vap line names the file first, so the source is located by " source=" and its
                // 8 characters are skipped, up to " loops=".
                out.add("vap " + item.msg.substring(item.msg.indexOf(" source=") + 8, item.msg.indexOf(" loops=")));
            }
        }
        return out;
    }

    private int downloads(String name) {
        // Counts only the resources host. A gift fetched from any other host needs the
        // two-argument form.
        return downloads("resources.example", name);
    }

    private int downloads(String host, String name) {
        int count = 0;
        for (LiveServer.RequestRecord request : harness.server.requests()) {
            // Host and the full /gifts/ path must both match exactly.
            if (request.host.equals(host) && request.path.equals("/gifts/" + name)) {
                count++;
            }
        }
        return count;
    }
}
