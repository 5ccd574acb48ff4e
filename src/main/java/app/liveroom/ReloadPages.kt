/*
 * Used by EnterRoomById, which runs it on the main dispatcher and then searches the host for the
 * room.
 */
package app.liveroom

import live.feed.RoomType
import live.feed.LiveFeedRoom

/**
 * 全量重载房间池: 先 `showPager`, 再以非就地方式调 `applyRoomPool`
 */
internal class ReloadPages(
  private val coordinator: LiveRoomCoordinator,
  private val pages: List<LiveFeedRoom>,
  private val atRoom: String?,
  private val context: RoomType?,
  private val gen: Int,
  private val forceReload: Boolean,
) {
  suspend fun run() {
    val host = coordinator.host
    host.showPager()
    // atRoom may be null here.
    host.applyRoomPool(pages, atRoom, context, false, gen, forceReload)
  }
}
