package scheduling;

import app.chat.ActionRunnable;
import app.chat.ImThreadFactory;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The single "live-im-coordinator" thread a ChatConnection's state machine runs on. pool and
 * executor are the same executor under the two names its users read.
 */
public final class TaskScheduler {
    public final int kind;
    public final Object pool;
    public final Object executor;

    public TaskScheduler(int kind) {
        this.kind = kind;
        ScheduledThreadPoolExecutor threadPool = new ScheduledThreadPoolExecutor(1, new ImThreadFactory(0));
        threadPool.setRemoveOnCancelPolicy(true);
        this.pool = threadPool;
        this.executor = threadPool;
    }

    /**
     * Runs the task after delayMs on the coordinator thread. A task handed in after shutdown is
     * dropped.
     */
    public final void schedule(long delayMs, Function0 task) {
        try {
            ((ScheduledThreadPoolExecutor) pool).schedule(new ActionRunnable(task, 0), delayMs, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException ignored) {
            // executor already shut down
        }
    }
}
