package live.feed

import app.player.LivePlayerController

/**
 * Work for one feed room, run on the pager's thread. Kind 0: the room's first frame arrived in
 * room mode, so its stream is attached to the centre texture and the cover follows its readiness.
 */
class FeedTask(
  private val controller: LiveFeedController,
  private val room: LiveFeedRoom,
  private val kind: Int,
) : () -> Unit {
  override fun invoke() {
    when (kind) {
      0 -> {
        if (controller.currentRoom()?.roomId != room.roomId) return
        val texture = controller.pager.textureAt(1)
        if (texture != null) {
          LivePlayerController.attachSurface(room, texture)
        }
        controller.updateCoverForRoom(room.roomId)
      }
      else -> controller.ensurePreview(room)
    }
  }
}
