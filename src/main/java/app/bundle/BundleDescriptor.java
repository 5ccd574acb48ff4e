package app.bundle;

/**
 * What a loaded asset entry describes: its path within the bundle.
 */
public final class BundleDescriptor {
    public final String path;

    public BundleDescriptor(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "BundleDescriptor(" + path + ")";
    }
}
