/*
 * Null-safe equality check forwarded to Kotlin's Intrinsics.
 */
package app.bootstrap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Intrinsics.areEqual under another class name.
 */
public final class Equality {
    private Equality() {
    }

    /**
     * True when both are null or first.equals(second).
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
