package app.collection;

import app.bootstrap.ObservableListIterator;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * A list that tells when it goes from empty to non-empty (onBecameNonEmpty) and back
 * (onBecameEmpty). Its iterators check modCount so a change made around them is detected.
 */
public class ObservableList extends AbstractList {
    public final List items = new ArrayList();

    public int getModCount() {
        return modCount;
    }

    /** Called when the first element is added to an empty list. */
    public void onBecameNonEmpty() {
    }

    /** Called when the last element is removed. */
    public void onBecameEmpty() {
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public Object set(int index, Object element) {
        return items.set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        boolean wasEmpty = items.isEmpty();
        items.add(index, element);
        modCount++;
        if (wasEmpty) {
            onBecameNonEmpty();
        }
    }

    @Override
    public Object remove(int index) {
        Object removed = items.remove(index);
        modCount++;
        if (items.isEmpty()) {
            onBecameEmpty();
        }
        return removed;
    }

    @Override
    public ListIterator listIterator() {
        return new ObservableListIterator(this);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ObservableListIterator(this, index);
    }
}
