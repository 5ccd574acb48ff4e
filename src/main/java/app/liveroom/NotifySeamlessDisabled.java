/*
 * Coroutine step that passes the text "seamlessEnter disabled" to the coordinator's state
 * listener. When no listener is set it does nothing. Each invoke runs a fresh copy through create
 * and returns Unit.
 */
package app.liveroom;

import app.bootstrap.CoroutineUtil;
import app.live.container.LiveEventHandler;
import kotlin.coroutines.Continuation;
import coroutine.SuspendState;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class NotifySeamlessDisabled
extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LiveRoomCoordinator coordinator;

    public NotifySeamlessDisabled(LiveRoomCoordinator coordinator, Continuation continuation) {
        super(2, continuation);
        this.coordinator = coordinator;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NotifySeamlessDisabled task = (NotifySeamlessDisabled) this.create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new NotifySeamlessDisabled(this.coordinator, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        CoroutineUtil.throwOnFailure(object);
        // The listener is read once into a local, so the null check and the call see the same
        // object even if the coordinator's field changes in between.
        LiveEventHandler stateListener = this.coordinator.stateListener;
        if (stateListener != null) {
            stateListener.invoke("seamlessEnter disabled");
        }
        return Unit.INSTANCE;
    }
}
