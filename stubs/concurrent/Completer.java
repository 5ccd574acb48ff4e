// Stand-in for androidx.concurrent CallbackToFutureAdapter.Completer.
package concurrent;

import com.google.common.util.concurrent.SettableFuture;

public final class Completer {
    public final SettableFuture<Object> future = SettableFuture.create();
    public Object tag;

    public boolean set(Object value) {
        return future.set(value);
    }

    public boolean setException(Throwable error) {
        return future.setException(error);
    }

    public boolean setCancelled() {
        return future.cancel(true);
    }
}
