/*
 * Entry-set view of a single-entry ImmutableMap that keeps the map together with its alternating
 * key/value array. Membership is decided by looking up the candidate entry's key in the map and
 * comparing values. Iteration and array copying go through an ImmutableMapEntryList, which is
 * built on first use and cached in the inherited asList field. Size is fixed at one.
 */
package app.codec;

import java.util.Iterator;
import java.util.Map;

import app.bootstrap.ImmutableMap;

public final class ImmutableMapEntrySet extends ImmutableSet {
    public final transient ImmutableMap map;
    public final transient int size;
    /**
     * Keys sit at even slots, each followed by its value at the next odd slot.
     */
    public final transient Object[] entries;

    public ImmutableMapEntrySet(ImmutableMap map, Object[] entries) {
        this.map = map;
        this.entries = entries;
        // Size is set to 1 whatever the length of entries, and ImmutableMapEntryList uses it as
        // its bound, so only slots 0 and 1 are ever exposed.
        this.size = 1;
    }

    @Override
    public final boolean contains(Object key) {
        if (key instanceof Map.Entry) {
            Map.Entry<?, ?> entry = (Map.Entry) key;
            Object objKey = entry.getKey();
            Object objValue = entry.getValue();
            // Gives true only for a non-null value equal to the map's value for that key; a null
            // value, a key the map lacks, or a value that differs gives false.
            if (objValue != null && objValue.equals(this.map.get(objKey))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int copyIntoArray(Object[] array) {
        // The list view is created once and then reused by both copyIntoArray and iterator.
        ImmutableList asList = this.asList;
        if (asList == null) {
            asList = new ImmutableMapEntryList(this);
            this.asList = asList;
        }
        return asList.copyIntoArray(array);
    }

    @Override
    public final Iterator iterator() {
        ImmutableList asList = this.asList;
        if (asList == null) {
            asList = new ImmutableMapEntryList(this);
            this.asList = asList;
        }
        return asList.listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
