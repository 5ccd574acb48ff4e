/*
 * Static forwards to Kotlin's until and coerceIn range helpers.
 */
package app.codec;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * kotlin.ranges.RangesKt under another class name.
 */
public final class IndexRanges {
    private IndexRanges() {
    }

    /**
     * The end is excluded, so until(0, 3) covers 0, 1 and 2.
     */
    public static IntRange until(int start, int end) {
        return RangesKt.until(start, end);
    }

    /**
     * Clamps into the bounds: coerceIn(7, 0, 5) gives 5.
     */
    public static int coerceIn(int value, int minimumValue, int maximumValue) {
        return RangesKt.coerceIn(value, minimumValue, maximumValue);
    }
}
