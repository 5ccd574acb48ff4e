/*
 * Read-only list view of size one over an array, starting at an offset.
 */
package app.bootstrap;

public final class OffsetSlice extends ImmutableListBase {
    public final transient int offset;
    public final transient int size;
    public final transient Object[] elements;

    public OffsetSlice(int index, Object[] elements) {
        this.elements = elements;
        this.offset = index;
        this.size = 1;
    }

    @Override
    public final Object get(int i) {
        IndexChecks.checkIndex(i, this.size);
        // Elements sit in every second slot after the offset, so index i reads elements[2i +
        // offset]. Only i = 0 passes the check.
        Object obj = this.elements[i + i + this.offset];
        // getClass forces a NullPointerException when the element is null.
        obj.getClass();
        return obj;
    }

    @Override
    public final int size() {
        return this.size;
    }

}
