/*
 * Exposes a Guava ImmutableList as a java.util.AbstractList. get and size drive the inherited
 * iteration, equality and hashing, while indexOf, contains and subList go straight to the
 * delegate. The inherited add, set and remove throw UnsupportedOperationException.
 */
package immutable;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

/**
 * A Guava ImmutableList (the delegate) under the name the code uses.
 */
public class ImmutableList extends AbstractList implements RandomAccess {
    public final com.google.common.collect.ImmutableList delegate;

    public ImmutableList(com.google.common.collect.ImmutableList delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get(int index) {
        return delegate.get(index);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public int indexOf(Object element) {
        return delegate.indexOf(element);
    }

    @Override
    public boolean contains(Object element) {
        return delegate.contains(element);
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        // Returns the delegate's own Guava sublist, not a wrapped ImmutableList.
        return delegate.subList(fromIndex, toIndex);
    }

    /**
     * Guava's shared empty list iterator.
     */
    public static final ListCursor CURSOR = new ListCursor(com.google.common.collect.ImmutableList.of().listIterator());

    /**
     * Guava's copyOf throws NullPointerException on a null element.
     */
    public static ImmutableList copyOf(Collection elements) {
        return new ImmutableList(com.google.common.collect.ImmutableList.copyOf(elements));
    }
}
