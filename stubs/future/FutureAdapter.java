// Stand-in for androidx.concurrent CallbackToFutureAdapter.
package future;

import com.google.common.util.concurrent.ListenableFuture;

import concurrent.Completer;

public final class FutureAdapter {
    /** Starts the work and completes the completer; returns a tag for debugging. */
    public interface Resolver {
        Object attachCompleter(Completer completer) throws Exception;
    }

    private FutureAdapter() {}

    public static ListenableFuture<Object> getFuture(Resolver resolver) {
        Completer completer = new Completer();
        try {
            completer.tag = resolver.attachCompleter(completer);
        } catch (Exception e) {
            completer.setException(e);
        }
        return completer.future;
    }
}
