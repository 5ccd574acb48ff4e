package app.codec;

import java.util.AbstractCollection;
import java.util.Collection;

/**
 * Read-only collection: every mutator throws UnsupportedOperationException. Subclasses supply size
 * and iteration; array-backed ones also expose their backing array.
 */
public abstract class ImmutableCollection extends AbstractCollection {

    /**
     * Copies the elements into array from index 0 and returns how many were copied.
     */
    public int copyIntoArray(Object[] array) {
        int i = 0;
        for (Object element : this) {
            array[i++] = element;
        }
        return i;
    }

    /** The backing array, or null when there is none. */
    public Object[] internalArray() {
        return null;
    }

    /** First index in internalArray that belongs to this collection. */
    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    /** Index after the last slot in internalArray that belongs to this collection. */
    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    /** Number of slots of internalArray in use, counted from internalArrayStart. */
    public int internalLength() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
