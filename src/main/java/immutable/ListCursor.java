/*
 * Forwards every read and position query to the delegate. remove, set and add are inherited from
 * Guava's UnmodifiableListIterator and throw UnsupportedOperationException, so nothing can change
 * the list through it.
 */
package immutable;

import java.util.ListIterator;

import com.google.common.collect.UnmodifiableListIterator;

/**
 * A Guava UnmodifiableListIterator over another list iterator.
 */
public class ListCursor extends UnmodifiableListIterator {
    public final ListIterator delegate;

    public ListCursor(ListIterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        return delegate.next();
    }

    @Override
    public boolean hasPrevious() {
        return delegate.hasPrevious();
    }

    @Override
    public Object previous() {
        return delegate.previous();
    }

    @Override
    public int nextIndex() {
        // Indices are the delegate's, so a cursor over listIterator(3) reports 3 first.
        return delegate.nextIndex();
    }

    @Override
    public int previousIndex() {
        return delegate.previousIndex();
    }
}
