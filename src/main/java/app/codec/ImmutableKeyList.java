package app.codec;

import java.util.Objects;

/**
 * Keys (offset 0) or values (offset 1) of a map stored as alternating keys and values. The map
 * holds one entry, so the list has one element.
 */
public final class ImmutableKeyList extends ImmutableList {
    public final transient Object[] entries;
    public final transient int offset;

    public ImmutableKeyList(Object[] entries, int offset) {
        this.entries = entries;
        this.offset = offset;
    }

    @Override
    public final Object get(int index) {
        Objects.checkIndex(index, 1);
        Object element = this.entries[index + index + this.offset];
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final int size() {
        return 1;
    }
}
