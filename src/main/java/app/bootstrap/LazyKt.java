/*
 * Wraps the initializer in a SynchronizedLazy, and each call returns a new one.
 */
package app.bootstrap;

import kotlin.jvm.functions.Function0;
import app.lazy.SynchronizedLazy;

public abstract class LazyKt {
    public static SynchronizedLazy createLazy(Function0 initializer) {
        return new SynchronizedLazy(initializer);
    }
}
