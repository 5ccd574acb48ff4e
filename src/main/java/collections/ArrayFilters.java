/*
 * Copies the array's non-null elements into a new list, keeping their order; the array is
 * unchanged.
 */
package collections;

import java.util.List;
import kotlin.collections.ArraysKt;

/**
 * kotlin.collections.ArraysKt.filterNotNull under another class name.
 */
public final class ArrayFilters {
    private ArrayFilters() {
    }

    public static List filterNotNull(Object[] elements) {
        return ArraysKt.filterNotNull(elements);
    }
}
