package app.liveroom;

import app.player.LivePlayerController;
import live.feed.LiveFeedRoom;
import sdk.runtime.SdkRuntime;

public final class LeaveInactiveRoom extends f6.h_2 implements m6.p_2 {
    public final LiveRoomCoordinator this$0;
    public final LiveFeedRoom $activated;

    public LeaveInactiveRoom(LiveRoomCoordinator coordinator, LiveFeedRoom liveFeedRoom, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = coordinator;
        this.$activated = liveFeedRoom;
    }

    @Override
    public final Object f(Object p1, Object p2) {
        return ((LeaveInactiveRoom) i((kotlin.coroutines.Continuation) p2, p1)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation i(kotlin.coroutines.Continuation continuation, Object obj) {
        return new LeaveInactiveRoom(this.this$0, this.$activated, continuation);
    }

    @Override
    public final Object l(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Only a room that is neither primary active nor the one the controller is playing may be
        // settled.
        if (!LivePlayerController.isPrimaryActive(this.$activated) && !this.this$0.controller.isPlayingRoom(this.$activated)) {
            LiveFeedRoom activatedRoom = this.$activated;
            // The room the RTC engine holds is never settled here, and a room that is neither
            // ready nor warm is left untouched.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(SdkRuntime.getRtc().roomId, activatedRoom.roomId)
                    && (LivePlayerController.isRoomReady(activatedRoom) || LivePlayerController.isRoomWarm(activatedRoom.roomId))) {
                this.this$0.sessionStore.settleRoom(this.$activated);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
