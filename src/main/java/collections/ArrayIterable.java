package collections;

import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

/**
 * Iterable view of the given elements (CollectionsKt.asIterable).
 */
public final class ArrayIterable implements Iterable {
    public final Iterable elements;

    public ArrayIterable(Collection elements) {
        this.elements = CollectionsKt.asIterable(elements);
    }

    @Override
    public Iterator iterator() {
        return elements.iterator();
    }
}
