// Stand-in for the executor the font request callbacks are posted to.
package tasks;

import java.util.concurrent.Executor;

public final class TaskExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
