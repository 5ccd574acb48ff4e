/*
 * Coroutine body that advances the feed controller by one room and logs a room-closed event for
 * the activated room under the given reason code. The log records which way the move went and
 * which room came next.
 */
package app.liveroom;

import live.feed.LiveFeedRoom;
import live.feed.RtcPerfLog;

public final class KickToNextRoom extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LiveRoomCoordinator this$0;
    public final LiveFeedRoom $activatedRoom;
    public final int $reasonCode;

    public KickToNextRoom(int i, kotlin.coroutines.Continuation continuation, LiveRoomCoordinator coordinator, LiveFeedRoom liveFeedRoom) {
        super(2, continuation);
        this.$reasonCode = i;
        this.this$0 = coordinator;
        this.$activatedRoom = liveFeedRoom;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((KickToNextRoom) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new KickToNextRoom(this.$reasonCode, continuation, this.this$0, this.$activatedRoom);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // A null result from navigateBy selects kick_stay_last and an empty next id. Any room
        // selects kick_skip_next; for example, a next room with id r2 gives the detail next=r2.
        LiveFeedRoom navigateBy = this.this$0.controller.navigateBy(1);
        String str = navigateBy != null ? "kick_skip_next" : "kick_stay_last";
        // The closed room is always reported as the activated room, whether or not the feed moved.
        String str2 = this.$activatedRoom.roomId;
        StringBuilder append = new StringBuilder().append("next=");
        String str3 = navigateBy != null ? navigateBy.roomId : null;
        RtcPerfLog.logRoomClosed(this.$reasonCode, str, str2, append.append(str3 != null ? str3 : "").toString());
        return kotlin.Unit.INSTANCE;
    }
}
