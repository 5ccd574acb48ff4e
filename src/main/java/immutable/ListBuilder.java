/*
 * Collects elements in a Guava builder presized by expectedSize; build wraps the result as a
 * RegularImmutableList.
 */
package immutable;

/**
 * Guava's ImmutableList.Builder built with new.
 */
public final class ListBuilder {
    public final com.google.common.collect.ImmutableList.Builder builder;

    public ListBuilder(int expectedSize) {
        this.builder = com.google.common.collect.ImmutableList.builderWithExpectedSize(expectedSize);
    }

    public ListBuilder add(Object element) {
        // Guava's builder rejects a null element with NullPointerException.
        builder.add(element);
        return this;
    }

    public RegularImmutableList build() {
        return new RegularImmutableList(builder.build());
    }
}
