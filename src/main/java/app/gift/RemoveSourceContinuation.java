/*
 * Coroutine body that undoes one unit of prefetch bookkeeping and then lets queued work continue.
 * invoke builds a fresh instance through create and runs it at once with Unit. That instance
 * removes the source from the in-flight set, lowers the active count and calls drainQueues.
 */
package app.gift;


import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that drops a source from the in-flight set, decrements the active count
 * without going below zero and drains the queues again.
 */
public final class RemoveSourceContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final GiftManager owner;
    public final String source;

    public RemoveSourceContinuation(GiftManager owner, String source, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope coroutineScope = (CoroutineScope) p1;
        // create copies owner and source into a new instance bound to the given continuation, so
        // each invocation runs on its own object.
        RemoveSourceContinuation continuation = (RemoveSourceContinuation) create(coroutineScope, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new RemoveSourceContinuation(owner, source, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        GiftManager owner = this.owner;
        owner.inFlight.remove(source);
        int remaining = owner.activeCount - 1;
        // The clamp covers a count that is already 0: remaining would be -1 and is stored as 0
        // instead.
        owner.activeCount = remaining < 0 ? 0 : remaining;
        owner.drainQueues();
        return kotlin.Unit.INSTANCE;
    }
}
