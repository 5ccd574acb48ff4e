package immutable;

/**
 * A Guava ImmutableList (the delegate) under the name the code uses.
 */
public final class RegularList extends StringUtils {
    public static final RegularList EMPTY = new RegularList(com.google.common.collect.ImmutableList.of());

    public RegularList(com.google.common.collect.ImmutableList delegate) {
        super(delegate);
    }
}
