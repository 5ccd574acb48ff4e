package maps;

import java.util.Map;

import kotlin.collections.MapsKt;

/**
 * The shared empty map, kotlin.collections.EmptyMap.
 */
public final class EmptyMaps {
    public static final Map INSTANCE = MapsKt.emptyMap();

    private EmptyMaps() {
    }
}
