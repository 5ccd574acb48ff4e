package app.live.manifest

/** The H5 version entry as the container's Kotlin code names it. */
typealias ManifestEntry = i5.e_2
