package manifest;

import i5.ResourceLifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The version of the H5 bundle the container loaded (read from the manifest.json beside its entry
 * page by ManifestLoader) together with this SDK's version. It is reported to the backend on
 * live-module entry and tags the page's bridge requests.
 */
public class ManifestEntry implements ResourceLifecycle {
    /** Version of this SDK as reported in sdk_version. */
    public static final String SDK_VERSION = "1.0.0";

    /** Manifest "version" of the loaded bundle; empty when no manifest could be read. */
    public final String h5Version;
    /** Manifest "version_code"; 0 when unknown. */
    public final long h5VersionCode;
    /** Layout version of the H5 package format. */
    public final int packageVersion;

    /**
     * No bundle loaded yet: empty version, code 0.
     */
    public ManifestEntry() {
        this("", 0L, 1);
    }

    public ManifestEntry(String h5Version, long h5VersionCode, int packageVersion) {
        this.h5Version = h5Version == null ? "" : h5Version;
        this.h5VersionCode = h5VersionCode;
        this.packageVersion = packageVersion;
    }

    public final String getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * The value sent as h5_resource_version: the bundle's manifest version.
     */
    public final String getH5ResourceVersion() {
        return h5Version;
    }

    /**
     * Text shown on the error page: the SDK version, then the H5 version and code.
     */
    public final String a() {
        String h5 = h5Version.trim().isEmpty() ? "-" : h5Version;
        return "SDK " + SDK_VERSION + "\nH5 " + h5 + " (" + h5VersionCode + ")";
    }

    @Override
    public Map<String, String> headers() {
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        headers.put("X-Live-Sdk-Version", SDK_VERSION);
        // A bundle whose manifest could not be read sends no H5 version.
        if (!h5Version.trim().isEmpty()) {
            headers.put("X-Live-H5-Version", h5Version);
        }
        return headers;
    }

    @Override
    public String toString() {
        return "ManifestEntry(sdkVersion=" + SDK_VERSION + ", h5Version=" + h5Version + ", h5VersionCode="
                + h5VersionCode + ", packageVersion=" + packageVersion + ')';
    }
}
