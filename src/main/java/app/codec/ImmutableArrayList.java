package app.codec;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

/**
 * Read-only random-access list. Subclasses supply get and size; iteration, search, sub-lists,
 * equality and hashing follow from them.
 */
public abstract class ImmutableArrayList extends ImmutableCollection implements List, RandomAccess {

    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ImmutableListIterator(this, index);
    }

    @Override
    public int indexOf(Object element) {
        if (element == null) {
            return -1;
        }
        int n = size();
        for (int i = 0; i < n; i++) {
            if (element.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object element) {
        if (element == null) {
            return -1;
        }
        for (int i = size() - 1; i >= 0; i--) {
            if (element.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean contains(Object element) {
        return indexOf(element) >= 0;
    }

    /**
     * The elements from (inclusive) to to (exclusive): this list itself when that is all of it,
     * otherwise a view sharing these elements.
     */
    @Override
    public ImmutableArrayList subList(int from, int to) {
        Objects.checkFromToIndex(from, to, size());
        int length = to - from;
        if (length == size()) {
            return this;
        }
        return new ImmutableSubList(this, from, length);
    }

    @Override
    public int copyIntoArray(Object[] array) {
        int n = size();
        for (int i = 0; i < n; i++) {
            array[i] = get(i);
        }
        return n;
    }

    @Override
    public final boolean addAll(int index, Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof List)) {
            return false;
        }
        List<?> that = (List<?>) object;
        int n = size();
        if (n != that.size()) {
            return false;
        }
        Iterator<?> other = that.iterator();
        for (int i = 0; i < n; i++) {
            if (!Objects.equals(get(i), other.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        int n = size();
        for (int i = 0; i < n; i++) {
            Object element = get(i);
            hash = 31 * hash + (element == null ? 0 : element.hashCode());
        }
        return hash;
    }
}
