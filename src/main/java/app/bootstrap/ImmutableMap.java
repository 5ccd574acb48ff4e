package app.bootstrap;

import java.util.AbstractMap;

/**
 * Read-only map: put, remove and clear throw UnsupportedOperationException. Subclasses supply the
 * entry set.
 */
public abstract class ImmutableMap extends AbstractMap {

    @Override
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void putAll(java.util.Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
