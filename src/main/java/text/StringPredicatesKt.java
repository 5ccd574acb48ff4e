/*
 * Compares strings through Kotlin's string functions: whole-text equality that ignores case, and
 * prefix tests with optional case folding.
 */
package text;

import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt under other names.
 */
public final class StringPredicatesKt {
    private StringPredicatesKt() {
    }

    /**
     * equals ignoring case.
     */
    public static boolean textEquals(String text, String other) {
        // Passing true makes "Abc" and "aBC" compare equal.
        return StringsKt.equals(text, other, true);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
