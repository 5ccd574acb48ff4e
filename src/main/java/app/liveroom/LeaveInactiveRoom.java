/*
 * Coroutine body that settles the activated room through the session store. This happens only when
 * that room is neither the primary active player room nor the room the controller is playing. The
 * RTC engine must also be in a different room, and the room must be ready or warm.
 */
package app.liveroom;

import app.player.LivePlayerController;
import live.feed.LiveFeedRoom;
import sdk.runtime.SdkRuntime;

public final class LeaveInactiveRoom extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LiveRoomCoordinator this$0;
    public final LiveFeedRoom $activated;

    public LeaveInactiveRoom(LiveRoomCoordinator coordinator, LiveFeedRoom liveFeedRoom, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = coordinator;
        this.$activated = liveFeedRoom;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LeaveInactiveRoom) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LeaveInactiveRoom(this.this$0, this.$activated, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Both checks must fail before anything happens, so a room still in primary playback or
        // being played by the controller is left untouched.
        if (!LivePlayerController.isPrimaryActive(this.$activated) && !this.this$0.controller.isPlayingRoom(this.$activated)) {
            LiveFeedRoom activatedRoom = this.$activated;
            // Settling is skipped when the RTC engine's room id equals this room's id. It is also
            // skipped when the room is neither ready nor warm.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(SdkRuntime.getRtc().roomId, activatedRoom.roomId)
                    && (LivePlayerController.isRoomReady(activatedRoom) || LivePlayerController.isRoomWarm(activatedRoom.roomId))) {
                this.this$0.sessionStore.settleRoom(this.$activated);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
