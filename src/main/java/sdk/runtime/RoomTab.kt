package sdk.runtime

/** The container's navigation mode, named RoomTab by the bridge config. */
typealias RoomTab = NavigationMode
