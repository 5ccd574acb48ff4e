/*
 * Key-set view of a one-entry ImmutableMap: membership is a map lookup, and iteration and array
 * copying are delegated to the supplied ImmutableKeyList.
 */
package app.codec;

import java.util.Iterator;

import app.bootstrap.ImmutableMap;

public final class ImmutableMapKeySet extends ImmutableSet {
    public final transient ImmutableMap map;
    public final transient ImmutableKeyList keyList;

    public ImmutableMapKeySet(ImmutableMap map, ImmutableKeyList keyList) {
        this.map = map;
        this.keyList = keyList;
    }

    @Override
    public final boolean contains(Object key) {
        // A key counts as present only when the map returns a non-null value for it, so any key
        // that map.get answers with null reads as absent.
        return this.map.get(key) != null;
    }

    @Override
    public final int copyIntoArray(Object[] array) {
        // Returns whatever count the key list reports after filling the array.
        return this.keyList.copyIntoArray(array);
    }

    @Override
    public final Iterator iterator() {
        return this.keyList.listIterator(0);
    }

    @Override
    public final int size() {
        // The backing map holds exactly one entry.
        return 1;
    }
}
