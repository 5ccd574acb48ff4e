/*
 * Forwards to Kotlin's runtime checks. areEqual compares null-safely through equals, while the two
 * check methods throw when the value is null, naming the expression or parameter.
 */
package intrinsics;

/**
 * kotlin.jvm.internal.Intrinsics under other member names.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void checkExpression(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }
}
