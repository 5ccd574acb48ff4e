/*
 * Forwards getValue, isInitialized and toString to a lazy built by LazyKt.lazy. Its default
 * synchronized mode runs the initializer at most once, even under concurrent reads.
 */
package app.lazy;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * kotlin.SynchronizedLazyImpl built with new: the initializer runs once, under a lock.
 */
public final class SynchronizedLazy implements Lazy {
    public final Lazy lazy;

    public SynchronizedLazy(Function0 initializer) {
        this.lazy = LazyKt.lazy(initializer);
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }

    @Override
    public String toString() {
        return lazy.toString();
    }
}
