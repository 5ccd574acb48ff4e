package i5;

import manifest.ManifestEntry;

/**
 * The H5 version entry under the name the container's Java code uses for it (ManifestLoader builds
 * it, LiveLoadCoroutine hands it to the bridge and to the live-module entry record).
 */
public class e_2 extends ManifestEntry {
    public e_2() {
        super();
    }

    public e_2(String h5Version, long h5VersionCode, int packageVersion) {
        super(h5Version, h5VersionCode, packageVersion);
    }
}
