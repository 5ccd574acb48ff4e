package support;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.zb.live.sdk.LiveContainerFragment;
import com.zb.live.web.LiveBridge;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: a live container as the host app gets it (the activity LiveSDK.open started, or the
 * fragment of LiveSDK.createFragment embedded in a FragmentActivity), with the test playing the
 * WebView engine's and the H5 page's part. Call {@link #destroyAll()} after each test: a container
 * that is never destroyed stays registered with the runtime and blocks the next open.
 */
public final class LiveContainer {
    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    public final ActivityController<? extends Activity> controller;
    public final LiveContainerFragment fragment;

    private LiveContainer(ActivityController<? extends Activity> controller, LiveContainerFragment fragment) {
        this.controller = controller;
        this.fragment = fragment;
    }

    /** A resumed plain activity of the host app, to open the container from. */
    public static Activity hostActivity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Starts (create, start, resume) the activity that the host was last asked to start. */
    @SuppressWarnings("unchecked")
    public static LiveContainer startedFrom(Activity host) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        STARTED.add(controller);
        controller.setup();
        FragmentActivity activity = (FragmentActivity) controller.get();
        return new LiveContainer(controller, (LiveContainerFragment) activity.getSupportFragmentManager().getFragments().get(0));
    }

    /** Adds a fragment of LiveSDK.createFragment to a resumed FragmentActivity of the host app. */
    public static LiveContainer embed(Fragment fragment) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        STARTED.add(controller);
        controller.setup();
        FrameLayout frame = new FrameLayout(controller.get());
        frame.setId(View.generateViewId());
        controller.get().setContentView(frame);
        controller.get().getSupportFragmentManager().beginTransaction().add(frame.getId(), fragment).commitNow();
        return new LiveContainer(controller, (LiveContainerFragment) fragment);
    }

    /** Destroys every container activity started so far (the runtime forgets their fragments). */
    public static void destroyAll() {
        for (ActivityController<? extends Activity> controller : STARTED) {
            Activity activity = controller.get();
            if (activity != null && !activity.isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        STARTED.clear();
        LiveHarness.idleFor(0);
    }

    public Activity activity() {
        return controller.get();
    }

    /** The URL the fragment gave to the WebView, once it has. */
    public String awaitUrl() {
        assertTrue("no page loaded", LiveHarness.await(() -> fragment.webView.getUrl() != null, 10_000));
        return fragment.webView.getUrl();
    }

    /** The engine's part: the current URL starts and finishes loading. */
    public String pageLoaded() {
        String url = awaitUrl();
        WebViewClient client = shadowOf(fragment.webView).getWebViewClient();
        client.onPageStarted(fragment.webView, url, null);
        client.onPageFinished(fragment.webView, url);
        LiveHarness.idleFor(0);
        return url;
    }

    /** The page's part: NativeBridge.postMessage(json) on the page's thread (not the main thread). */
    public void post(String action, String params, String callbackId) {
        LiveBridge bridge = (LiveBridge) shadowOf(fragment.webView).getJavascriptInterface(LiveBridge.JS_INTERFACE_NAME);
        assertNotNull("NativeBridge not registered", bridge);
        String message = "{\"action\":\"" + action + "\",\"params\":" + params + ",\"callbackId\":\"" + callbackId + "\"}";
        Thread page = new Thread(() -> bridge.postMessage(message), "page");
        page.start();
        try {
            page.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The reply given to window.LiveBridge.onNativeResponse for callbackId, waiting for it. */
    public static JSONObject reply(String callbackId, long timeoutMs) {
        JSONObject[] found = new JSONObject[1];
        LiveHarness.await(() -> (found[0] = findReply(callbackId)) != null, timeoutMs);
        assertNotNull("no reply for " + callbackId, found[0]);
        return found[0];
    }

    /** The reply for callbackId, if one was given. */
    public static JSONObject findReply(String callbackId) {
        for (JSONObject reply : payloads("onNativeResponse(")) {
            if (callbackId.equals(reply.optString("callbackId"))) {
                return reply;
            }
        }
        return null;
    }

    /** The data of every event of that name sent to window.LiveBridge.onNativeEvent so far. */
    public static List<JSONObject> events(String event) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject payload : payloads("onNativeEvent(")) {
            if (event.equals(payload.optString("event"))) {
                out.add(payload.optJSONObject("data"));
            }
        }
        return out;
    }

    private static List<JSONObject> payloads(String call) {
        List<JSONObject> out = new ArrayList<>();
        for (String script : RecordingWebView.matching("window.LiveBridge." + call)) {
            int start = script.lastIndexOf(call) + call.length();
            int end = script.lastIndexOf(')');
            try {
                out.add(new JSONObject(script.substring(start, end)));
            } catch (JSONException e) {
                // Not a JSON payload (the session script passes an object literal too).
            }
        }
        return out;
    }
}
