/*
 * Immutable list over the leading part of an array: elements holds the storage and length says how
 * many slots from index 0 count. get checks the index and rejects empty slots, while copyIntoArray
 * and the internal accessors expose that same prefix.
 */
package app.codec;

import app.bootstrap.Checks;

public final class RegularImmutableList extends ImmutableList {
    /**
     * Shared zero-length list; its get rejects every index because length is 0.
     */
    public static final RegularImmutableList EMPTY = new RegularImmutableList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int length;

    /**
     * size may be smaller than elements.length, and slots past size are ignored, but it must not
     * exceed the array length or copying fails.
     */
    public RegularImmutableList(int size, Object[] elements) {
        this.elements = elements;
        length = size;
    }

    @Override
    public final int copyIntoArray(Object[] array) {
        int size = length;
        // The target array must have room for length items from index 0; with length 3 it fills
        // slots 0 to 2 and the method returns 3.
        System.arraycopy(elements, 0, array, 0, size);
        return size;
    }

    @Override
    public final Object[] internalArray() {
        // The backing array itself is returned, so any write through it would show in this list.
        return this.elements;
    }

    @Override
    public final int internalLength() {
        return this.length;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final Object get(int n) {
        Checks.checkElementIndex(n, length);
        Object object = this.elements[n];
        // An empty slot inside the valid range is rejected with NullPointerException.
        if (object != null) {
            return object;
        }
        throw new NullPointerException();
    }

    @Override
    public final int size() {
        return this.length;
    }
}
