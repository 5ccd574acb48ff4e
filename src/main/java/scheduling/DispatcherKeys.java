/*
 * Exposes the shared coroutine pool for CPU-bound work as a constant read at class load.
 */
package scheduling;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Dispatchers.Default under another name.
 */
public final class DispatcherKeys {
    public static final CoroutineDispatcher DEFAULT = Dispatchers.getDefault();

    private DispatcherKeys() {
    }
}
