// Stand-in for CameraX core.impl.utils.futures.Futures.
package futures;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import concurrent.Completer;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class Futures {
    private Futures() {}

    /** Completes the completer with the future's value, failure or cancellation. */
    public static void propagate(ListenableFuture<?> future, Completer completer) {
        // Cancelling the completer's future leaves this future running here; CameraX passes that
        // cancellation back.
        future.addListener(() -> {
            try {
                completer.set(future.get());
            } catch (CancellationException e) {
                completer.setCancelled();
            } catch (ExecutionException e) {
                completer.setException(e.getCause());
            } catch (InterruptedException e) {
                completer.setException(e);
            }
        }, MoreExecutors.directExecutor());
    }
}
