/*
 * Wraps Guava lists in the immutable.ImmutableList subtype; the static factories build the Guava
 * delegate first, then wrap it.
 */
package U3;

import java.util.Collection;

/**
 * A Guava ImmutableList (the delegate) under its short name.
 */
public class L_2 extends immutable.ImmutableList {
    public L_2(com.google.common.collect.ImmutableList delegate) {
        super(delegate);
    }

    /**
     * Guava's copyOf rejects null elements with NullPointerException.
     */
    public static L_2 p(Collection elements) {
        return new L_2(com.google.common.collect.ImmutableList.copyOf(elements));
    }

    public static L_2 t(Object element) {
        return new L_2(com.google.common.collect.ImmutableList.of(element));
    }
}
