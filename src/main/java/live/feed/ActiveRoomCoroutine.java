/*
 * Suspend block that reports the controller's load-more job only while it is running.
 * invokeSuspend returns loadMoreJob when it exists and is active, and null otherwise. invoke
 * builds a fresh instance through create and returns that result directly, so callers get the job
 * or null rather than Unit.
 */
package live.feed;


import kotlinx.coroutines.Job;

public final class ActiveRoomCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LiveFeedController controller;

    public ActiveRoomCoroutine(LiveFeedController controller, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        return ((ActiveRoomCoroutine) create(scope, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ActiveRoomCoroutine(this.controller, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The field is read once into a local, so the null check and the isActive test both see
        // the same job even if the field is reassigned meanwhile.
        Job job = this.controller.loadMoreJob;
        if (job == null || !job.isActive()) {
            return null;
        }
        return job;
    }
}
