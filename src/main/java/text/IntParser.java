/*
 * Parses decimal text into a boxed Integer or Long. Each method returns null instead of throwing
 * when the text is not a number or overflows the type.
 */
package text;

import kotlin.text.StringsKt;

/**
 * toIntOrNull and toLongOrNull of kotlin.text.StringsKt under other names.
 */
public final class IntParser {
    private IntParser() {
    }

    public static Integer parse(String text) {
        return StringsKt.toIntOrNull(text);
    }

    /**
     * Gives the same result as parse, since both delegate to toIntOrNull.
     */
    public static Integer parseInt(String text) {
        return StringsKt.toIntOrNull(text);
    }

    public static Long parseLong(String text) {
        return StringsKt.toLongOrNull(text);
    }

    public static Long toLongOrNull(String text) {
        return StringsKt.toLongOrNull(text);
    }
}
