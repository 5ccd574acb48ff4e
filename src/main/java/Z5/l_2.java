package Z5;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Short names for kotlin.collections.CollectionsKt.
 */
public final class l_2 {
    private l_2() {
    }

    public static int b(List list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static List c(Object element) {
        return CollectionsKt.listOf(element);
    }
}
