package app.bootstrap;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/**
 * kotlin.io's closeFinally under another name: closes the stream after a failure, keeping a close
 * error as suppressed by the cause.
 */
public final class CloseableUtils {
    private CloseableUtils() {
    }

    public static void closeWithCause(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
