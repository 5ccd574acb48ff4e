package U3;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

/**
 * A Guava ImmutableList (the delegate) under its short name.
 */
public class L_2 extends AbstractList implements RandomAccess {
    public final com.google.common.collect.ImmutableList delegate;

    public L_2(com.google.common.collect.ImmutableList delegate) {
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
        return delegate.subList(fromIndex, toIndex);
    }

    public static L_2 p(Collection elements) {
        return new L_2(com.google.common.collect.ImmutableList.copyOf(elements));
    }

    public static L_2 t(Object element) {
        return new L_2(com.google.common.collect.ImmutableList.of(element));
    }
}
