package app.live.manifest

/** The version info built from a loaded H5 manifest. */
typealias ManifestEntry = i5.e_2
