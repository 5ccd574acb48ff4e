package i5

import manifest.ManifestEntry

/**
 * Version info of the running container: the SDK version and the version of the H5 package the
 * container loads (read from the package's manifest.json; empty and 0 until it is known).
 */
class e_2 @JvmOverloads constructor(
    @JvmField val h5Version: String = "",
    @JvmField val h5VersionCode: Long = 0L,
) : ManifestEntry {
    override val sdkVersion: String
        get() = SDK_VERSION

    override val h5ResourceVersion: String
        get() = h5Version

    /** The H5 package version the page config reports. */
    val packageVersion: String
        get() = h5Version

    override fun a(): String = "SDK $sdkVersion\nH5 ${h5Version.ifEmpty { "-" }} ($h5VersionCode)"

    override fun toString(): String = "LiveVersionInfo(sdkVersion=$sdkVersion, h5Version=$h5Version, h5VersionCode=$h5VersionCode)"

    companion object {
        /** Version of this SDK, sent as sdk_version and shown on the error page. */
        const val SDK_VERSION = "1.0.0"
    }
}
