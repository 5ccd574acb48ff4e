package app.bundle;

/**
 * Holds a bundle session and the path of the asset most recently resolved for it.
 */
public final class BundleHolder {
    public final BundleSession session;
    public String path;

    public BundleHolder(BundleSession session) {
        this.session = session;
    }
}
