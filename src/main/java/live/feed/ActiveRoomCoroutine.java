package live.feed;


import kotlinx.coroutines.Job;

/**
 * Returns the controller's loadMoreJob only while job.a() is true. A missing job, or one failing
 * that check, gives null.
 */
public final class ActiveRoomCoroutine extends f6.h_2 implements m6.p_2 {
    public final LiveFeedController controller;

    public ActiveRoomCoroutine(LiveFeedController controller, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        return ((ActiveRoomCoroutine) i((kotlin.coroutines.Continuation) obj2, scope)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation i(kotlin.coroutines.Continuation continuation, Object obj) {
        return new ActiveRoomCoroutine(this.controller, continuation);
    }

    @Override
    public final Object l(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Job job = this.controller.loadMoreJob;
        if (job == null || !job.isActive()) {
            return null;
        }
        return job;
    }
}
