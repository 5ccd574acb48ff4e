package manifest;

import update.VersionManifest;

/**
 * A parsed manifest.json (ManifestParser.parse). code is the version code under the name the
 * installer reads; manifestId is the version name the page reports as its resource version.
 */
public final class ManifestInfo extends VersionManifest {
    public final long code;

    public ManifestInfo(long versionCode, String name, String version, String entry) {
        super(versionCode, name, version, entry);
        this.code = versionCode;
    }

    public String getManifestId() {
        return version;
    }
}
