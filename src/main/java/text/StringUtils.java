/*
 * Wraps common text checks and edits: blank and empty tests, substring search, whitespace trimming
 * and truncation to a prefix.
 */
package text;

import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt under other names.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean isEmpty(CharSequence text) {
        // Only length zero counts as empty, so " " is not empty even though isBlank reports it
        // blank; a null text throws.
        return text.length() == 0;
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /**
     * At most the first n characters (StringsKt.take).
     */
    public static String truncate(int n, String text) {
        // For n = 3, "abcdef" gives "abc" and "ab" stays "ab"; StringsKt.take throws on a negative
        // n.
        return StringsKt.take(text, n);
    }
}
