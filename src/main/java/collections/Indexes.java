/*
 * Always throws an ArithmeticException reporting index overflow, so the call never returns
 * normally.
 */
package collections;

import kotlin.collections.CollectionsKt;

/**
 * kotlin.collections.CollectionsKt.throwIndexOverflow under another class name.
 */
public final class Indexes {
    private Indexes() {
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
