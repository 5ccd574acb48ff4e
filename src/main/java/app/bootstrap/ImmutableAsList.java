/*
 * Read-only list view of a MapEntrySet, sized by its size field and built from its interleaved key
 * and value slots.
 */
package app.bootstrap;

import java.util.AbstractMap;
import java.util.Objects;

public final class ImmutableAsList extends ImmutableList {
    public final MapEntrySet map;

    public ImmutableAsList(MapEntrySet map) {
        this.map = map;
    }

    @Override
    public final Object get(int index) {
        MapEntrySet mapEntrySet = this.map;
        IndexChecks.checkIndex(index, mapEntrySet.size);
        Object[] entries = mapEntrySet.entries;
        // Entry i reads its key from slot 2i and value from 2i+1, e.g. index 1 uses slots 2 and 3;
        // a null in either throws, and each call builds a new entry.
        Object k = entries[index * 2];
        Objects.requireNonNull(k);
        Object v = entries[(index * 2) + 1];
        Objects.requireNonNull(v);
        return new AbstractMap.SimpleImmutableEntry(k, v);
    }

    @Override
    public final int size() {
        return this.map.size;
    }

}
