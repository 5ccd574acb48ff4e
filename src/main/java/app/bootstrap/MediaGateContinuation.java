package app.bootstrap;

import app.collection.ObservableList;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

/**
 * Iterator over an ObservableList's items. validateIterator fails once the list was changed other
 * than through this iterator; removing the last element through it tells the list it became
 * empty.
 */
public class MediaGateContinuation implements Iterator {
    public final ObservableList owner;
    public final Iterator delegate;
    private int expectedModCount;

    public MediaGateContinuation(ObservableList owner) {
        this(owner, ((List) owner.items).listIterator());
    }

    public MediaGateContinuation(ObservableList owner, Iterator delegate) {
        this.owner = owner;
        this.delegate = delegate;
        this.expectedModCount = owner.getModCount();
    }

    public void validateIterator() {
        if (owner.getModCount() != expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public boolean hasNext() {
        validateIterator();
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        validateIterator();
        return delegate.next();
    }

    @Override
    public void remove() {
        validateIterator();
        delegate.remove();
        if (owner.isEmpty()) {
            owner.onBecameEmpty();
        }
    }
}
