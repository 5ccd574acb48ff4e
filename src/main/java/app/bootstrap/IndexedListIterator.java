/*
 * Read-only ListIterator over an ArrayBackedList. It moves a cursor between 0 and a size captured
 * at construction, and every read goes through list.get. The add and set methods throw
 * UnsupportedOperationException.
 */
package app.bootstrap;

import java.util.ListIterator;
import java.util.NoSuchElementException;

import app.collect.IteratorBase;

public final class IndexedListIterator extends IteratorBase implements ListIterator {

    public final int size;
    public int cursor;
    public final ArrayBackedList list;

    public final Object getElement(int i) {
        return this.list.get(i);
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        // Compares against the size captured at construction, so elements added to the list later
        // are never reached.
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
        }
        // Reads the element at the cursor, then advances. With size 3 and cursor 2, this returns
        // element 2 and leaves the cursor at 3, so hasNext becomes false.
        return getElement(this.cursor++);
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (!this.hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Decrements before reading, so calling previous right after next returns the same element
        // again.
        return getElement(--this.cursor);
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

    public IndexedListIterator(ArrayBackedList list, int i) {
        super(1);
        int size = list.size();
        // A start index equal to size is allowed; the iterator then begins at the end, and only
        // previous yields elements.
        if (i < 0 || i > size) {
            throw new IndexOutOfBoundsException(IndexChecks.formatIndexMessage(i, size, "index"));
        }
        this.size = size;
        this.cursor = i;
        this.list = list;
    }
}
