package Z5;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Short names for kotlin.collections.MapsKt.
 */
public final class w_2 {
    private w_2() {
    }

    /**
     * mapOf over the given pairs, in order.
     */
    public static Map d(Y5.e_2... pairs) {
        Pair[] converted = new Pair[pairs.length];
        for (int index = 0; index < pairs.length; index++) {
            converted[index] = pairs[index].toPair();
        }
        return MapsKt.mapOf(converted);
    }
}
