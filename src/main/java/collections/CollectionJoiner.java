package collections;

import java.util.Comparator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * kotlin.collections.CollectionsKt under other names.
 */
public final class CollectionJoiner {
    private CollectionJoiner() {
    }

    /**
     * joinToString; each set bit of mask selects the default for one argument: 1 separator,
     * 2 prefix, 4 postfix, 32 transform.
     */
    public static String joinToString(Iterable elements, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(elements, (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix, -1, "...",
                (mask & 32) != 0 ? null : transform);
    }

    /**
     * joinToString with every default: ", " between elements.
     */
    public static String join(Iterable elements) {
        return CollectionsKt.joinToString(elements, ", ", "", "", -1, "...", null);
    }

    /**
     * takeLast with the count first.
     */
    public static List takeLast(int n, List list) {
        return CollectionsKt.takeLast(list, n);
    }

    public static List sortedWith(Iterable elements, Comparator comparator) {
        return CollectionsKt.sortedWith(elements, comparator);
    }
}
