/*
 * Immutable set of map entries, backed by a ContainerPage and an entry array. Iteration and
 * copying go through an EntryListView that is created lazily and cached in asListView. Membership
 * is checked against the map, not the array.
 */
package app.bootstrap;

import java.util.Iterator;
import java.util.Map;

public final class MapEntrySet extends AbstractImmutableSet {
    public final transient ContainerPage map;
    public final transient int size;
    public final transient Object[] entries;

    public MapEntrySet(ContainerPage container, Object[] entries) {
        this.map = container;
        this.entries = entries;
        // The size is fixed at 1, whatever the array holds.
        this.size = 1;
    }

    @Override
    public final Iterator iterator() {
        // The list view is built on first use, and iterator and copyInto then share it.
        ImmutableListBase listView = this.asListView;
        if (listView == null) {
            listView = new EntryListView(this);
            this.asListView = listView;
        }
        return listView.listIterator(0);
    }

    @Override
    public final int copyInto(int fromIndex, Object[] destination) {
        ImmutableListBase listView = this.asListView;
        if (listView == null) {
            listView = new EntryListView(this);
            this.asListView = listView;
        }
        return listView.copyInto(fromIndex, destination);
    }

    @Override
    public final boolean contains(Object object) {
        if (!(object instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) object;
        Object key = entry.getKey();
        Object value = entry.getValue();
        // An entry matches only when its value is non-null and equals the map's value for that
        // key, so an entry with a null value never matches.
        return value != null && value.equals(this.map.get(key));
    }

    @Override
    public final int size() {
        return this.size;
    }
}
