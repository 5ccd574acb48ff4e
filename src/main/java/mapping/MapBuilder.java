package mapping;

import com.google.common.collect.ImmutableMap;

import immutable.RegularMap;

/**
 * Guava's ImmutableMap.Builder built with new; the second argument is unused.
 */
public final class MapBuilder {
    public final ImmutableMap.Builder builder;

    public MapBuilder(int expectedSize, int kind) {
        this.builder = ImmutableMap.builderWithExpectedSize(expectedSize);
    }

    public MapBuilder put(Object key, Object value) {
        builder.put(key, value);
        return this;
    }

    /**
     * The map; a key put twice fails, as in Guava.
     */
    public RegularMap build() {
        return new RegularMap(builder.buildOrThrow());
    }
}
