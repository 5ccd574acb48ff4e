/*
 * Replaces every occurrence of one character with another; the false argument keeps matching
 * case-sensitive.
 */
package text;

import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt.replace under another name.
 */
public final class StringReplacer {
    private StringReplacer() {
    }

    public static String replaceChar(String text, char oldChar, char newChar) {
        return StringsKt.replace(text, oldChar, newChar, false);
    }
}
