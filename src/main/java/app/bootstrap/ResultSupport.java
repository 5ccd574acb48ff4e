/*
 * Static forward returning the boxed kotlin.Result failure that wraps the given exception.
 */
package app.bootstrap;

import kotlin.ResultKt;

/**
 * kotlin.ResultKt.createFailure under another name.
 */
public final class ResultSupport {
    private ResultSupport() {
    }

    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
