/*
 * Holds a single static forwarder to Guava.
 */
package app.bootstrap;

import com.google.common.base.Preconditions;

/**
 * Guava's Preconditions.checkElementIndex under another class name.
 */
public final class Checks {
    private Checks() {
    }

    /**
     * Returns index unchanged when 0 <= index < size, otherwise throws IndexOutOfBoundsException.
     */
    public static int checkElementIndex(int index, int size) {
        return Preconditions.checkElementIndex(index, size);
    }
}
