package update;

/**
 * A package update that was downloaded, checked and installed: the version name (its directory
 * under packages/) and its version code.
 */
public final class UpdateResult {
    public final String version;
    public final long versionCode;

    public UpdateResult(String version, long versionCode) {
        this.version = version;
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        return "UpdateResult(version=" + version + ", versionCode=" + versionCode + ")";
    }
}
