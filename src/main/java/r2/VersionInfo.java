/*
 * Holds the four parts of a version and prints them back in the same form.
 */
package r2;

/** A parsed "major.minor.patch[-description]" version. */
public final class VersionInfo {
    public final int major;
    public final int minor;
    public final int patch;
    public final String description;

    public VersionInfo(int major, int minor, int patch, String description) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.description = description;
    }

    @Override
    public String toString() {
        // An empty description drops the hyphen: (1, 2, 3, "") prints 1.2.3, while (1, 2, 3,
        // "beta") prints 1.2.3-beta.
        return major + "." + minor + "." + patch + (description.isEmpty() ? "" : "-" + description);
    }
}
