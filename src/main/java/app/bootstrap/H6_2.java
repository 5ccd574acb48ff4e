/*
 * Same forward as CloseableUtils.closeWithCause under a shorter name.
 */
package app.bootstrap;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/**
 * Short name for kotlin.io.CloseableKt.closeFinally.
 */
public final class H6_2 {
    private H6_2() {
    }

    /**
     * A null cause closes normally and lets a close error propagate.
     */
    public static void a(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
