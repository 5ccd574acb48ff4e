package version

/** LiveBridge's name for the container version info. */
typealias LiveVersionInfo = i5.e_2
