/*
 * Keeps the main coroutine dispatcher as a static field.
 */
package coroutine;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherLoader;

/**
 * The loaded main dispatcher of kotlinx.coroutines.internal.MainDispatcherLoader.
 */
public final class DispatcherHolder {
    /**
     * Captured once, when this class is first initialized.
     */
    public static final MainCoroutineDispatcher dispatcher = MainDispatcherLoader.dispatcher;

    private DispatcherHolder() {
    }
}
