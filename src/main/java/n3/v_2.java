package n3;

import kotlin.text.CharsKt;

/**
 * Short name for kotlin.text.CharsKt.equals.
 */
public final class v_2 {
    private v_2() {
    }

    public static boolean b(char first, char second, boolean ignoreCase) {
        return CharsKt.equals(first, second, ignoreCase);
    }
}
