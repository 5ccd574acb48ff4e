package kotlinjvm;

/**
 * Boolean cell shared between callbacks, as kotlin.jvm.internal.Ref.BooleanRef with its element
 * named value.
 */
public class BoolRef {
    public boolean value;
}
