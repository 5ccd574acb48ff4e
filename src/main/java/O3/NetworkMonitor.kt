package O3

/** The runtime's default-network tracker (LiveSDK builds it with the active network). */
typealias NetworkMonitor = app.net.NetworkMonitor
