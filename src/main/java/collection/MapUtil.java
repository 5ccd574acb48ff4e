/*
 * Java-callable map builder: pairs keep their given order, and a repeated key keeps its last
 * value.
 */
package collection;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * kotlin.collections.MapsKt.mapOf under another class name.
 */
public final class MapUtil {
    private MapUtil() {
    }

    public static Map mapOf(Pair... pairs) {
        return MapsKt.mapOf(pairs);
    }
}
