/*
 * A two-argument Kotlin function whose behaviour is chosen by kind, with target and extra holding
 * the objects that branch works on. Kind 0 records a seed probe outcome into two concurrent maps.
 * Kind 1 turns a file path and error string into a reply on a LiveCallbackAdapter or starts an
 * image preview task. Kind 2 sets up the room video and pager, then loads or refreshes the room
 * page according to the WebView URL. Any other kind runs a DispatchTask on an activity's UI
 * thread, and each branch returns kotlin.Unit when it completes.
 */
package app.domain;

import android.app.Activity;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.live.container.LiveCallbackAdapter;
import app.liveroom.LiveEnterSession;

import com.zb.live.sdk.LiveContainerFragment;

import keyevent.DispatchTask;

import live.feed.DeferredAction;
import live.feed.LiveFeedController;
import live.feed.LiveFeedRoom;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.runtime.ImagePreviewTask;
import sdk.runtime.LiveActionDispatcher;
import sdk.runtime.SdkRuntime;

import java.util.concurrent.ConcurrentHashMap;

// lambda：作為 Function2 傳入其他函數
public final class BridgeCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    /**
     * Selects the branch in invoke; 0, 1 and 2 are named cases, and every other value takes the
     * default branch.
     */
    public final int kind;
    /**
     * Cast differently per kind: for kind 0 the revision map, for kind 1 the LiveCallbackAdapter,
     * for kind 2 the LiveContainerFragment, and otherwise the FragmentActivity.
     */
    public final Object target;
    /**
     * Per kind: for kind 0 the response map, for kind 1 the LiveActionDispatcher, for kind 2 the
     * LiveFeedController, and otherwise the LiveContainerFragment given to DispatchTask.
     */
    public final Object extra;

    // lambda建構
    public BridgeCallback(Object target, int kind, Object extra) {
        // Arity 2 matches the two parameters of invoke.
        super(2);
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Kind 0: records each probed seed's revision (-1 without a response) in outcomes and its
     * response in responses.
     */
    public BridgeCallback(ConcurrentHashMap outcomes, ConcurrentHashMap responses) {
        this(outcomes, 0, responses);
    }

    /**
     * Runs the callback of this kind with its two arguments.
     */
    public final void dispatch(Object first, Object second) {
        // Drops invoke's Unit result; callers that need the return value call invoke directly.
        invoke(first, second);
    }

    @Override
    public final Object invoke(Object param0, Object param1) {
        int switchIndex = this.kind;

        switch(switchIndex) {
            case 0:
                String base = (String)param0;
                ClientDomainsResponse response = (ClientDomainsResponse)param1;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(base, "base");
                ((ConcurrentHashMap)this.target).put(base, response != null ? response.revision : -1L);
                if(response != null) {
                    ((ConcurrentHashMap)this.extra).put(base, response);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                LiveCallbackAdapter adapter1 = (LiveCallbackAdapter)this.target;
                Object dispatcherRef = this.extra;
                String filePath = (String)param0;
                String error = (String)param1;

                // Checks run in order: exactly "permission_denied" gives 40001; any other non-blank
                // error gives 500 with that text; otherwise a non-blank path
                // starts a preview task; with neither, success is reported with
                // empty path, url and preview.
                if(kotlin.jvm.internal.Intrinsics.areEqual(error, "permission_denied")) {
                    adapter1.respond(40001, "permission denied", null);
                }
                else {
                    if(error != null && !kotlin.text.StringsKt.isBlank(error)) {
                        adapter1.respond(500, error, null);
                    } else if(filePath != null && !kotlin.text.StringsKt.isBlank(filePath)){
                        // getClass() throws NullPointerException when extra is null, before any
                        // task is launched.
                        LiveActionDispatcher dispatcher = (LiveActionDispatcher)dispatcherRef;
                        dispatcher.getClass();
                        kotlinx.coroutines.CoroutineScope scopeHolder1 = SdkRuntime.scope;
                        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                        // The preview runs on the IO dispatcher inside SdkRuntime.scope. This
                        // branch itself calls no respond method; ImagePreviewTask receives the
                        // path and the adapter.
                        kotlinx.coroutines.BuildersKt.launch(scopeHolder1, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ImagePreviewTask(
                                filePath, adapter1, null));
                    }else {
                        // JSONObject.put declares JSONException, so any failure goes through
                        // rethrow, which throws it unchanged without a throws clause on invoke.
                        JSONObject resultObj;
                        try {
                            resultObj = new JSONObject()
                                .put("path", "")
                                .put("url", "")
                                .put("preview", "");
                        } catch (JSONException exception) {
                            throw rethrow(exception);
                        }
                            adapter1.respond(0, "success", resultObj);
                    }
                }

                return kotlin.Unit.INSTANCE;
            case 2:
                LiveFeedRoom room = (LiveFeedRoom)param0;
                LiveEnterSession session = (LiveEnterSession)param1;
                LiveFeedController feedController = (LiveFeedController)this.extra;
                LiveContainerFragment fragment0 = (LiveContainerFragment)this.target;
                // A null room or session throws here, before the fragment or pager is touched.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(room, "room");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(session, "session");

                // The video layer and pager are prepared, and a DeferredAction for the room is
                // queued on the pager, before the WebView page is chosen.
                fragment0.ensureRoomVideoLayer();
                feedController.showPager();
                feedController.runOnPager(new DeferredAction(feedController, room, 1));

                // The page is chosen by the current URL, with null treated as "". A URL containing
                // "index.html" gets openRoomPage, one containing "room.html" gets
                // reinjectRoomPayload, and anything else gets openRoomPage. The index check comes
                // first, so a URL holding both names opens the page again.
                WebView view = fragment0.webView;
                if(view != null) {
                    String url = view.getUrl();
                    if(url == null) {
                        url = "";
                    }

                    if(kotlin.text.StringsKt.contains(url, "index.html", false)) {
                        fragment0.openRoomPage(room, session);
                    } else if(kotlin.text.StringsKt.contains(url, "room.html", false)) {
                        fragment0.reinjectRoomPayload(room, session);
                    } else {
                        fragment0.openRoomPage(room, session);
                    }
                return kotlin.Unit.INSTANCE;
                }

                // A null webView ends here with an exception instead of a result.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            default:
                // Default kind: after the null checks, a DispatchTask built from the fragment,
                // ready, page and 23 is handed to runOnUiThread. Android runs it at once when
                // already on the UI thread and posts it otherwise.
                String page = (String)param0;
                kotlin.jvm.functions.Function1 ready = (kotlin.jvm.functions.Function1)param1;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(page, "page");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ready, "ready");

                DispatchTask task = new DispatchTask(
                    (LiveContainerFragment) this.extra,
                    ready,
                    page,
                    23
                );
                Activity activity = (FragmentActivity)this.target;
                activity.runOnUiThread(task);
                return kotlin.Unit.INSTANCE;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declaring a RuntimeException return lets callers write throw rethrow(e), which the
        // compiler accepts as ending the block; the method itself never returns normally.
        throw (T) thrown;
    }
}
