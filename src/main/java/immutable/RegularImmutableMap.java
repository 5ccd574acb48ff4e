package immutable;

import java.util.Iterator;

import com.google.common.collect.ImmutableMap;

/**
 * A Guava ImmutableMap (the delegate) under the name the code uses.
 */
public final class RegularImmutableMap {
    public static final RegularImmutableMap EMPTY = new RegularImmutableMap(ImmutableMap.of());

    public final ImmutableMap delegate;

    public RegularImmutableMap(ImmutableMap delegate) {
        this.delegate = delegate;
    }

    public Object get(Object key) {
        return delegate.get(key);
    }

    public KeySet keySet() {
        return new KeySet(delegate);
    }

    /**
     * The keys of the map; newIterator walks them in insertion order.
     */
    public static final class KeySet {
        public final ImmutableMap map;

        public KeySet(ImmutableMap map) {
            this.map = map;
        }

        public Iterator newIterator() {
            return map.keySet().iterator();
        }
    }
}
