/*
 * Reports a page of rooms appended to the live feed to the web layer of one LiveContainerFragment.
 * invoke logs a summary, converts each room to a map and emits a live_feed_rooms_appended event
 * with the rooms, total size, hasMore flag, page and the controller's feed context; onAppended is
 * the typed entry that boxes its arguments for invoke.
 */
package app.live.container;

import com.zb.live.sdk.LiveContainerFragment;
import com.zb.live.web.LiveBridge;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.bootstrap.RoomMapper;

import live.feed.LiveFeedController;
import live.feed.LiveFeedRoom;
import live.feed.RtcPerfLog;

import functions.QuadCallback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import collections.MapUtil;

public final class RoomsAppendedHandler extends Lambda implements QuadCallback {
    /**
     * Supplies the feed context text used by both the log line and the event.
     */
    public final LiveFeedController roomManager;
    public final LiveContainerFragment fragment;

    public RoomsAppendedHandler(LiveContainerFragment liveContainerFragment, LiveFeedController liveFeedController) {
        super(4);
        this.roomManager = liveFeedController;
        this.fragment = liveContainerFragment;
    }

    @Override // functions.QuadCallback
    public final void invoke(Object first, Serializable second, Object third, Object fourth) {
        List rooms = (List) first;
        Intrinsics.checkNotNullParameter(rooms, "rooms");
        // Described once so the log and the event carry the same context text.
        String feedContext = this.roomManager.feedContext.describe();
        // Example: context c, 5 rooms, 25 in total and page 3 log ctx=c count=5 total=25 page=3;
        // hasMore is not logged.
        StringBuilder builder = com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.i("ctx=", feedContext, " count=");
        builder.append(rooms.size());
        builder.append(" total=");
        builder.append(((Number) second).intValue());
        builder.append(" page=");
        builder.append(((Number) fourth).intValue());
        RtcPerfLog.logH5Event("rooms_appended", builder.toString());
        // The bridge is checked before any room is mapped, so an uninitialized bridge throws
        // before conversion work.
        LiveBridge liveBridge = this.fragment.bridge;
        if (liveBridge == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bridge");
            throw null;
        }
        // Presized to the room count; rooms are mapped in input order.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(rooms, 10));
        Iterator it = rooms.iterator();
        while (it.hasNext()) {
            arrayList.add(RoomMapper.toMap((LiveFeedRoom) it.next()));
        }
        // Argument positions: second is the total size, third hasMore, fourth the page, matching
        // onAppended's order.
        liveBridge.emitEvent("live_feed_rooms_appended", MapUtil.mapOf(new Pair("rooms", arrayList), new Pair("totalSize", Integer.valueOf(((Number) second).intValue())), new Pair("hasMore", (Boolean) third), new Pair("page", Integer.valueOf(((Number) fourth).intValue())), new Pair("feedNavContext", feedContext)));
    }

    /** A page of rooms was appended to the feed, which now holds totalSize rooms. */
    public final void onAppended(List rooms, int totalSize, boolean hasMore, int page) {
        // Boxes the primitives so they fit invoke's Object and Serializable parameters.
        invoke(rooms, Integer.valueOf(totalSize), Boolean.valueOf(hasMore), Integer.valueOf(page));
    }
}
