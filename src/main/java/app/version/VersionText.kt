package app.version

import manifest.ManifestEntry

/** Display text of the version info an error page's versionInfo action supplies. */
internal fun Any?.text(): String = (this as ManifestEntry).a()
