// Stand-in for CameraX core.impl.utils.futures.FutureChain (obfuscated): d = from, a = addCallback.
package L;

import com.google.common.util.concurrent.ListenableFuture;

import concurrent.FutureCallback;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Unlike CameraX's FutureChain, which is itself a ListenableFuture, this only holds the future in
 * a field.
 */
public final class i {
    public final ListenableFuture<?> future;

    private i(ListenableFuture<?> future) {
        this.future = future;
    }

    public static i d(ListenableFuture<?> future) {
        return new i(future);
    }

    public void a(FutureCallback callback, Executor executor) {
        future.addListener(() -> {
            try {
                callback.onSuccess(future.get());
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause());
            } catch (Exception e) {
                callback.onFailure(e);
            }
        }, executor);
    }
}
