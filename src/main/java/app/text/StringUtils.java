/*
 * Blank means empty or whitespace only, so " \t" gives true and " a" gives false.
 */
package app.text;

import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt.isBlank under another class name.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
