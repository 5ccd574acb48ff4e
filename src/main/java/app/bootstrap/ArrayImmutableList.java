/*
 * Immutable list view over a caller-supplied array whose first length slots hold the elements,
 * always starting at offset 0 of that array.
 */
package app.bootstrap;

import java.util.Objects;

public final class ArrayImmutableList extends ImmutableList {
    public static final ArrayImmutableList EMPTY = new ArrayImmutableList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int length;

    /**
     * Stores the array as given, without copying it; slots past length are never read.
     */
    public ArrayImmutableList(int length, Object[] elements) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] dst) {
        Object[] source = this.elements;
        int count = this.length;
        // Copies all length elements into dst starting at offset and returns the next free index,
        // e.g. offset 2 and length 3 fill dst[2..4] and return 5.
        System.arraycopy(source, 0, dst, offset, count);
        return offset + count;
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkIndex(index, this.length);
        Object e = this.elements[index];
        // A null slot inside the range throws instead of being returned.
        Objects.requireNonNull(e);
        return e;
    }

    @Override
    public final int internalLength() {
        return this.length;
    }

    @Override
    public final int offset() {
        return 0;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int size() {
        return this.length;
    }

}
