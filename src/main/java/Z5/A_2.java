package Z5;

import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * Short names for kotlin.collections.SetsKt.
 */
public final class A_2 {
    private A_2() {
    }

    public static Set d(Object[] elements) {
        return SetsKt.setOf(elements);
    }
}
