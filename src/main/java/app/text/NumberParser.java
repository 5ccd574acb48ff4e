/*
 * Gives null instead of throwing for text that is not a valid Long, such as "12a".
 */
package app.text;

import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt.toLongOrNull under another name.
 */
public final class NumberParser {
    private NumberParser() {
    }

    public static Long parseLong(String text) {
        return StringsKt.toLongOrNull(text);
    }
}
