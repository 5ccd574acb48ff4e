/*
 * Holds Kotlin's shared empty read-only list, so every caller gets the same instance.
 */
package app.collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The shared empty list, kotlin.collections.EmptyList.
 */
public final class EmptyPool {
    public static final List INSTANCE = CollectionsKt.emptyList();

    private EmptyPool() {
    }
}
