package w6;

import kotlin.text.StringsKt;

/**
 * Short names for kotlin.text.StringsKt.
 */
public final class e_2 {
    private e_2() {
    }

    public static String D(String text, char delimiter, String missingDelimiterValue) {
        return StringsKt.substringBefore(text, delimiter, missingDelimiterValue);
    }

    /**
     * The text before the last '/', or the whole text when it has none.
     */
    public static String E(String text) {
        return StringsKt.substringBeforeLast(text, '/', text);
    }

    public static CharSequence G(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static String H(String text, char... chars) {
        return StringsKt.trim(text, chars);
    }

    public static String I(String text, char... chars) {
        return StringsKt.trimEnd(text, chars);
    }

    public static String J(String text, char... chars) {
        return StringsKt.trimStart(text, chars);
    }

    public static boolean m(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static int o(CharSequence text) {
        return StringsKt.getLastIndex(text);
    }

    public static boolean u(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /**
     * The text before the first delimiter, or the whole text when it has none.
     */
    public static String w(String text, String delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }
}
