/*
 * Runs the coordinator's IM room join and logs any Throwable instead of rethrowing it, so a join
 * error does not fail the calling coroutine.
 */
package app.liveroom

import app.player.log.LiveSdkLog
import sdk.runtime.ImRoomIntentTicket

internal class JoinIm(
  private val coordinator: LiveRoomCoordinator,
  private val roomRef: RoomSnapshot,
  private val gen: Int,
  private val rid: String,
  private val options: ImRoomIntentTicket?,
) {
  suspend fun run() {
    try {
      coordinator.joinImRoom(roomRef, gen, rid, options)
    } catch (e: Throwable) {
      LiveSdkLog.logError("LiveRoomCoord", "joinIm failed room=${roomRef.roomId}", e)
    }
  }
}
