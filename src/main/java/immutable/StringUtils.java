package immutable;


/**
 * A Guava ImmutableList (the delegate) under the name the code uses.
 */
public class StringUtils extends immutable.ImmutableList {
    public StringUtils(com.google.common.collect.ImmutableList delegate) {
        super(delegate);
    }

    /**
     * Guava's shared empty list iterator.
     */
    public static final EncodingMode emptyIterator = new EncodingMode(com.google.common.collect.ImmutableList.of().listIterator());
}
