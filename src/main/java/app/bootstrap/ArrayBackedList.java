package app.bootstrap;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

import app.codec.ImmutableCollection;

/**
 * Read-only random-access list. Subclasses supply get and size; iteration, search, sub-lists,
 * equality and hashing follow from them. It is an ImmutableCollection (so an m3.t_2) as well, so
 * that app.codec.ImmutableArrayList can be this class under that package's name.
 */
public abstract class ArrayBackedList extends ImmutableCollection implements List, RandomAccess {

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
        return new IndexedListIterator(this, index);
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
     * The elements from fromIndex (inclusive) to toIndex (exclusive): this list itself when that
     * is all of it, otherwise a view sharing these elements.
     */
    @Override
    public ArrayBackedList subList(int fromIndex, int toIndex) {
        Objects.checkFromToIndex(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        if (length == size()) {
            return this;
        }
        return subListView(fromIndex, length);
    }

    /** The view behind subList: length elements from offset on, sharing these elements. */
    protected ArrayBackedList subListView(int offset, int length) {
        return new OffsetSubList(this, offset, length);
    }

    @Override
    public int copyIntoArray(int offset, Object[] dst) {
        int n = size();
        for (int i = 0; i < n; i++) {
            dst[offset + i] = get(i);
        }
        return offset + n;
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
