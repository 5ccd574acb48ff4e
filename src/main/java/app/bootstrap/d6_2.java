package app.bootstrap;

import kotlin.coroutines.CoroutineContext;

/**
 * Short name for CoroutineContext.plus.
 */
public final class d6_2 {
    private d6_2() {
    }

    public static CoroutineContext c(CoroutineContext context, CoroutineContext other) {
        return context.plus(other);
    }
}
