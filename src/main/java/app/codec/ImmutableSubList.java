/*
 * Views length elements of a parent ImmutableArrayList from offset, shifting indexes, sub-ranges
 * and array bounds into the parent's coordinates over the parent's backing array.
 */
package app.codec;

import app.bootstrap.IndexChecks;

public final class ImmutableSubList extends ImmutableArrayList {

    public final ImmutableArrayList parent;
    public final transient int offset;
    public final transient int length;

    /**
     * Callers must pass an offset and length that fit inside parent; the constructor stores them
     * as given.
     */
    public ImmutableSubList(ImmutableArrayList parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, this.length);
        // Checked against length, then shifted: with offset 5, index 2 reads parent index 7.
        return this.parent.get(index + this.offset);
    }

    @Override
    public final ImmutableArrayList subList(int from, int to) {
        IndexChecks.checkPositionIndexes(from, to, this.length);
        ImmutableArrayList source = this.parent;
        int start = this.offset;
        // Delegates to parent with shifted bounds: with offset 4, subList(1, 3) asks parent for 5
        // to 7.
        return source.subList(from + start, to + start);
    }

    @Override
    public final int internalArrayEnd() {
        int parentStart = this.parent.internalArrayStart();
        int start = this.offset;
        // For example, parent start 2, offset 4 and length 3 give an end of 9.
        return parentStart + start + this.length;
    }

    @Override
    public final int internalArrayStart() {
        return this.parent.internalArrayStart() + this.offset;
    }

    @Override
    public final Object[] internalArray() {
        return this.parent.internalArray();
    }
}
