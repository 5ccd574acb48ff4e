package Z5;

import java.util.Iterator;
import java.util.ListIterator;

/**
 * Iterator of a reversed list view; b is the list iterator that moves backwards over the original.
 */
public final class x_2 implements Iterator {
    public final ListIterator b;

    public x_2(ListIterator delegateIterator) {
        this.b = delegateIterator;
    }

    @Override
    public boolean hasNext() {
        return b.hasPrevious();
    }

    @Override
    public Object next() {
        return b.previous();
    }

    @Override
    public void remove() {
        b.remove();
    }
}
