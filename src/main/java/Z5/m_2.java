package Z5;

import kotlin.collections.CollectionsKt;

/**
 * Short names for kotlin.collections.CollectionsKt.
 */
public final class m_2 {
    private m_2() {
    }

    /**
     * The collection's size, or 10 for an iterable of unknown size.
     */
    public static int g(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
