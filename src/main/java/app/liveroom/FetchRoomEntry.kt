/*
 * Wraps one coordinator enter-room request as a suspend call that returns the room snapshot.
 */
package app.liveroom

import sdk.runtime.SdkRuntime
import live.feed.LiveFeedRoom

internal class FetchRoomEntry(
  private val coordinator: LiveRoomCoordinator,
  private val room: LiveFeedRoom,
) {
  /** 先尝试刷新访问令牌(失败忽略), 再请求入房; 拿不到结果则抛出 */
  suspend fun run(): RoomSnapshot {
    // Token-refresh errors are swallowed, so the enter request is still sent.
    runCatching { SdkRuntime.auth.ensureValidAccessToken(minValidSeconds = null) }
    return coordinator.requestEnterRoom(room) ?: error("enter room failed")
  }
}
