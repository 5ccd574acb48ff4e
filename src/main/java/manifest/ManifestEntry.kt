package manifest

/**
 * The versions a request or a page load is tagged with: the SDK's own version and the version of
 * the H5 package being loaded.
 */
interface ManifestEntry {
    val sdkVersion: String
    val h5ResourceVersion: String

    /** The versions as display text, one per line. */
    fun a(): String
}
