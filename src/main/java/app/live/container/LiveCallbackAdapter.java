/*
 * Adapts three-argument callbacks to live-container work, with kind choosing how owner and extra
 * are read. Kind 0 turns a loaded page of feed rooms into a map payload, keeps it on the fragment
 * as the latest recommend-load event and emits it over the bridge. Kind 1 posts an entry action to
 * the activity's UI thread, and kind 3 forwards all three arguments to a reply function. Every
 * other kind answers a bridge callback id with a code, a message and JSON data, which is also the
 * shape respond feeds into invoke.
 */
package app.live.container;

import androidx.fragment.app.FragmentActivity;

import com.zb.live.sdk.LiveContainerFragment;
import com.zb.live.web.LiveBridge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.bootstrap.RoomMapper;
import app.dispatch.CallbackRunnable;

import live.feed.LiveFeedController;
import live.feed.LiveFeedRoom;
import live.feed.RtcPerfLog;

import kotlin.jvm.functions.Function1;
import functions.TriCallback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import collections.MapUtil;

import text.StringUtils;

import org.json.JSONObject;

public final class LiveCallbackAdapter extends Lambda implements TriCallback {

    /**
     * Selects the branch in invoke and so fixes how owner and extra are cast: kind 0 expects a
     * LiveFeedController and a LiveContainerFragment, kind 1 a FragmentActivity and a fragment,
     * kind 3 a reply function, and any other kind a callback id String and a LiveBridge.
     */
    public final int kind;
    public final Object owner;
    public final Object extra;

    public LiveCallbackAdapter(Object obj, int kind, Object extra) {
        // Declares arity 3 to the Kotlin Lambda base, matching invoke.
        super(3);
        this.kind = kind;
        this.owner = obj;
        this.extra = extra;
    }

    @Override // functions.TriCallback
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.kind) {
            case 0:
                List rooms = (List) first;
                Intrinsics.checkNotNullParameter(rooms, "rooms");
                boolean hasMore = ((Boolean) second).booleanValue();
                int page = ((Number) third).intValue();
                // Example: 3 rooms on page 2 with more to come logs count=3 page=2 hasMore=true.
                StringBuilder sb = new StringBuilder("count=");
                sb.append(rooms.size());
                sb.append(" page=");
                sb.append(page);
                sb.append(" hasMore=");
                sb.append(hasMore);
                RtcPerfLog.logH5Event("rooms_loaded", sb.toString());
                // Presized to the room count, since the input is a collection; each room becomes a
                // map through RoomMapper, in input order.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(rooms, 10));
                Iterator it = rooms.iterator();
                while (it.hasNext()) {
                    arrayList.add(RoomMapper.toMap((LiveFeedRoom) it.next()));
                }
                // The payload holds the rooms, hasMore, page and the controller's described feed
                // context. It is stored on the fragment as the latest load event before the bridge
                // check, so it is kept even when the emit below throws.
                final Map payload = MapUtil.mapOf(new Pair("rooms", arrayList), new Pair("hasMore", (Boolean) second), new Pair("page", Integer.valueOf(page)), new Pair("feedNavContext", ((LiveFeedController) this.owner).feedContext.describe()));
                ((LiveContainerFragment) this.extra).latestRecommendLoadEvent = new Pair<>("live_feed_rooms_loaded", payload);
                LiveBridge liveBridge = ((LiveContainerFragment) this.extra).bridge;
                Map map = payload;
                if (liveBridge != null) {
                    liveBridge.emitEvent("live_feed_rooms_loaded", map);
                    return Unit.INSTANCE;
                }
                // An uninitialized bridge raises Kotlin's lateinit error instead of being skipped;
                // the throw null after it only satisfies the compiler.
                Intrinsics.throwUninitializedPropertyAccessException("bridge");
                throw null;
            case 1:
                final String action = (String) first;
                final String entryId = (String) second;
                // ready is a one-argument callback handed on, with the action and entry id, to the
                // runnable that holds them until it runs.
                final Function1 ready = (Function1) third;
                Intrinsics.checkNotNullParameter(action, "action");
                Intrinsics.checkNotNullParameter(entryId, "entryId");
                Intrinsics.checkNotNullParameter(ready, "ready");
                // runOnUiThread runs the work at once when already on the UI thread and posts it
                // otherwise, so invoke may return before the runnable has run.
                final LiveContainerFragment liveContainerFragment = (LiveContainerFragment) this.extra;
                ((FragmentActivity) this.owner).runOnUiThread(new CallbackRunnable(liveContainerFragment, ready, action, entryId, 8, false));
                return Unit.INSTANCE;
            case 3:
                // The owner is a reply function taking the same result code, message and data.
                ((kotlin.jvm.functions.Function3) this.owner).invoke(first, second, third);
                return Unit.INSTANCE;
            default:
                // Default reply path: code is read as a Number, so any boxed numeric type is
                // accepted.
                int code = ((Number) first).intValue();
                String errMsg = (String) second;
                JSONObject jSONObject = (JSONObject) third;
                Intrinsics.checkNotNullParameter(errMsg, "message");
                String callbackId = (String) this.owner;
                Intrinsics.checkNotNullExpressionValue(callbackId, "$callbackId");
                // An empty callback id sends nothing; the call still returns Unit.
                if (!StringUtils.isEmpty(callbackId)) {
                    ((LiveBridge) this.extra).respond(callbackId, code, errMsg, jSONObject);
                }
                return Unit.INSTANCE;
        }
    }

    /** Replies with a result code, a message and optional data. */
    public final void respond(int code, String message, JSONObject data) {
        // Boxes the code and goes through invoke, so the kind chosen at construction decides where
        // the reply goes; with kind 3 the reply function receives the three values unchanged.
        invoke(Integer.valueOf(code), message, data);
    }
}
