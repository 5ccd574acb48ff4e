/*
 * isEmpty checks only the length, so whitespace text such as " " is not empty.
 */
package app.text;

import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt under other names.
 */
public final class StringTable {
    private StringTable() {
    }

    public static CharSequence trimmed(CharSequence text) {
        return StringsKt.trim(text);
    }

    /**
     * Removes only the listed characters, and only from the end: stripTrailing("a//", '/') gives
     * "a".
     */
    public static String stripTrailing(String text, char... chars) {
        return StringsKt.trimEnd(text, chars);
    }

    public static boolean isEmpty(CharSequence text) {
        return text.length() == 0;
    }
}
