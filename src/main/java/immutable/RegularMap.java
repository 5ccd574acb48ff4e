package immutable;

import com.google.common.collect.ImmutableMap;

/**
 * A Guava ImmutableMap (the delegate) under the name the code uses.
 */
public final class RegularMap {
    public static final RegularMap EMPTY = new RegularMap(ImmutableMap.of());

    public final ImmutableMap delegate;

    public RegularMap(ImmutableMap delegate) {
        this.delegate = delegate;
    }

    public Object get(Object key) {
        return delegate.get(key);
    }
}
