package collections;

import kotlin.collections.CollectionsKt;

/**
 * kotlin.collections.CollectionsKt.collectionSizeOrDefault under another name.
 */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    /**
     * The collection's size, or 10 for an iterable of unknown size.
     */
    public static int collectionSize(Iterable elements) {
        return CollectionsKt.collectionSizeOrDefault(elements, 10);
    }
}
