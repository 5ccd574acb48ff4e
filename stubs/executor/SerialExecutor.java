// Stand-in for CameraX core.impl.utils.executor.SequentialExecutor as handed to the capture session registry.
package executor;

import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public final TaskGuard guard;

    public SerialExecutor(Executor delegate) {
        this.guard = new TaskGuard(delegate);
    }

    @Override
    public void execute(Runnable command) {
        guard.execute(command);
    }
}
