/*
 * One-element immutable set. Iteration and copying are delegated to an OffsetSlice, and membership
 * is looked up in a ContainerPage.
 */
package app.bootstrap;

import java.util.Iterator;

public final class SingleEntrySet extends AbstractImmutableSet {
    public final transient OffsetSlice list;
    public final transient ContainerPage map;

    public SingleEntrySet(ContainerPage container, OffsetSlice single) {
        this.map = container;
        this.list = single;
    }

    @Override
    public final Iterator iterator() {
        return this.list.listIterator(0);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final int copyInto(int fromIndex, Object[] destination) {
        return this.list.copyInto(fromIndex, destination);
    }

    @Override
    public final boolean contains(Object object) {
        // This uses the object as a map key and tests for a non-null value. It does not compare
        // the object with the stored entry.
        return this.map.get(object) != null;
    }
}
