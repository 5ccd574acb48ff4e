package live.feed;

import app.bootstrap.j5_2;

import x6.i0_2;

/**
 * Returns the controller's loadMoreJob only while job.a() is true. A missing job, or one failing
 * that check, gives null.
 */
public final class ActiveRoomCoroutine extends f6.h_2 implements m6.p_2 {
    public final LiveFeedController controller;

    public ActiveRoomCoroutine(LiveFeedController controller, d6.c_2 continuation) {
        super(2, continuation);
        this.controller = controller;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        x6.w_2 scope = (x6.w_2) obj;
        return ((ActiveRoomCoroutine) i((d6.c_2) obj2, scope)).l(Y5.l_2.a);
    }

    @Override
    public final d6.c_2 i(d6.c_2 continuation, Object obj) {
        return new ActiveRoomCoroutine(this.controller, continuation);
    }

    @Override
    public final Object l(Object obj) {
        e6.a_2 coroutineSingletons = e6.a_2.COROUTINE_SUSPENDED;
        j5_2.b(obj);
        i0_2 job = this.controller.loadMoreJob;
        if (job == null || !job.a()) {
            return null;
        }
        return job;
    }
}
