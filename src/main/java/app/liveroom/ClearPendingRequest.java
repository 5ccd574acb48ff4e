/*
 * Coroutine step that sets or clears the feed pager's pending room id and request id, then
 * refreshes the pager when they change. invokeSuspend runs the whole check and update in one
 * synchronous pass over the captured enable flag, coordinator, roomId and requestId. The pager is
 * touched only when both ids are non-blank and the pager's room at position 1 is the given room.
 */
package app.liveroom;

import com.zb.live.sdk.feed.LiveFeedPager;

import app.bootstrap.CoroutineUtil;
import kotlin.coroutines.Continuation;
import coroutine.SuspendState;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import live.feed.LiveFeedController;
import live.feed.LiveFeedRoom;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import text.StringUtils;

public final class ClearPendingRequest
extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enable;
    public final LiveRoomCoordinator coordinator;
    public final String roomId;
    public final String requestId;

    public ClearPendingRequest(boolean enable, LiveRoomCoordinator coordinator, String roomId, String requestId,
            Continuation continuation) {
        super(2, continuation);
        this.enable = enable;
        this.coordinator = coordinator;
        this.roomId = roomId;
        this.requestId = requestId;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance through create, so the captured values stay fixed, and
        // returns whatever invokeSuspend returns, which is Unit on every path here.
        return ((ClearPendingRequest) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ClearPendingRequest(this.enable, this.coordinator, this.roomId, this.requestId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Unit unit = Unit.INSTANCE;
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        CoroutineUtil.throwOnFailure(object);
        // Enabling only applies while the same room is open
        if (this.enable && (this.coordinator.mode != RoomMode.ROOM
                || !Intrinsics.areEqual(this.coordinator.buildState().roomId, this.roomId))) {
            return unit;
        }
        LiveFeedController host = this.coordinator.host;
        String roomId = this.roomId;
        String requestId = this.requestId;
        boolean enable = this.enable;
        LiveFeedPager pager = host.feedPager;
        // Blank ids leave the pager untouched, so a disable with an empty requestId clears
        // nothing.
        if (!StringUtils.isBlank(roomId) && !StringUtils.isBlank(requestId)) {
            LiveFeedRoom room = pager.roomAt(1);
            // Only the room at position 1 qualifies. An empty slot yields null, which never
            // matches a non-blank roomId.
            if (Intrinsics.areEqual(room != null ? room.roomId : null, roomId)) {
                if (enable) {
                    pager.pendingRoomId = roomId;
                    pager.pendingRequestId = requestId;
                } else {
                    // Clearing needs both ids to match the pending pair. With pending ("r1",
                    // "q1"), a disable for ("r1", "q2") returns here with no refresh.
                    if (!Intrinsics.areEqual(pager.pendingRoomId, roomId)
                            || !Intrinsics.areEqual(pager.pendingRequestId, requestId)) {
                        return unit;
                    }
                    pager.pendingRoomId = "";
                    pager.pendingRequestId = "";
                }
                // Refresh runs after a set and after a successful clear, so the pager sees the new
                // pending values.
                pager.refresh();
            }
        }
        return unit;
    }
}
