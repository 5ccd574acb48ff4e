/*
 * Shows the room pager for the target through the coordinator's host.
 */
package app.liveroom

import live.feed.LiveFeedRoom

internal class RoomSettleCoroutine(
  private val coordinator: LiveRoomCoordinator,
  private val target: LiveFeedRoom,
) {
  suspend fun run() {
    coordinator.host.showRoomPager(target)
  }
}
