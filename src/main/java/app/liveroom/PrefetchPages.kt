/*
 * Passes its pages straight to the host's applyRoomPool at atRoom, without first calling showPager
 * as ReloadPages does. The secondary constructor ignores its continuation argument, and invoke
 * simply calls run, so the class can be launched as a suspend block taking a CoroutineScope.
 */
package app.liveroom

import live.feed.RoomType
import live.feed.LiveFeedRoom
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * 就地补充房间池: `applyRoomPool` 第四参数为 true
 */
internal class PrefetchPages(
  private val coordinator: LiveRoomCoordinator,
  private val pages: ArrayList<LiveFeedRoom>,
  private val atRoom: String,
  private val context: RoomType?,
  private val gen: Int,
  private val forceReload: Boolean,
) : suspend (CoroutineScope) -> Unit {
  /** The form the bridge launches (live_applyFeedPool). */
  constructor(
    coordinator: LiveRoomCoordinator,
    pages: ArrayList<LiveFeedRoom>,
    atRoom: String,
    context: RoomType?,
    gen: Int,
    forceReload: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
  ) : this(coordinator, pages, atRoom, context, gen, forceReload)

  override suspend fun invoke(scope: CoroutineScope) {
    run()
  }

  suspend fun run() {
    coordinator.host.applyRoomPool(pages, atRoom, context, true, gen, forceReload)
  }
}
