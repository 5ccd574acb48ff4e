package app.codec;

import java.util.ListIterator;

import app.bootstrap.ArrayBackedList;

/**
 * Read-only random-access list: app.bootstrap.ArrayBackedList under this package's name, iterated
 * by ImmutableListIterator and viewed in part by ImmutableSubList.
 */
public abstract class ImmutableArrayList extends ArrayBackedList {

    @Override
    public ListIterator listIterator(int index) {
        return new ImmutableListIterator(this, index);
    }

    @Override
    public ImmutableArrayList subList(int from, int to) {
        return (ImmutableArrayList) super.subList(from, to);
    }

    @Override
    protected ArrayBackedList subListView(int offset, int length) {
        return new ImmutableSubList(this, offset, length);
    }
}
