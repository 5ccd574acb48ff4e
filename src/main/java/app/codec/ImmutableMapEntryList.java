/*
 * Presents the alternating key/value array of an ImmutableMapEntrySet as a read-only list of map
 * entries, one entry per key/value pair. get(i) reads slots 2i and 2i+1 and wraps them in a fresh
 * immutable entry, while size is read from the set, so the list never holds data of its own.
 */
package app.codec;

import java.util.AbstractMap;

import app.bootstrap.Checks;

public final class ImmutableMapEntryList extends ImmutableList {
    /**
     * Shared with the set: every call reads its entries array and size directly, so nothing is
     * copied into this list.
     */
    public final ImmutableMapEntrySet entrySet;

    public ImmutableMapEntryList(ImmutableMapEntrySet entrySet) {
        this.entrySet = entrySet;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against the set's size before any array slot is read, so it must
        // lie in [0, size).
        Checks.checkElementIndex(index, entrySet.size);
        // Keys and values are stored alternately in one array.
        Object[] entries = entrySet.entries;
        // Doubling the index finds the key slot; for index 0 the key is at slot 0 and the value at
        // slot 1.
        int offset = index + index;
        Object key = entries[offset];
        // An empty key or value slot is rejected with NullPointerException instead of producing an
        // entry that holds null.
        if (key == null) {
            throw new NullPointerException();
        }
        Object value = entries[offset + 1];
        if (value == null) {
            throw new NullPointerException();
        }
        // A new entry is built on every call, so two get(0) calls return equal but distinct
        // objects, and setValue on either throws UnsupportedOperationException.
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @Override
    public final int size() {
        return entrySet.size;
    }
}
