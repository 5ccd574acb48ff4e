package app.bundle;

/**
 * An asset entry of a bundle: its id in the registry and its descriptor, null until loaded.
 */
public final class BundleEntry {
    private final int id;
    private final BundleDescriptor descriptor;

    public BundleEntry(int id, BundleDescriptor descriptor) {
        this.id = id;
        this.descriptor = descriptor;
    }

    public int getId() {
        return id;
    }

    public BundleDescriptor getDescriptor() {
        return descriptor;
    }
}
