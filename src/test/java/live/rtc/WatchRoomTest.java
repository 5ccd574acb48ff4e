package live.rtc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zb.live.sdk.LiveContainerActivity;
import io.agora.rtc2.RemoteBroadcasters;
import io.agora.rtc2.RtcEngine;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import sdk.runtime.SdkRuntime;
import server.Room;
import support.LiveHarness;
import support.RecordingWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class WatchRoomTest {
    private LiveHarness harness;
    private ActivityController<LiveContainerActivity> activity;

    @Before
    public void setUp() {
        RecordingWebView.SCRIPTS.clear();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        RemoteBroadcasters.clear();
        harness = LiveHarness.start();
        android.net.ConnectivityManager cm = LiveHarness.app().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void tearDown() {
        if (activity != null) activity.pause().stop().destroy();
        harness.close();
        RtcEngine.destroy();
        RemoteBroadcasters.clear();
    }

    @Test
    public void probe() {
        System.out.println("INIT " + harness.initialize());
        harness.server.setWallet(LiveHarness.HOST_UID, 0, 0);
        com.zb.live.sdk.LiveSDK.getWalletBalance((code, message, balance) -> { });
        System.out.println("LOGIN " + LiveHarness.await(() -> SdkRuntime.getTokenStore().appId != null && !SdkRuntime.getTokenStore().appId.isEmpty(), 8000));
        Room room = harness.server.room(1001);
        RemoteBroadcasters.join(room.rtcChannel, room.hostRtcUid);
        activity = Robolectric.buildActivity(LiveContainerActivity.class).setup();
        LiveHarness.await(() -> RecordingWebView.matching("live_feed_index_changed").size() > 0, 8000);
        LiveHarness.idleFor(500);
        com.zb.live.sdk.LiveContainerFragment fragment = (com.zb.live.sdk.LiveContainerFragment) SdkRuntime.INSTANCE.getFragmentRef().get();
        com.zb.live.web.LiveBridge bridge = (com.zb.live.web.LiveBridge) shadowOf(fragment.webView).getJavascriptInterface("NativeBridge");
        System.out.println("ENTER");
        bridge.postMessage("{\"action\":\"live_seamlessEnter\",\"params\":{\"roomId\":\"1001\"},\"callbackId\":\"c1\"}");
        boolean ok = LiveHarness.await(() -> !RecordingWebView.matching("rtc_first_frame").isEmpty(), 8000);
        System.out.println("RTC roomId=" + SdkRuntime.getRtc().roomId + " active=" + SdkRuntime.getRtc().sessionActive + " remote=" + SdkRuntime.getRtc().remoteUid);
        for (String s : RecordingWebView.SCRIPTS) System.out.println("SCRIPT " + (s.length() > 300 ? s.substring(0, 300) : s));
        assertTrue(ok);
    }
}
