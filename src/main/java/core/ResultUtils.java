package core;

import kotlin.Result;

/**
 * A kotlin.Result value held in a box: either the value or a kotlin.Result.Failure.
 */
public final class ResultUtils {
    public final Object value;

    public ResultUtils(Object value) {
        this.value = value;
    }

    /**
     * The failure's exception, or null for a success (Result.exceptionOrNull).
     */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
