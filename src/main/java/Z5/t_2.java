package Z5;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Short name for kotlin.collections.EmptyList; a is the shared empty list.
 */
public final class t_2 {
    public static final List a = CollectionsKt.emptyList();

    private t_2() {
    }
}
