/*
 * Handles four-argument feed events for a LiveContainerFragment, with kind choosing the event.
 * Kind 0 passes a pager scroll position on to the fragment. Any other kind reports a room error:
 * it either cancels a pending room entry, or logs the closure and tells the web layer twice, once
 * as a bridge event and once by calling a page-level JavaScript hook. JSON building failures leave
 * as unchecked exceptions through sneakyThrow.
 */
package app.live.container;

import android.webkit.WebView;

import com.zb.live.sdk.LiveContainerFragment;
import com.zb.live.web.LiveBridge;

import java.io.Serializable;

import bootstrap.JsonText;

import live.feed.LiveFeedRoom;
import live.feed.RtcPerfLog;

import functions.QuadCallback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Pair;
import collections.MapUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class RoomErrorHandler extends Lambda implements QuadCallback {
    /**
     * 0 routes invoke to the scroll report; any other value routes to room-error handling.
     */
    public final int kind;
    public final LiveContainerFragment fragment;

    public RoomErrorHandler(LiveContainerFragment fragment, int kind) {
        // Declares arity 4 to the Kotlin Lambda base, matching invoke.
        super(4);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // functions.QuadCallback
    public final void invoke(Object first, Serializable second, Object third, Object fourth) {
        try {
            switch (this.kind) {
                case 0:
                    // Arguments are index, offset, page height and phase, in the order
                    // reportScroll boxes them.
                    this.fragment.emitFeedPagerOffset(((Number) first).intValue(), ((Number) second).floatValue(), ((Number) third).intValue(), (String) fourth);
                    return;
                default:
                    LiveFeedRoom room = (LiveFeedRoom) first;
                    String msg = (String) second;
                    int code = ((Number) third).intValue();
                    boolean isSwitch = ((Boolean) fourth).booleanValue();
                    Intrinsics.checkNotNullParameter(room, "room");
                    String roomId = room.roomId;
                    Intrinsics.checkNotNullParameter(msg, "message");
                    LiveContainerFragment liveContainerFragment = this.fragment;
                    SubmissionEntry pendingRoomEntry = liveContainerFragment.roomEntryPresentation.pending;
                    // A non-switch error while a room entry is pending only cancels that entry
                    // with the message: no log, no bridge event and no script. A switch error
                    // always takes the full error path, whether an entry is pending or not.
                    if (!isSwitch && pendingRoomEntry != null) {
                        liveContainerFragment.cancelPendingRoomEntry(pendingRoomEntry.entryId, msg);
                        break;
                    } else {
                        // Example detail: host h, message timeout and a switch give host=h
                        // msg=timeout switch=true.
                        RtcPerfLog.logRoomClosed(code, "bridge_inject", roomId, "host=" + room.hostName + " msg=" + msg + " switch=" + isSwitch);
                        // The stream payload is built before the bridge and WebView checks, so it
                        // is computed even when either turns out uninitialized.
                        JSONObject streamPayload = liveContainerFragment.buildStreamPayload(room);
                        LiveBridge liveBridge = liveContainerFragment.bridge;
                        if (liveBridge == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bridge");
                            throw null;
                        }
                        // The event adds an overlay value of ERROR to the room id, message, code
                        // and switch flag.
                        liveBridge.emitEvent("live_room_error", MapUtil.mapOf(new Pair("roomId", roomId), new Pair("message", msg), new Pair("code", Integer.valueOf(code)), new Pair("isSwitch", Boolean.valueOf(isSwitch)), new Pair("overlay", "ERROR")));
                        // The script calls window.__onLiveRoomError__ only if the page defines it,
                        // so a page without the hook ignores it; its argument is the same fields
                        // plus the stream payload as JSON. put can throw JSONException, caught
                        // below.
                        String script = "(function(){if(window.__onLiveRoomError__){window.__onLiveRoomError__(" + JsonText.toJson(new JSONObject().put("roomId", roomId).put("message", msg).put("code", code).put("isSwitch", isSwitch).put("stream", streamPayload)) + ");}})();";
                        WebView webView = liveContainerFragment.webView;
                        if (webView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("webView");
                            throw null;
                        }
                        // No result callback is given, so the script's return value is discarded.
                        webView.evaluateJavascript(script, null);
                        break;
                    }
            }
        } catch (JSONException e) {
            // Rethrows the JSONException as is but unchecked, since invoke declares no checked
            // exceptions.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type where it is called, so no throws clause is needed;
        // the cast is erased, so the original exception object propagates.
        throw (T) thrown;
    }

    /** Kind 0: the feed pager scrolled to offset within page index, for the given phase. */
    public final void reportScroll(int index, float offset, int pageHeight, String phase) {
        // Boxes the primitives to fit invoke; only kind 0 reads them this way, since other kinds
        // cast the first argument to a room.
        invoke(Integer.valueOf(index), Float.valueOf(offset), Integer.valueOf(pageHeight), phase);
    }
}
