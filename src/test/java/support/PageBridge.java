package support;

import static org.robolectric.Shadows.shadowOf;

import com.zb.live.sdk.LiveContainerActivity;
import com.zb.live.sdk.LiveContainerFragment;
import com.zb.live.web.LiveBridge;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import sdk.runtime.SdkRuntime;

/**
 * Test helper: opens the live container and plays its page's part. Actions go through the
 * "NativeBridge" interface as the page posts them; replies and events are read back from the
 * scripts the page was given (use with {@link RecordingWebView}).
 */
public final class PageBridge implements AutoCloseable {
    private static final String RESPONSE = "window.LiveBridge.onNativeResponse(";
    private static final String EVENT = "window.LiveBridge.onNativeEvent(";

    public final ActivityController<LiveContainerActivity> activity;
    public final LiveContainerFragment fragment;
    public final LiveBridge bridge;
    private int nextId;

    private PageBridge(ActivityController<LiveContainerActivity> activity) {
        this.activity = activity;
        this.fragment = (LiveContainerFragment) SdkRuntime.INSTANCE.getFragmentRef().get();
        this.bridge = (LiveBridge) shadowOf(fragment.webView).getJavascriptInterface(LiveBridge.JS_INTERFACE_NAME);
    }

    /** Starts LiveContainerActivity (LiveSDK must be initialized) and finds its bridge. */
    public static PageBridge open() {
        return new PageBridge(Robolectric.buildActivity(LiveContainerActivity.class).setup());
    }

    /** Posts {action, params, callbackId} as the page does and returns the callback id. */
    public String post(String action, JSONObject params) {
        String callbackId = "cb" + (++nextId);
        try {
            bridge.postMessage(new JSONObject().put("action", action).put("params", params).put("callbackId", callbackId).toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return callbackId;
    }

    /** Posts the action and waits for its reply ({callbackId, code, message, data}); null on time-out. */
    public JSONObject call(String action, JSONObject params, long timeoutMs) {
        String callbackId = post(action, params);
        JSONObject[] reply = new JSONObject[1];
        LiveHarness.await(() -> (reply[0] = reply(callbackId)) != null, timeoutMs);
        return reply[0];
    }

    /** The reply the page got for callbackId, or null. */
    public static JSONObject reply(String callbackId) {
        for (JSONObject reply : payloads(RESPONSE)) {
            if (callbackId.equals(reply.optString("callbackId"))) {
                return reply;
            }
        }
        return null;
    }

    /** The data of every event of that name the page got, oldest first. */
    public static List<JSONObject> events(String name) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject event : payloads(EVENT)) {
            if (name.equals(event.optString("event"))) {
                out.add(event.optJSONObject("data"));
            }
        }
        return out;
    }

    private static List<JSONObject> payloads(String call) {
        List<JSONObject> out = new ArrayList<>();
        for (String script : RecordingWebView.matching(call)) {
            int start = script.lastIndexOf(call) + call.length();
            int end = script.lastIndexOf(");");
            try {
                out.add(new JSONObject(script.substring(start, end)));
            } catch (JSONException e) {
                throw new IllegalStateException("not a JSON payload: " + script, e);
            }
        }
        return out;
    }

    /** Takes the container through pause, stop and destroy. */
    @Override
    public void close() {
        activity.pause().stop().destroy();
    }
}
