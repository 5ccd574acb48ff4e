package Y5;

/**
 * Short names for kotlin.Result.
 */
public final class Result {
    private Result() {
    }

    /**
     * The failure's exception, or null for a success (Result.exceptionOrNull).
     */
    public static Throwable a(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
