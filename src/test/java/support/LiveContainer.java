package support;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.zb.live.sdk.LiveContainerFragment;
import com.zb.live.sdk.LiveSDK;
import com.zb.live.sdk.feed.LiveFeedPager;
import com.zb.live.web.LiveBridge;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: a live container as the host app gets it (the activity LiveSDK.open started, a
 * container activity started directly, or the fragment of LiveSDK.createFragment embedded in a
 * FragmentActivity), with the test playing the WebView engine's and the H5 page's part: the page
 * posts actions through the "NativeBridge" interface from a thread of its own, and replies and
 * events are read back from the scripts the page was given (needs
 * {@code @Config(shadows = RecordingWebView.class)}). The activities are started through
 * {@link LiveHarness#launch}, so the harness's teardown destroys them.
 */
public final class LiveContainer {
    private static final String RESPONSE = "window.LiveBridge.onNativeResponse(";
    private static final String EVENT = "window.LiveBridge.onNativeEvent(";
    /** How long a reply or event is waited for by default. */
    private static final long WAIT_MS = 30_000;

    public final ActivityController<? extends Activity> controller;
    public final LiveContainerFragment fragment;
    /** The container's feed pager. */
    public final LiveFeedPager pager;
    private final AtomicInteger callbackIds = new AtomicInteger();

    private LiveContainer(ActivityController<? extends Activity> controller, LiveContainerFragment fragment) {
        this.controller = controller;
        this.fragment = fragment;
        this.pager = fragment.getFeedPager();
    }

    /** A resumed plain activity of the host app, to open the container from. */
    public static Activity hostActivity() {
        return LiveHarness.launch(Activity.class).get();
    }

    /** LiveSDK.open from a host activity, then the container activity it starts. */
    public static LiveContainer open() {
        Activity host = hostActivity();
        LiveSDK.open(host);
        return startedFrom(host);
    }

    /** Starts (create, start, resume) the activity that the host was last asked to start. */
    @SuppressWarnings("unchecked")
    public static LiveContainer startedFrom(Activity host) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        Class<? extends FragmentActivity> type;
        try {
            type = (Class<? extends FragmentActivity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return launch(type, intent);
    }

    /** Starts a container activity directly, as Android starts it for the intent (none: its defaults). */
    public static LiveContainer launch(Class<? extends FragmentActivity> type, Intent intent) {
        ActivityController<? extends FragmentActivity> controller = LiveHarness.launch(type, intent);
        FragmentActivity activity = controller.get();
        return new LiveContainer(controller, (LiveContainerFragment) activity.getSupportFragmentManager().getFragments().get(0));
    }

    public static LiveContainer launch(Class<? extends FragmentActivity> type) {
        return launch(type, null);
    }

    /** Adds a fragment of LiveSDK.createFragment to a resumed FragmentActivity of the host app. */
    public static LiveContainer embed(Fragment fragment) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        LiveHarness.track(controller);
        controller.setup();
        FrameLayout frame = new FrameLayout(controller.get());
        frame.setId(View.generateViewId());
        controller.get().setContentView(frame);
        controller.get().getSupportFragmentManager().beginTransaction().add(frame.getId(), fragment).commitNow();
        return new LiveContainer(controller, (LiveContainerFragment) fragment);
    }

    public Activity activity() {
        return controller.get();
    }

    /** The URL the fragment gave to the WebView, once it has. */
    public String awaitUrl() {
        assertTrue("no page loaded", LiveHarness.await(() -> fragment.webView.getUrl() != null, WAIT_MS));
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

    // ---- the page's part

    /** NativeBridge.postMessage({action, params, callbackId}) from the page's thread (not the main thread). */
    public void post(String action, String params, String callbackId) {
        LiveBridge bridge = (LiveBridge) shadowOf(fragment.webView).getJavascriptInterface(LiveBridge.JS_INTERFACE_NAME);
        assertNotNull("NativeBridge not registered", bridge);
        String message = "{\"action\":\"" + action + "\",\"params\":" + params + ",\"callbackId\":\"" + callbackId + "\"}";
        Thread page = new Thread(() -> bridge.postMessage(message), "JavaBridge");
        page.start();
        try {
            page.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Posts the action with a callback id of its own and returns that id. */
    public String post(String action, String params) {
        String callbackId = "page-" + callbackIds.incrementAndGet();
        post(action, params, callbackId);
        return callbackId;
    }

    public String post(String action, JSONObject params) {
        return post(action, params.toString());
    }

    /** Posts the action and waits for its reply ({callbackId, code, message, data}). */
    public JSONObject call(String action, JSONObject params, long timeoutMs) {
        String callbackId = post(action, params);
        JSONObject[] found = new JSONObject[1];
        LiveHarness.await(() -> (found[0] = findReply(callbackId)) != null, timeoutMs);
        assertNotNull("no reply to " + action, found[0]);
        return found[0];
    }

    /** The reply given to window.LiveBridge.onNativeResponse for callbackId, waiting for it. */
    public JSONObject reply(String callbackId) {
        return reply(callbackId, WAIT_MS);
    }

    public static JSONObject reply(String callbackId, long timeoutMs) {
        JSONObject[] found = new JSONObject[1];
        LiveHarness.await(() -> (found[0] = findReply(callbackId)) != null, timeoutMs);
        assertNotNull("no reply for " + callbackId, found[0]);
        return found[0];
    }

    /** The reply for callbackId, if one was given. */
    public static JSONObject findReply(String callbackId) {
        for (JSONObject reply : payloads(RESPONSE)) {
            if (callbackId.equals(reply.optString("callbackId"))) {
                return reply;
            }
        }
        return null;
    }

    /** The data of every event of that name sent to window.LiveBridge.onNativeEvent so far, oldest first. */
    public static List<JSONObject> events(String event) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject payload : payloads(EVENT)) {
            if (event.equals(payload.optString("event"))) {
                out.add(payload.optJSONObject("data"));
            }
        }
        return out;
    }

    /** The last event with this name that matches, waiting until one arrives; null when none came. */
    public static JSONObject awaitEvent(String name, Predicate<JSONObject> match) {
        LiveHarness.await(() -> lastMatching(name, match) != null, WAIT_MS);
        return lastMatching(name, match);
    }

    private static JSONObject lastMatching(String name, Predicate<JSONObject> match) {
        List<JSONObject> all = events(name);
        for (int i = all.size() - 1; i >= 0; i--) {
            if (match.test(all.get(i))) {
                return all.get(i);
            }
        }
        return null;
    }

    private static List<JSONObject> payloads(String call) {
        List<JSONObject> out = new ArrayList<>();
        for (String script : RecordingWebView.matching(call)) {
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

    // ---- a finger on the feed pager

    /** A finger drag up over half the pager, then release: the next room. */
    public void swipeUp() {
        drag(-0.5f, false);
    }

    /** A finger drag down at the top of the feed past the refresh threshold, then release. */
    public void pullDown() {
        drag(0.5f, false);
    }

    /** A finger drag up over a third of the pager, then back down to where it started, then release. */
    public void swipeUpAndBack() {
        drag(-0.3f, true);
    }

    private void drag(float fraction, boolean back) {
        long start = SystemClock.uptimeMillis();
        float x = pager.getWidth() / 2f;
        float fromY = pager.getHeight() * (fraction < 0 ? 0.8f : 0.2f);
        float distance = pager.getHeight() * fraction;
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, fromY, 0));
        int steps = back ? 10 : 5;
        for (int step = 1; step <= steps; step++) {
            float reach = step <= 5 ? step : 10 - step;
            pager.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10L, MotionEvent.ACTION_MOVE, x, fromY + distance * reach / 5f, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start + (steps + 1) * 10L, MotionEvent.ACTION_UP, x, fromY + (back ? 0f : distance), 0));
    }
}
