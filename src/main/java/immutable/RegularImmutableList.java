package immutable;

/**
 * A Guava ImmutableList (the delegate) under the name the code uses.
 */
public final class RegularImmutableList extends ImmutableList {
    public static final RegularImmutableList EMPTY = new RegularImmutableList(com.google.common.collect.ImmutableList.of());

    public RegularImmutableList(com.google.common.collect.ImmutableList delegate) {
        super(delegate);
    }
}
