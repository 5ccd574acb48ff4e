/*
 * Forwards one room to the host's showRoomPager and returns once that call finishes.
 */
package app.liveroom

import live.feed.LiveFeedRoom

/**
 * 交由 host 处理该房间的展示
 */
internal class WarmUpRoom(
  private val coordinator: LiveRoomCoordinator,
  private val room: LiveFeedRoom,
) {
  suspend fun run() {
    coordinator.host.showRoomPager(room)
  }
}
