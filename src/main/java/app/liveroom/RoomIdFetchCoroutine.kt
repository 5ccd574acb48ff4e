package app.liveroom

import live.feed.LiveFeedRoom
import sdk.runtime.SdkRuntime

internal class RoomIdFetchCoroutine(
  private val coordinator: LiveRoomCoordinator,
  private val target: LiveFeedRoom,
) {
  suspend fun run(): RoomSnapshot {
    // A failed token refresh does not stop the enter request.
    runCatching { SdkRuntime.auth.ensureValidAccessToken(null) }
    // A null response becomes an IllegalStateException, so callers see a failure rather than a
    // missing snapshot.
    return LiveRoomCoordinator.requestEnterRoom(coordinator, target)
      ?: error("enter room failed")
  }
}
