/*
 * Walks a list through a cursor that sits between elements: next reads at position then advances,
 * previous steps back then reads, so alternating calls return the same element.
 */
package m3;

import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * Read-only list iterator over a list, by index; add, set and remove throw. The size is read once,
 * at construction.
 */
public final class v_2 implements ListIterator {
    public final List list;
    public final int size;
    public int position;

    public v_2(List list, int position) {
        this.list = list;
        this.size = list.size();
        // Position may equal size, which starts the cursor after the last element; for an empty
        // list only 0 passes.
        Objects.checkIndex(position, this.size + 1);
        this.position = position;
    }

    @Override
    public boolean hasNext() {
        return position < size;
    }

    @Override
    public boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(position++);
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // From position 3 this returns element 2 and leaves position 2, so a following next
        // returns element 2 again.
        return list.get(--position);
    }

    @Override
    public int nextIndex() {
        return position;
    }

    @Override
    public int previousIndex() {
        // Returns -1 at the start, as ListIterator requires.
        return position - 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
