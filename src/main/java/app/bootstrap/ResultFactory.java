package app.bootstrap;

import kotlin.ResultKt;

/**
 * kotlin.Result's failure value under another name: the Result.Failure holding the exception.
 */
public final class ResultFactory {
    private ResultFactory() {
    }

    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
