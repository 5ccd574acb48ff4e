/*
 * Coroutine step that asks the coordinator's feed host to restore recommendations by calling
 * restoreRecommend(true). It has no conditions and holds only the coordinator. Each invoke runs a
 * fresh copy through create and returns Unit, discarding the body's result.
 */
package app.liveroom;

import app.bootstrap.CoroutineUtil;
import kotlin.coroutines.Continuation;
import coroutine.SuspendState;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class EnableSeamlessLive
extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LiveRoomCoordinator coordinator;

    public EnableSeamlessLive(LiveRoomCoordinator coordinator, Continuation continuation) {
        super(2, continuation);
        this.coordinator = coordinator;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        EnableSeamlessLive task = (EnableSeamlessLive) this.create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new EnableSeamlessLive(this.coordinator, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        CoroutineUtil.throwOnFailure(object);
        // Runs after throwOnFailure, so a failed resume result throws before the host is touched.
        this.coordinator.host.restoreRecommend(true);
        return Unit.INSTANCE;
    }
}
