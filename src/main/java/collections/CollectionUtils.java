/*
 * Builds a read-only set from the array; repeated elements appear once, in first-seen order.
 */
package collections;

import java.util.Set;
import kotlin.collections.SetsKt;

/**
 * kotlin.collections.SetsKt.setOf under another class name.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static Set setOf(Object[] elements) {
        return SetsKt.setOf(elements);
    }
}
