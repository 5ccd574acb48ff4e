package update;

/**
 * The fields of an H5 package's manifest.json that version selection reads: version_code, name,
 * version and entry (the page file, relative to the package directory).
 */
public class VersionManifest {
    public final long versionCode;
    public final String name;
    public final String version;
    public final String entry;

    public VersionManifest(long versionCode, String name, String version, String entry) {
        this.versionCode = versionCode;
        this.name = name;
        this.version = version;
        this.entry = entry;
    }

    @Override
    public String toString() {
        return "VersionManifest(name=" + name + ", version=" + version + ", versionCode=" + versionCode
                + ", entry=" + entry + ")";
    }
}
