package collections;

import java.util.Collection;
import java.util.Iterator;

/**
 * Iterable view of the given elements, as ArraysKt.asIterable gives for an array.
 */
public final class ArrayIterable implements Iterable {
    public final Iterable elements;

    public ArrayIterable(Collection elements) {
        this.elements = elements;
    }

    @Override
    public Iterator iterator() {
        return elements.iterator();
    }
}
