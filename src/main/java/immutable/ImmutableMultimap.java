/*
 * Wraps a Guava ImmutableListMultimap; get wraps the delegate's list for a key, which is empty
 * rather than null when the key is absent.
 */
package immutable;

import com.google.common.collect.ImmutableListMultimap;

/**
 * A Guava ImmutableListMultimap (the delegate); map is its asMap() view.
 */
public final class ImmutableMultimap {
    public final ImmutableListMultimap delegate;
    public final RegularImmutableMap map;

    public ImmutableMultimap(ImmutableListMultimap delegate) {
        this.delegate = delegate;
        this.map = new RegularImmutableMap(delegate.asMap());
    }

    public ImmutableList get(Object key) {
        return new ImmutableList(delegate.get(key));
    }
}
