package collections;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

/**
 * kotlin.collections.ArraysKt.joinToString under another class name.
 */
public final class ArrayJoiner {
    private ArrayJoiner() {
    }

    /**
     * joinToString over bytes; each set bit of mask selects the default for one argument:
     * 1 separator, 2 prefix, 4 postfix, 32 transform.
     */
    public static String join(byte[] elements, CharSequence separator, Function1 transform, int mask) {
        return ArraysKt.joinToString(elements, (mask & 1) != 0 ? ", " : separator, "", "", -1, "...",
                (mask & 32) != 0 ? null : transform);
    }
}
