/*
 * Duplicates collapse to one entry in first-seen order; an empty input gives the shared empty set.
 */
package collections;

import java.util.Set;
import kotlin.collections.CollectionsKt;

/**
 * kotlin.collections.CollectionsKt.toSet under another class name.
 */
public final class CollectionConversions {
    private CollectionConversions() {
    }

    public static Set toSet(Iterable elements) {
        return CollectionsKt.toSet(elements);
    }
}
