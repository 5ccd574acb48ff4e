package U3;

/**
 * A Guava ImmutableList (the delegate) under its short name.
 */
public final class c0_2 extends L_2 {

    public c0_2(com.google.common.collect.ImmutableList delegate) {
        super(delegate);
    }
}
