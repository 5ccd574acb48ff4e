package n6;

/**
 * Boolean cell shared with a lambda, as kotlin.jvm.internal.Ref.BooleanRef; a is its element.
 */
public final class o_2 {
    public boolean a;
}
