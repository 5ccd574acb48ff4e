/*
 * Walks an ImmutableArrayList in both directions from a bounds-checked start, reading elements
 * through list.get. The size is captured once at construction, and cursor holds the position in
 * the range 0 to size; add and set always throw UnsupportedOperationException.
 */
package app.codec;

import java.util.ListIterator;
import java.util.NoSuchElementException;

import app.bootstrap.IndexChecks;
import app.iterators.BaseIterator;

public final class ImmutableListIterator extends BaseIterator implements ListIterator {

    /**
     * hasNext compares against this snapshot, not a fresh list.size().
     */
    public final int size;
    public final ImmutableArrayList list;
    public int cursor;

    public ImmutableListIterator(ImmutableArrayList list, int start) {
        super(2);
        this.size = list.size();
        // For size 3, start 3 is accepted and hasNext is then false; 4 or -1 throws.
        if (start < 0 || start > size) {
            throw new IndexOutOfBoundsException(IndexChecks.outOfBoundsMessage(start, size, "index"));
        }
        this.cursor = start;
        this.list = list;
    }

    public final Object getElement(int index) {
        return list.get(index);
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            // Returns the element at the old cursor, then advances, so cursor 0 yields index 0 and
            // leaves 1.
            return this.getElement(this.cursor++);
        }
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (!this.hasPrevious()) {
            throw new NoSuchElementException();
        } else {
            // Steps back before reading, so next() followed by previous() returns the same element
            // twice.
            return this.getElement(--this.cursor);
        }
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }
}
