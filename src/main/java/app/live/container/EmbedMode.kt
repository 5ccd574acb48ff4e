package app.live.container

/** The embed mode of LiveSDK.createFragment is the tab placement the page is told about. */
typealias EmbedMode = TabPlacement

/** The value sent to the page as "embedMode", e.g. "bottom-tabs". */
fun TabPlacement.wireName(): String = h5Value
