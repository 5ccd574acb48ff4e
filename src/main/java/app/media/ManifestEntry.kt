package app.media

/** The H5 version entry that tags the bridge's HTTP and upload requests. */
typealias ManifestEntry = manifest.ManifestEntry
