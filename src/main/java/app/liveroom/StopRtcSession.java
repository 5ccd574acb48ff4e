/*
 * Coroutine body that stops the RTC session for the activated room. It logs an rtc_stop event,
 * releases the current player and resets the session store. It then points the feed back at that
 * room and re-enables navigation and scrolling.
 */
package app.liveroom;

import app.player.LivePlayerController;
import live.feed.LiveFeedController;
import live.feed.LiveFeedRoom;
import live.feed.RtcPerfLog;

public final class StopRtcSession extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LiveFeedRoom $activatedRoom;
    public final int $reasonCode;
    public final LiveRoomCoordinator this$0;

    public StopRtcSession(int i, kotlin.coroutines.Continuation continuation, LiveRoomCoordinator coordinator, LiveFeedRoom liveFeedRoom) {
        super(2, continuation);
        this.$reasonCode = i;
        this.this$0 = coordinator;
        this.$activatedRoom = liveFeedRoom;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((StopRtcSession) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new StopRtcSession(this.$reasonCode, continuation, this.this$0, this.$activatedRoom);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        RtcPerfLog.logEvent(this.$reasonCode, 8, "rtc_stop", this.$activatedRoom.roomId, null);
        LiveFeedController controller = this.this$0.controller;
        LivePlayerController.releaseCurrent();
        this.this$0.sessionStore.reset();
        // Only reason code 6002 marks the room closed. Other codes stop the session but leave the
        // room open in the feed.
        if (this.$reasonCode == 6002) {
            controller.markRoomClosed(this.$activatedRoom.roomId);
        }
        LiveFeedRoom current = controller.currentRoom();
        // selectRoom runs only when the controller's current room differs from the activated room,
        // including when there is no current room. An already-current room is not selected again.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(current != null ? current.roomId : null, this.$activatedRoom.roomId)) {
            controller.selectRoom(this.$activatedRoom.roomId);
        }
        // Navigation and paging are re-enabled last, after the feed points at the activated room.
        controller.navEnabled = true;
        controller.pager.setScrollEnabled(true);
        return kotlin.Unit.INSTANCE;
    }
}
