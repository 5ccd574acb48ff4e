package app.gift;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zb.live.sdk.LiveContainerActivity;
import com.zb.live.sdk.LiveContainerFragment;
import com.zb.live.web.LiveBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import sdk.runtime.SdkRuntime;
import support.LiveHarness;
import support.RecordingWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class GiftPlayTest {
    private LiveHarness harness;
    private ActivityController<LiveContainerActivity> activity;

    @Before
    public void setUp() {
        RecordingWebView.SCRIPTS.clear();
        ShadowLog.stream = System.out;
        harness = LiveHarness.start();
    }

    @After
    public void tearDown() {
        if (activity != null) activity.pause().stop().destroy();
        harness.close();
    }

    @Test
    public void probe() {
        System.out.println("INIT " + harness.initialize());
        activity = Robolectric.buildActivity(LiveContainerActivity.class).setup();
        LiveContainerFragment fragment = (LiveContainerFragment) SdkRuntime.INSTANCE.getFragmentRef().get();
        LiveBridge bridge = (LiveBridge) shadowOf(fragment.webView).getJavascriptInterface("NativeBridge");
        System.out.println("PLAY");
        bridge.postMessage("{\"action\":\"gift_play\",\"params\":{\"url\":\"https://resources.example/gifts/rose.svga\",\"count\":2},\"callbackId\":\"g1\"}");
        bridge.postMessage("{\"action\":\"gift_play\",\"params\":{\"url\":\"https://resources.example/gifts/heart.mp4\",\"full_screen\":false},\"callbackId\":\"g2\"}");
        boolean ok = LiveHarness.await(() -> ShadowLog.getLogsForTag("GiftManager").stream().anyMatch(l -> l.msg.startsWith("playing vap")), 8000);
        LiveHarness.idleFor(300);
        System.out.println("REQ " + harness.server.requests());
        for (String s : RecordingWebView.SCRIPTS) System.out.println("SCRIPT " + (s.length() > 300 ? s.substring(0, 300) : s));
        assertTrue(ok);
    }
}
