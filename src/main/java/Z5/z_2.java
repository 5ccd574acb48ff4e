package Z5;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Read-only reversed view of a list (CollectionsKt.asReversed); kind is unused.
 */
public final class z_2 extends AbstractList {
    public final List delegate;
    public final List reversed;

    public z_2(int kind, List delegate) {
        this.delegate = delegate;
        this.reversed = CollectionsKt.asReversed(delegate);
    }

    @Override
    public Object get(int index) {
        return reversed.get(index);
    }

    @Override
    public int size() {
        return reversed.size();
    }

    /**
     * Walks the list backwards; the returned x_2 exposes the underlying list iterator as b.
     */
    @Override
    public Iterator iterator() {
        return new x_2(delegate.listIterator(delegate.size()));
    }
}
