/*
 * Tests whether text begins with prefix, comparing case-insensitively only when ignoreCase is
 * true.
 */
package text;

import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt.startsWith under another class name.
 */
public final class StringPredicates {
    private StringPredicates() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
