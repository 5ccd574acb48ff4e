package internal;

/**
 * The object cell kotlinjvm.SnapshotOptions under a second package name.
 */
public class SnapshotOptions extends kotlinjvm.SnapshotOptions {
}
