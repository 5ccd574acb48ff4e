/*
 * Builds Kotlin's read-only maps from pairs; when a key repeats, the later pair's value wins.
 */
package maps;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * kotlin.collections.MapsKt.mapOf under other names.
 */
public final class MapUtil {
    private MapUtil() {
    }

    public static Map mapOf(Pair... pairs) {
        return MapsKt.mapOf(pairs);
    }

    public static Map singletonMap(Pair pair) {
        return MapsKt.mapOf(pair);
    }
}
