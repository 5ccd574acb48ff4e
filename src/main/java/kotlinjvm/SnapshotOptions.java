package kotlinjvm;

/**
 * Object cell shared between callbacks, as kotlin.jvm.internal.Ref.ObjectRef with its element
 * named timeoutTask.
 */
public class SnapshotOptions {
    public Object timeoutTask;
}
