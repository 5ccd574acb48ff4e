/*
 * Gives a mutable ArrayList of the elements in array order; an empty array gives an empty list.
 */
package collections;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

/**
 * kotlin.collections.CollectionsKt.arrayListOf under another class name.
 */
public final class ArrayLists {
    private ArrayLists() {
    }

    public static ArrayList arrayListOf(Object[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }
}
