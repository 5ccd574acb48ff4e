/*
 * Fixed-length view into a region of another ArrayBackedList, starting at offset. Reads are
 * bounds-checked against length and then shifted by offset into the backing list, which also
 * supplies the internal array. Start and end indices are given in the backing list's coordinates.
 */
package app.bootstrap;

public final class OffsetSubList extends ArrayBackedList {
    public final transient int length;
    public final transient int offset;
    public final ArrayBackedList backing;

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, this.length);
        int i = this.offset + index;
        Object element = this.backing.get(i);
        return element;
    }

    @Override
    public final int getEndIndex() {
        // With backing start 2, offset 3 and length 4, the view covers absolute indices 5 to 9.
        return this.backing.getStartIndex() + this.offset + this.length;
    }

    @Override
    public final int getStartIndex() {
        return this.backing.getStartIndex() + this.offset;
    }

    @Override
    public final Object[] internalArray() {
        return this.backing.internalArray();
    }

    /**
     * Shifts the range and asks the backing list directly, so nested views do not stack. With
     * offset 5, subList(2, 4) becomes backing.subList(7, 9).
     */
    @Override
    public final ArrayBackedList subList(int fromIndex, int toIndex) {
        int length = this.length;
        IndexChecks.checkFromToIndex(fromIndex, toIndex, length);
        int offset = this.offset;
        int from = fromIndex + offset;
        int to = toIndex + offset;
        ArrayBackedList list = this.backing;
        ArrayBackedList subList = list.subList(from, to);
        return subList;
    }

    @Override
    public final int size() {
        return this.length;
    }

    /**
     * The constructor does no bounds checks; callers must make sure offset + length fits within
     * the backing list.
     */
    public OffsetSubList(ArrayBackedList list, int offset, int length) {
        super();
        this.backing = list;
        this.offset = offset;
        this.length = length;
    }
}
