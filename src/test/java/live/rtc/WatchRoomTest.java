package live.rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.zb.live.sdk.LiveConfig;
import com.zb.live.sdk.LiveContainerActivity;
import com.zb.live.sdk.LiveSDK;
import io.agora.rtc2.RemoteBroadcasters;
import io.agora.rtc2.RtcEngine;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import sdk.runtime.SdkRuntime;
import server.Room;
import support.LiveHarness;
import support.LiveContainer;
import support.RecordingWebView;

/** Watching a room's video: RTC join from the enter reply, its events to the page, mute, loss and leave. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class WatchRoomTest {
    private static int users;

    private LiveHarness harness;
    private LiveContainer page;
    /** A new user per test: a full initialize with an empty token cache. */
    private final String hostUid = "watcher-" + (++users);

    @Before
    public void setUp() throws Exception {
        harness = LiveHarness.start();
    }

    @After
    public void tearDown() {
        harness.close();
    }

    @Test
    public void enteringARoomPlaysItsVideoInTheContainer() throws Exception {
        harness.initialize(config(LiveHarness.APP_SECRET));
        logInBeforeOpening();
        Room room = harness.server.room(1001);
        RemoteBroadcasters.join(room.rtcChannel, room.hostRtcUid);
        page = LiveContainer.launch(LiveContainerActivity.class);
        // The feed previews the room; its first frame reaches the page through the slot's first-frame tasks.
        assertTrue(LiveHarness.await(() -> !LiveContainer.events("rtc_first_frame").isEmpty(), 30_000));

        RecordingWebView.SCRIPTS.clear();
        JSONObject reply = page.call("live_seamlessEnter", new JSONObject().put("roomId", "1001"), 30_000);
        assertEquals(0, reply.getInt("code"));
        assertTrue(LiveHarness.await(() -> !LiveContainer.events("rtc_first_frame").isEmpty(), 30_000));
        JSONObject firstFrame = LiveContainer.events("rtc_first_frame").get(0);
        assertEquals(room.hostRtcUid, firstFrame.getInt("uid"));
        assertEquals("1001", firstFrame.getString("roomId"));

        // The page's view of the enter reply; RTC plays that channel, host and local uid.
        JSONObject state = page.call("live_getContainerState", new JSONObject(), 30_000).getJSONObject("data");
        assertEquals("ROOM", state.getString("mode"));
        JSONObject session = state.getJSONObject("session");
        RtcController rtc = SdkRuntime.getRtc();
        assertEquals(session.getString("rtcChannel"), rtc.channelName);
        assertEquals(session.getInt("hostUid"), rtc.hostUid);
        assertEquals(room.hostRtcUid, rtc.remoteUid);
        assertTrue(RemoteBroadcasters.audience(room.rtcChannel).contains(session.getInt("uid")));
        // The engine was made with the Agora app id from log-in.
        assertEquals(SdkRuntime.getTokenStore().appId, rtc.appId);
        assertFalse(rtc.appId.isEmpty());
        // The remote video is bound onto the pager's center view and plays with its sound.
        assertSame(page.fragment.getFeedPager().getTextureAt(1), rtc.remoteTexture);
        assertTrue(rtc.isSurfaceReady());
        assertTrue(RemoteBroadcasters.receivesVideo(room.rtcChannel, room.hostRtcUid));
        assertTrue(RemoteBroadcasters.receivesAudio(room.rtcChannel, room.hostRtcUid));
    }

    @Test
    public void joinRoomIsRefusedBeforeLogIn() throws Exception {
        // A wrong app secret: the server rejects every log-in, so no Agora app id is known.
        harness.initialize(config("not-the-secret"));
        page = LiveContainer.launch(LiveContainerActivity.class);
        Room room = harness.server.addRoom("Fresh", "Host");

        JSONObject reply = page.call("live_joinRoom", joinParams(room, "token", 0), 30_000);
        assertEquals(500, reply.getInt("code"));
        assertTrue(reply.getString("message").startsWith("agora appId missing"));
        assertTrue(RemoteBroadcasters.audience(room.rtcChannel).isEmpty());
    }

    @Test
    public void failedJoinIsReportedToThePageAndLeaves() throws Exception {
        openLoggedIn();
        Room room = harness.server.addRoom("Fresh", "Host");
        JSONObject params = joinParams(room, "token", 0).put("channel", "live/" + room.id);

        assertEquals(0, page.call("live_joinRoom", params, 30_000).getInt("code"));
        assertTrue(LiveHarness.await(() -> !LiveContainer.events("rtc_join_failed").isEmpty(), 30_000));
        assertEquals("joinChannel failed code=-102", LiveContainer.events("rtc_join_failed").get(0).getString("message"));
        RtcController rtc = SdkRuntime.getRtc();
        assertFalse(rtc.getConnecting());
        assertNull(rtc.roomId);
    }

    @Test
    public void lostStreamIsReportedOnceAndPlaybackComesBack() throws Exception {
        Room room = joinFreshRoom();
        View giftLayer = page.fragment.getGiftLayer();
        assertEquals(View.VISIBLE, giftLayer.getVisibility());

        // The host drops out: its video stops and it goes offline, one loss for the page.
        RemoteBroadcasters.leave(room.rtcChannel, room.hostRtcUid);
        assertTrue(LiveHarness.await(() -> !LiveContainer.events("rtc_stream_lost").isEmpty(), 30_000));
        LiveHarness.idleFor(200);
        List<JSONObject> lost = LiveContainer.events("rtc_stream_lost");
        assertEquals(1, lost.size());
        assertEquals(room.hostRtcUid, lost.get(0).getInt("uid"));
        assertEquals(String.valueOf(room.id), lost.get(0).getString("roomId"));
        assertEquals(View.INVISIBLE, giftLayer.getVisibility());
        assertFalse(SdkRuntime.getRtc().streamActive);

        RemoteBroadcasters.join(room.rtcChannel, room.hostRtcUid);
        assertTrue(LiveHarness.await(() -> LiveContainer.events("rtc_playback_ready").size() == 2, 30_000));
        assertEquals(View.VISIBLE, giftLayer.getVisibility());
        assertTrue(SdkRuntime.getRtc().streamActive);
    }

    @Test
    public void muteRemoteSilencesTheRoomWithoutLosingIt() throws Exception {
        Room room = joinFreshRoom();
        assertTrue(RemoteBroadcasters.receivesAudio(room.rtcChannel, room.hostRtcUid));

        assertEquals(0, page.call("live_muteRemote", new JSONObject().put("mute", true), 30_000).getInt("code"));
        assertTrue(LiveHarness.await(() -> !RemoteBroadcasters.receivesAudio(room.rtcChannel, room.hostRtcUid)
                && !RemoteBroadcasters.receivesVideo(room.rtcChannel, room.hostRtcUid), 30_000));
        // A muted stream is not a lost one.
        LiveHarness.idleFor(200);
        assertTrue(LiveContainer.events("rtc_stream_lost").isEmpty());
        assertTrue(SdkRuntime.getRtc().streamActive);

        assertEquals(0, page.call("live_muteRemote", new JSONObject().put("mute", false), 30_000).getInt("code"));
        assertTrue(LiveHarness.await(() -> RemoteBroadcasters.receivesAudio(room.rtcChannel, room.hostRtcUid)
                && RemoteBroadcasters.receivesVideo(room.rtcChannel, room.hostRtcUid), 30_000));

        // The container's native feed owns the preview, so the page cannot stop it.
        assertEquals("ignored_native_feed", page.call("live_previewStop", new JSONObject(), 30_000).getString("message"));
        assertTrue(SdkRuntime.getRtc().sessionActive);
    }

    @Test
    public void closingLeavesTheRoomAndKeepsTheEngineWarm() throws Exception {
        Room room = joinFreshRoom();
        RtcController rtc = SdkRuntime.getRtc();
        RtcEngine engine = rtc.engine;

        assertEquals(0, page.call("app_close", new JSONObject(), 30_000).getInt("code"));
        assertTrue(LiveHarness.await(() -> !rtc.sessionActive && rtc.roomId == null, 30_000));
        // Nothing joins again once closed (the feed's idle preload comes 200 ms after a settle).
        LiveHarness.idleFor(300);
        assertTrue(RemoteBroadcasters.audience(room.rtcChannel).isEmpty());
        assertTrue(rtc.roomManager.rooms.isEmpty());
        assertFalse(rtc.sessionActive);
        assertNull(rtc.roomId);
        // Engine reuse is on: the engine stays for the next join.
        assertSame(engine, rtc.engine);
    }

    /** The server knows the user before the container opens (the wallet query logs in). */
    private void logInBeforeOpening() {
        harness.server.setWallet(hostUid, 0, 0);
        LiveSDK.getWalletBalance((code, message, balance) -> { });
        assertTrue(LiveHarness.await(() -> !isBlank(SdkRuntime.getTokenStore().appId), 30_000));
    }

    /** Opens the container and waits until its own log-in has stored the Agora app id. */
    private void openLoggedIn() {
        harness.initialize(config(LiveHarness.APP_SECRET));
        page = LiveContainer.launch(LiveContainerActivity.class);
        assertTrue(LiveHarness.await(() -> !isBlank(SdkRuntime.getTokenStore().appId), 30_000));
    }

    /**
     * A room that is not on the feed's first page, with its host broadcasting; the page enters it
     * through http_request and joins its RTC channel with live_joinRoom from the enter reply.
     */
    private Room joinFreshRoom() throws Exception {
        openLoggedIn();
        Room room = harness.server.addRoom("Fresh", "Host");
        RemoteBroadcasters.join(room.rtcChannel, room.hostRtcUid);
        JSONObject enter = page.call("http_request", new JSONObject().put("method", "POST")
                .put("path", "/room/api/v1/rooms/" + room.id + "/enter"), 30_000);
        JSONObject data = enter.getJSONObject("data").getJSONObject("body").getJSONObject("data");
        JSONObject params = joinParams(room, data.getString("rtc_token"), data.getInt("rtc_token_uid"))
                .put("channel", data.getString("rtc_channel"))
                .put("hostUid", data.getInt("rtc_host_uid"));
        assertEquals(0, page.call("live_joinRoom", params, 30_000).getInt("code"));
        assertTrue(LiveHarness.await(() -> !LiveContainer.events("rtc_playback_ready").isEmpty(), 30_000));
        assertNotNull(SdkRuntime.getRtc().engine);
        return room;
    }

    private LiveConfig config(String appSecret) {
        return new LiveConfig(LiveHarness.APP_ID, hostUid, appSecret, true);
    }

    private static JSONObject joinParams(Room room, String token, int uid) throws Exception {
        return new JSONObject()
                .put("roomId", String.valueOf(room.id))
                .put("channel", room.rtcChannel)
                .put("token", token)
                .put("uid", uid)
                .put("hostUid", room.hostRtcUid);
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
