/*
 * Static forwards to Guava Preconditions index checks. Element checks accept 0 to size-1 and
 * return the index. Position-range checks accept 0 <= start <= end <= size. Both throw
 * IndexOutOfBoundsException otherwise.
 */
package app.bootstrap;

import com.google.common.base.Preconditions;

/**
 * Index checks of Guava's Preconditions under other names.
 */
public final class IndexChecks {
    private IndexChecks() {
    }

    public static int checkElementIndex(int index, int size) {
        return Preconditions.checkElementIndex(index, size);
    }

    /**
     * This is the same element check as checkElementIndex, so size itself is rejected: index 3
     * with size 3 throws.
     */
    public static int checkIndex(int index, int size) {
        return Preconditions.checkElementIndex(index, size);
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        Preconditions.checkPositionIndexes(start, end, size);
    }

    /**
     * This is the same as checkPositionIndexes, so end may equal size: (0, 3, 3) passes.
     */
    public static void checkFromToIndex(int start, int end, int size) {
        Preconditions.checkPositionIndexes(start, end, size);
    }

    /**
     * The message Preconditions.checkPositionIndex gives for an index outside 0..size.
     */
    public static String formatIndexMessage(int index, int size, String desc) {
        return positionIndexMessage(index, size, desc);
    }

    /**
     * The message Preconditions.checkPositionIndex gives for an index outside 0..size.
     */
    public static String outOfBoundsMessage(int index, int size, String desc) {
        return positionIndexMessage(index, size, desc);
    }

    /**
     * Guava is allowed to throw, and its exception text becomes the message. An index in 0..size,
     * size included, does not throw, so (3, 3, "i") gives "i (3) is within size (3)".
     */
    private static String positionIndexMessage(int index, int size, String desc) {
        try {
            Preconditions.checkPositionIndex(index, size, desc);
        } catch (IndexOutOfBoundsException e) {
            return e.getMessage();
        }
        return desc + " (" + index + ") is within size (" + size + ")";
    }
}
