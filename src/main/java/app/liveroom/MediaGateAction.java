/*
 * Coroutine step that applies a room's access decision to playback. It switches the feed host's
 * access mode, then subscribes or blocks the room's RTC media according to finalAllowed. Last, it
 * records the final allowance on the host. All of this runs in one synchronous pass over the
 * captured access state and room id.
 */
package app.liveroom;

import app.bootstrap.CoroutineUtil;
import kotlin.coroutines.Continuation;
import coroutine.SuspendState;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import live.feed.LiveFeedController;
import live.rtc.JoinPath;
import live.rtc.RtcController;
import live.rtc.SubscribeData;
import sdk.runtime.SdkRuntime;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class MediaGateAction
extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LiveAccessState access;
    public final LiveRoomCoordinator coordinator;
    public final String roomId;

    public MediaGateAction(LiveAccessState access, LiveRoomCoordinator coordinator, String roomId,
            Continuation continuation) {
        super(2, continuation);
        this.access = access;
        this.coordinator = coordinator;
        this.roomId = roomId;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        MediaGateAction task = (MediaGateAction) this.create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new MediaGateAction(this.access, this.coordinator, this.roomId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        CoroutineUtil.throwOnFailure(object);
        LiveAccessState access = this.access;
        // Only finalAllowed decides blocking; allowed is not read here.
        boolean blocked = !access.finalAllowed;
        LiveFeedController host = this.coordinator.host;
        host.switchAccessMode(access.accessMode, access.entitled);
        SdkRuntime sdkRuntime = SdkRuntime.INSTANCE;
        RtcController rtc = SdkRuntime.getRtc();
        String roomId = this.roomId;
        // The same room id and blocked flag are sent twice: once wrapped in a SubscribeData with
        // JoinPath.APP_ACCESS and handed to runOnMain, and once directly to subscribeRoom. With
        // finalAllowed false, blocked is true, so both get true and setRoomAccess below gets
        // false.
        rtc.runOnMain(new SubscribeData(rtc, JoinPath.APP_ACCESS, blocked, roomId));
        SdkRuntime.getRtc().subscribeRoom(roomId, blocked);
        // Recorded after the RTC calls, using the flag without negation.
        host.setRoomAccess(roomId, access.finalAllowed);
        return Unit.INSTANCE;
    }
}
