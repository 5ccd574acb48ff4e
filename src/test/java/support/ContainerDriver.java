package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import com.zb.live.sdk.LiveContainerFragment;
import com.zb.live.sdk.LiveSDK;
import com.zb.live.sdk.feed.LiveFeedPager;
import com.zb.live.web.LiveBridge;
import io.agora.chat.ChatClient;
import io.agora.rtc2.RemoteBroadcasters;
import io.agora.rtc2.RtcEngine;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: opens the live container from a host activity as the app does (LiveSDK.open, the
 * started container activity built by Robolectric), plays the page's part on its bridge, and
 * drags the feed pager as a finger would. Needs {@code @Config(shadows = RecordingWebView.class)}.
 */
public final class ContainerDriver {
    private static final String EVENT_CALL = "window.LiveBridge.onNativeEvent(";
    private static final String RESPONSE_CALL = "window.LiveBridge.onNativeResponse(";

    public final ActivityController<? extends Activity> activity;
    public final LiveContainerFragment fragment;
    public final LiveFeedPager pager;
    private final LiveBridge bridge;
    private final AtomicInteger callbackIds = new AtomicInteger();

    private ContainerDriver(ActivityController<? extends Activity> activity, LiveContainerFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        this.pager = fragment.getFeedPager();
        this.bridge = (LiveBridge) shadowOf(fragment.webView).getJavascriptInterface(LiveBridge.JS_INTERFACE_NAME);
    }

    /** LiveSDK.open from a host activity, then the container activity it starts. */
    public static ContainerDriver open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveSDK.open(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) classOf(intent), intent).setup();
        androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) controller.get();
        LiveContainerFragment fragment = (LiveContainerFragment) activity.getSupportFragmentManager().getFragments().get(0);
        return new ContainerDriver(controller, fragment);
    }

    /**
     * Ends a test: the container activity is destroyed, the SDK closed and the backend stopped,
     * and the Agora stand-ins' process-wide state (engine, broadcasters, chat log-in) is reset.
     */
    public static void close(ContainerDriver container, LiveHarness harness) {
        if (container != null) {
            container.activity.pause().stop().destroy();
        }
        harness.close();
        RtcEngine.destroy();
        RemoteBroadcasters.clear();
        ChatClient.getInstance().logout(false);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Posts {action, params, callbackId} as the page does, from a thread of its own; returns the id. */
    public String post(String action, String params) {
        String callbackId = "cb" + callbackIds.incrementAndGet();
        String message = "{\"action\":\"" + action + "\",\"params\":" + params + ",\"callbackId\":\"" + callbackId + "\"}";
        Thread thread = new Thread(() -> bridge.postMessage(message), "JavaBridge");
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return callbackId;
    }

    /** The reply the page got for callbackId, waiting for it; null when none came. */
    public JSONObject reply(String callbackId) {
        LiveHarness.await(() -> findReply(callbackId) != null, 5_000);
        return findReply(callbackId);
    }

    private static JSONObject findReply(String callbackId) {
        for (JSONObject reply : calls(RESPONSE_CALL)) {
            if (callbackId.equals(reply.optString("callbackId"))) {
                return reply;
            }
        }
        return null;
    }

    /** The data of every event with this name the page got so far, oldest first. */
    public static List<JSONObject> events(String name) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject event : calls(EVENT_CALL)) {
            if (name.equals(event.optString("event"))) {
                out.add(event.optJSONObject("data"));
            }
        }
        return out;
    }

    /** The last event with this name, waiting until one arrives that matches. */
    public static JSONObject awaitEvent(String name, java.util.function.Predicate<JSONObject> match) {
        LiveHarness.await(() -> lastMatching(name, match) != null, 10_000);
        return lastMatching(name, match);
    }

    private static JSONObject lastMatching(String name, java.util.function.Predicate<JSONObject> match) {
        List<JSONObject> all = events(name);
        for (int i = all.size() - 1; i >= 0; i--) {
            if (match.test(all.get(i))) {
                return all.get(i);
            }
        }
        return null;
    }

    private static List<JSONObject> calls(String call) {
        List<JSONObject> out = new ArrayList<>();
        for (String script : RecordingWebView.matching(call)) {
            String json = script.substring(script.indexOf(call) + call.length(), script.lastIndexOf(')'));
            try {
                out.add(new JSONObject(json));
            } catch (JSONException e) {
                throw new AssertionError("not JSON: " + json, e);
            }
        }
        return out;
    }

    /** A finger drag up over half the pager, then release: the next room. */
    public void swipeUp() {
        drag(-0.5f);
    }

    /** A finger drag down at the top of the feed past the refresh threshold, then release. */
    public void pullDown() {
        drag(0.5f);
    }

    private void drag(float fraction) {
        long start = SystemClock.uptimeMillis();
        float x = pager.getWidth() / 2f;
        float fromY = pager.getHeight() * (fraction < 0 ? 0.8f : 0.2f);
        float distance = pager.getHeight() * fraction;
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int step = 1; step <= 5; step++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10L, MotionEvent.ACTION_MOVE, x, fromY + distance * step / 5f, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start + 60L, MotionEvent.ACTION_UP, x, fromY + distance, 0));
    }
}
