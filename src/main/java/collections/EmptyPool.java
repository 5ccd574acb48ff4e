package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The shared empty list, kotlin.collections.EmptyList, under two names.
 */
public final class EmptyPool {
    public static final List EMPTY = CollectionsKt.emptyList();
    public static final List INSTANCE = EMPTY;

    private EmptyPool() {
    }
}
