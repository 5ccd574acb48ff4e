/*
 * Runs tasks on a pool of at most parallelism daemon threads and queues the rest without bound.
 * Threads are named from a shared counter, and even core threads exit after 30 seconds idle.
 */
package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs tasks on at most parallelism daemon threads; idle threads end after 30 s.
 */
public final class ParallelExecutor implements Executor {
    private final ThreadPoolExecutor pool;

    public ParallelExecutor(int parallelism) {
        final AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "live-decode-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        };
        // Equal core and maximum sizes with an unbounded queue mean extra tasks wait rather than
        // add threads or be rejected.
        pool = new ThreadPoolExecutor(parallelism, parallelism, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), factory);
        // Every thread is a core thread, so without this the keep-alive would never apply.
        pool.allowCoreThreadTimeOut(true);
    }

    @Override
    public void execute(Runnable command) {
        pool.execute(command);
    }
}
