package w6;

import kotlin.text.StringsKt;

/**
 * Short names for kotlin.text.StringsKt.
 */
public final class l_2 {
    private l_2() {
    }

    public static Integer d(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
