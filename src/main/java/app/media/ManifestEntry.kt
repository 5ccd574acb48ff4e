package app.media

/** The version tag bridge requests carry. */
typealias ManifestEntry = manifest.ManifestEntry
