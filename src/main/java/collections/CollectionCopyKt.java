package collections;

import kotlin.collections.CollectionsKt;

/**
 * kotlin.collections.CollectionsKt.collectionSizeOrDefault under other names.
 */
public final class CollectionCopyKt {
    private CollectionCopyKt() {
    }

    /**
     * The collection's size, or 10 for an iterable of unknown size.
     */
    public static int sizeOrDefault(Iterable elements) {
        return CollectionsKt.collectionSizeOrDefault(elements, 10);
    }

    /**
     * The capacity for a copy of the elements: their size, or 10 for an iterable of unknown size.
     */
    public static int copyOf(Iterable elements) {
        return CollectionsKt.collectionSizeOrDefault(elements, 10);
    }
}
