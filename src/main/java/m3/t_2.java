package m3;

import java.util.AbstractCollection;
import java.util.Collection;

/**
 * Read-only collection: every mutator throws UnsupportedOperationException. Subclasses supply size
 * and iteration; array-backed ones also expose their backing array. app.codec.ImmutableCollection
 * is this class under the names that package uses (copyIntoArray without an offset,
 * internalArrayStart, internalArrayEnd), which are kept here beside these.
 */
public abstract class t_2 extends AbstractCollection {

    /**
     * Copies the elements into dst starting at offset and returns the index after the last one
     * written.
     */
    public int copyInto(int offset, Object[] dst) {
        return copyIntoArray(offset, dst);
    }

    /** Same as {@link #copyInto}; this is the one subclasses override. */
    public int copyIntoArray(int offset, Object[] dst) {
        for (Object element : this) {
            dst[offset++] = element;
        }
        return offset;
    }

    /**
     * Copies the elements into array from index 0 and returns how many were copied.
     */
    public int copyIntoArray(Object[] array) {
        return copyIntoArray(0, array);
    }

    /** The backing array, or null when there is none. */
    public Object[] internalArray() {
        return null;
    }

    /** First index in internalArray that belongs to this collection. */
    public int offset() {
        throw new UnsupportedOperationException();
    }

    /** Index after the last slot in internalArray that belongs to this collection. */
    public int internalLength() {
        throw new UnsupportedOperationException();
    }

    /** Same as {@link #offset}. */
    public int getStartIndex() {
        return offset();
    }

    /** Same as {@link #internalLength}. */
    public int getEndIndex() {
        return internalLength();
    }

    /** Same as {@link #offset}. */
    public int internalArrayStart() {
        return offset();
    }

    /** Index after the last slot in internalArray that belongs to this collection. */
    public int internalArrayEnd() {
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
