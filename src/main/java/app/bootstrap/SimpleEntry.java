/*
 * Holds a fixed key and value pair for map-entry style access. Both are public final fields, read
 * directly or through the getters, and the value passed to setValue is never stored.
 */
package app.bootstrap;

import java.io.Serializable;

/**
 * 不可修改的键值对，setValue 始终抛出 UnsupportedOperationException。
 */
public final class SimpleEntry extends BaseEntry implements Serializable {
    public final Object key;
    public final Object value;

    public SimpleEntry(Object key, Object value) {
        super(0);
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final Object setValue(Object value) {
        throw new UnsupportedOperationException();
    }
}
