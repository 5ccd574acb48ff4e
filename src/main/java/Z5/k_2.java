package Z5;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/**
 * Short names for kotlin.collections.CollectionsKt.
 */
public final class k_2 {
    private k_2() {
    }

    public static List C(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static Set E(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    public static Object p(List list) {
        return CollectionsKt.lastOrNull(list);
    }

    /**
     * getOrNull with the index first.
     */
    public static Object q(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    public static List y(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }
}
