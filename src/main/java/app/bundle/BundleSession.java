package app.bundle;

/**
 * A bundle being assembled: its registry, whether any entry has loaded, and a revision that
 * refresh advances so observers can tell the content changed.
 */
public final class BundleSession {
    public final BundleRegistry registry = new BundleRegistry();
    public boolean loaded;
    public int revision;

    public void refresh() {
        revision++;
    }
}
