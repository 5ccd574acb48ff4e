package app.player

import sdk.runtime.SdkRuntime

/**
 * Queries about the player's pages (the rooms it has streams for).
 */
object PlayerPages {
  object RoomPrepared {
    /** Whether roomId is the RTC primary room and its stream is up. */
    @JvmStatic
    fun isPrimaryRoom(roomId: String): Boolean =
      roomId.isNotBlank() && SdkRuntime.rtc.roomId == roomId && LivePlayerController.isRoomActive(roomId)
  }
}
