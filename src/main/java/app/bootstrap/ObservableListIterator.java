/*
 * Wraps a ListIterator over an ObservableList, calling validateIterator before each delegated
 * operation. add also notifies the list through onBecameNonEmpty when it inserts the first element
 * into an empty list. The index constructor positions the delegate on the list's items, while the
 * other constructor leaves the delegate choice to the superclass.
 */
package app.bootstrap;

import app.collection.ObservableList;

import java.util.List;
import java.util.ListIterator;

public final class ObservableListIterator extends MediaGateContinuation implements ListIterator {
    public final ObservableList list;

    public ObservableListIterator(ObservableList observableList) {
        super(observableList);
        this.list = observableList;
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        // Emptiness has to be read before the insert, because afterwards the list is never empty
        // and the transition could not be detected.
        boolean wasEmpty = this.list.isEmpty();
        super.validateIterator();
        ((ListIterator) this.delegate).add(obj);
        if (wasEmpty) {
            this.list.onBecameNonEmpty();
        }
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        super.validateIterator();
        return ((ListIterator) this.delegate).hasPrevious();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        super.validateIterator();
        return ((ListIterator) this.delegate).nextIndex();
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        super.validateIterator();
        return ((ListIterator) this.delegate).previous();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        super.validateIterator();
        return ((ListIterator) this.delegate).previousIndex();
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        // set replaces an element without changing the size, so no emptiness notification is
        // needed.
        super.validateIterator();
        ((ListIterator) this.delegate).set(obj);
    }

    /**
     * The index goes straight to List.listIterator, which throws IndexOutOfBoundsException for
     * values outside 0 to size.
     */
    public ObservableListIterator(ObservableList observableList, int index) {
        super(observableList, ((List) observableList.items).listIterator(index));
        this.list = observableList;
    }
}
