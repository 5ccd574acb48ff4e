package m3;

import kotlin.ResultKt;

/**
 * Short names for kotlin.ResultKt.
 */
public final class j5_2 {
    private j5_2() {
    }

    public static Object a(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static void b(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
