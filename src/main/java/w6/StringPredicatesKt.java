package w6;

import kotlin.text.StringsKt;

/**
 * startsWith and endsWith of kotlin.text.StringsKt under another class name.
 */
public final class StringPredicatesKt {
    private StringPredicatesKt() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }
}
