package C6;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherLoader;

/**
 * The loaded main dispatcher (kotlinx.coroutines.internal.MainDispatcherLoader); a holds it and
 * e is its immediate form.
 */
public final class o_2 {
    public static final o_2 a = new o_2(MainDispatcherLoader.dispatcher);

    public final MainCoroutineDispatcher dispatcher;
    public final MainCoroutineDispatcher e;

    private o_2(MainCoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        this.e = dispatcher.getImmediate();
    }
}
