package app.bootstrap;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;

/**
 * kotlin.ResultKt under other names.
 */
public final class CoroutineUtil {
    private CoroutineUtil() {
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static Object failureOf(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static Object toFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /**
     * Throws the exception again when it is a cancellation, so a cancelled coroutine stays
     * cancelled; any other exception returns normally.
     */
    public static void rethrowIfCancel(Throwable exception) {
        if (exception instanceof CancellationException) {
            throw (CancellationException) exception;
        }
    }
}
