// Stand-in for CameraX core.impl.utils.executor.SequentialExecutor (runs one task at a time).
package executor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class TaskGuard implements Executor {
    public final Executor delegate;
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public boolean running;

    public TaskGuard(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized void execute(Runnable command) {
        queue.add(command);
        if (!running) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        Runnable next = queue.poll();
        running = next != null;
        if (next != null) {
            // A task that throws is not caught in this stub; CameraX catches and logs it.
            delegate.execute(() -> {
                try {
                    next.run();
                } finally {
                    scheduleNext();
                }
            });
        }
    }
}
