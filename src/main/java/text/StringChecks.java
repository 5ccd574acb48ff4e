/*
 * Reports whether text is empty or holds only whitespace characters.
 */
package text;

import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt.isBlank under another class name.
 */
public final class StringChecks {
    private StringChecks() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
