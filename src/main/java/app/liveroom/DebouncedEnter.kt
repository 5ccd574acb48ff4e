/*
 * Waits a fixed delay, then enters the target room only if the host's current room still has the
 * same id; otherwise it logs a drop and returns without entering.
 */
package app.liveroom

import kotlinx.coroutines.delay
import live.feed.LiveFeedRoom
import live.feed.RtcPerfLog
import app.player.log.LiveSdkLog

/**
 * 延迟 150ms 后确认 pager 仍停在同一房间才入房, 否则丢弃
 */
internal class DebouncedEnter(
  private val coordinator: LiveRoomCoordinator,
  private val target: LiveFeedRoom,
) {
  suspend fun run() {
    delay(150L)
    // A null current room also fails this check, so the enter is dropped.
    if (coordinator.host.currentRoom()?.roomId != target.roomId) {
      RtcPerfLog.logEnterDropped(target.roomId, "pager_moved")
      LiveSdkLog.logInfo("LiveRoomCoord", "drop debounced settle room=${target.roomId} pager moved")
      return
    }
    RtcPerfLog.logDebouncedEnter(
      "debounced_enter",
      target.roomId,
      "hasCred=${target.isStreamable()} debounceMs=150",
    )
    coordinator.enterRoom(target, false, true)
  }
}
