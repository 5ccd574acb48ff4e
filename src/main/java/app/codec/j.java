/*
 * Static forward to Kotlin's coerceIn: a(-2, 0, 5) gives 0, and a(7, 0, 5) gives 5.
 */
package app.codec;

import kotlin.ranges.RangesKt;

/**
 * Short name for kotlin.ranges.RangesKt.coerceIn.
 */
public final class j {
    private j() {
    }

    public static int a(int value, int minimumValue, int maximumValue) {
        return RangesKt.coerceIn(value, minimumValue, maximumValue);
    }
}
