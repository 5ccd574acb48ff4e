/*
 * Tests of the JS bridge. container.post stands in for the page's NativeBridge.postMessage,
 * sending an action, JSON params and a callback id. LiveContainer.reply waits for the reply sent
 * back under that id, a JSON object with code, message and data. setUp initializes the SDK, opens
 * a container and marks its page loaded. The tests cover a handled action changing fragment state,
 * 404 for unknown actions, runtime_getVersion answered by the bridge itself, app_close finishing
 * the activity, and every listed action reaching a handler.
 */
package com.zb.live.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import support.LiveContainer;
import support.LiveHarness;
import support.RecordingWebView;

/** The JS bridge: the page's NativeBridge.postMessage reaches the dispatcher and gets its reply. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class LiveBridgeTest {
    /** Every bridge action the page uses (runtime_getVersion is answered by the bridge itself). */
    private static final String[] ACTIONS = {
        "live_switchRoom", "live_seamlessEnter", "live_joinRoom", "live_leaveRoom", "live_exitToFeed",
        "live_previewStop", "live_muteRemote", "live_feed_refresh", "live_applyFeedPool",
        "live_restoreRecommendFeed", "live_getContainerState", "live_feedAcceptTrace",
        "live_prepareRoomEntry", "live_roomEntryPainted", "live_cancelRoomEntry",
        "live_setAccessBlocked", "live_setVideoMasked", "live_setTicketAudioMuted",
        "live_setGlobalLiveAccess", "live_setEntitlementLoading", "live_firstRechargePromptDismissal",
        "live_prepareSecondary", "live_pageRendered", "live_setPanelOpen", "live_setFeedVisible",
        "live_requestHostTabSwitch", "live_setHorizontalGestureLock", "live_setScreenCapturePage",
        "gift_play", "gift_stop", "gift_preload", "im_connectExisting", "auth_getSession",
        "http_request", "media_upload", "user_pickImage", "system_copyText", "live_openUrl", "pay_openH5",
        "metrics_track", "metrics_flush", "app_close",
    };

    /**
     * Both are rebuilt for each test by setUp.
     */
    private LiveHarness harness;
    private LiveContainer container;

    @Before
    public void setUp() {
        harness = LiveHarness.start();
        assertEquals("true:null", harness.initialize());
        container = LiveContainer.open();
        container.pageLoaded();
    }

    @After
    public void tearDown() {
        harness.close();
    }

    @Test
    public void postedActionGetsItsReplyOnTheResponseCallback() throws Exception {
        // The third argument is the callback id that keys the reply fetched next.
        container.post("live_setPanelOpen", "{\"open\":true}", "cb-1");
        JSONObject reply = LiveContainer.reply("cb-1", 30_000);
        assertEquals(0, reply.getInt("code"));
        assertTrue(reply.getJSONObject("data").getBoolean("open"));
        // Besides replying, the handler sets this flag on the fragment.
        assertTrue(container.fragment.h5PanelBlocksPager);
    }

    @Test
    public void unknownActionReplies404() throws Exception {
        container.post("live_noSuchAction", "{}", "cb-2");
        JSONObject reply = LiveContainer.reply("cb-2", 30_000);
        assertEquals(404, reply.getInt("code"));
        // The message is "unknown action: " followed by the posted action name.
        assertEquals("unknown action: live_noSuchAction", reply.getString("message"));
    }

    @Test
    public void runtimeVersionIsAnsweredByTheBridge() throws Exception {
        container.post("runtime_getVersion", "{}", "cb-3");
        JSONObject data = LiveContainer.reply("cb-3", 30_000).getJSONObject("data");
        // The H5 fields come from the installed package, so only their presence is checked, not
        // fixed values.
        assertEquals("1.0.0", data.getString("sdkVersion"));
        assertFalse(data.getString("h5Version").isEmpty());
        assertTrue(data.getLong("h5VersionCode") > 0);
    }

    @Test
    public void pageCloseFinishesTheContainer() throws Exception {
        // The reply arrives before the activity is told to finish, so finishing is awaited
        // separately.
        container.post("app_close", "{}", "close");
        assertEquals(0, LiveContainer.reply("close", 30_000).getInt("code"));
        assertTrue(LiveHarness.await(() -> container.activity().isFinishing(), 30_000));
    }

    @Test
    public void everyBridgeActionReachesItsHandler() throws Exception {
        for (String action : ACTIONS) {
            // Each action's name doubles as its callback id, so findReply can look up that
            // action's reply afterwards.
            container.post(action, "{}", action);
        }
        // Posted last, so its immediate 404 shows the dispatcher is answering.
        container.post("live_noSuchAction", "{}", "unknown");
        // An action no handler takes is answered 404 at once.
        assertEquals(404, LiveContainer.reply("unknown", 30_000).getInt("code"));
        // Time for slower handlers to reply. Only a 404 reply marks an action as undispatched; a
        // missing reply does not.
        LiveHarness.idleFor(500);
        List<String> unknown = new ArrayList<>();
        for (String action : ACTIONS) {
            JSONObject reply = LiveContainer.findReply(action);
            if (reply != null && reply.getInt("code") == 404) {
                unknown.add(action);
            }
        }
        assertTrue("not dispatched: " + unknown, unknown.isEmpty());
        // metrics_flush must still reply within the wait.
        assertNotNull(LiveContainer.reply("metrics_flush", 30_000));
    }
}
