/*
 * Coroutine body that enters the feed controller's current room unless there is none or the
 * coordinator is already in it. With no current room, it passes the message "no current feed room"
 * to the state listener, if one is set, and stops. When isInRoom matches the room id, it only
 * logs. Otherwise it calls enterRoom with false and true.
 */
package app.liveroom;

import app.live.container.LiveEventHandler;
import app.player.log.LiveSdkLog;
import live.feed.LiveFeedRoom;

public final class EnterCurrentFeedRoom extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LiveRoomCoordinator this$0;

    public EnterCurrentFeedRoom(LiveRoomCoordinator coordinator, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = coordinator;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // invoke builds a fresh instance bound to the given continuation through create, then runs
        // it with Unit as the starting result.
        return ((EnterCurrentFeedRoom) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new EnterCurrentFeedRoom(this.this$0, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows when the resume value carries a failure, so the room lookup
        // below only runs on a normal resume.
        kotlin.ResultKt.throwOnFailure(obj);
        LiveFeedRoom currentRoom = this.this$0.controller.currentRoom();
        if (currentRoom == null) {
            LiveEventHandler it = this.this$0.stateListener;
            if (it != null) {
                it.invoke("no current feed room");
            }
            return kotlin.Unit.INSTANCE;
        }
        String str = currentRoom.roomId;
        // This guard keeps a repeated request for the room already joined from entering it a
        // second time.
        if (this.this$0.isInRoom(str)) {
            LiveSdkLog.logInfo("LiveRoomCoord", "enterCurrentFeedRoom ignored \u2014 already in " + str);
            return kotlin.Unit.INSTANCE;
        }
        this.this$0.enterRoom(currentRoom, false, true);
        return kotlin.Unit.INSTANCE;
    }
}
