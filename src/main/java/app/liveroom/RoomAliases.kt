package app.liveroom

/** Overlay stage of the room container (feed preview, live room, error). */
typealias RoomStage = LiveOverlay

/** The same overlay stage, under the name the enter coroutine uses. */
typealias RoomState = LiveOverlay

/** The enter response of a room, parsed into LiveEnterSession. */
typealias RoomSnapshot = LiveEnterSession
