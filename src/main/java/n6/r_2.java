package n6;

/**
 * Object cell shared with a lambda, as kotlin.jvm.internal.Ref.ObjectRef; a is its element.
 */
public final class r_2 {
    public Object a;
}
