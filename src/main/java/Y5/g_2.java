package Y5;

import kotlin.Result;

/**
 * A kotlin.Result value held in a box: either the value or a kotlin.Result.Failure.
 */
public final class g_2 {
    public final Object value;

    public g_2(Object value) {
        this.value = value;
    }

    /**
     * The failure's exception, or null for a success (Result.exceptionOrNull).
     */
    public static Throwable a(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
