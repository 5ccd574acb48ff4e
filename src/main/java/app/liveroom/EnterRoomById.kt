/*
 * Resolves a room id to a LiveFeedRoom and enters it. It tries an optional server load around the
 * id, then a main-thread reload of the passed pool, then a host lookup or a placeholder room. The
 * secondary constructor keeps only the join handle's ticket, and invoke just calls run.
 */
package app.liveroom

import app.player.log.LiveSdkLog
import app.player.PlayerPages
import sdk.runtime.ExitAction
import sdk.runtime.ImRoomIntentTicket
import sdk.runtime.SdkRuntime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import live.feed.LiveFeedRoom
import live.feed.RoomType
import kotlin.coroutines.Continuation

/**
 * 通过 `roomId` 切换房间: 按需拉池, 找不到再用传入的房间池重载, 依旧找不到则构造占位房间入房。
 * 代次已变化时放弃入房。
 */
internal class EnterRoomById(
  private val context: RoomType?,
  private val pages: List<LiveFeedRoom>?,
  private val fetchFromServer: Boolean,
  private val coordinator: LiveRoomCoordinator,
  private val roomId: String,
  private val lookupPages: Int,
  private val generation: Int,
  private val options: ImRoomIntentTicket?,
  private val gen: Int,
  private val forceReload: Boolean,
) : suspend (CoroutineScope) -> Unit {
  /** The form the bridge's room-join action launches: the join handle carries the IM ticket. */
  constructor(
    context: RoomType?,
    pages: List<LiveFeedRoom>?,
    fetchFromServer: Boolean,
    coordinator: LiveRoomCoordinator,
    roomId: String,
    lookupPages: Int,
    generation: Int,
    join: ExitAction?,
    gen: Int,
    forceReload: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
  ) : this(context, pages, fetchFromServer, coordinator, roomId, lookupPages, generation, join?.ticket, gen, forceReload)

  override suspend fun invoke(scope: CoroutineScope) {
    run()
  }

  suspend fun run() {
    val pool = pages?.takeIf { it.isNotEmpty() }
    var target = if (fetchFromServer) coordinator.host.loadPoolAround(roomId, lookupPages, context) else null
    val usedCurrentPool = target != null
    // The reload runs only when the server load found nothing, a context is given and the pages
    // list is non-empty; an empty list is treated like none.
    if (target == null && context != null && pool != null) {
      withContext(Dispatchers.Main) {
        ReloadPages(coordinator, pool, roomId, context, gen, forceReload).run()
      }
      target = coordinator.host.findRoom(roomId)
    }
    // 仍找不到则构造占位房间入房
    if (target == null) {
      // The host is asked again even when no reload ran, before the placeholder is built.
      target = coordinator.host.findRoom(roomId)
        ?: LiveFeedRoom(roomId, "", "", "", "", 0, "", "", 0, 0L, 0L, true, 0, "", 0)
    }
    // This check comes after all the suspending lookups, so a newer request started meanwhile
    // makes this one return without entering.
    if (generation != coordinator.generation.get()) return

    // A ticket passed in wins; otherwise one is fetched from SdkRuntime for this id.
    val intent = options ?: SdkRuntime.imTicket(roomId)
    coordinator.host.logEnter(
      "pool_enter_by_id",
      roomId,
      "",
      "ctx=${context?.key.orEmpty()} pool=${pages?.size ?: 0} usedCurrentPool=$usedCurrentPool" +
        " lookupPages=$lookupPages mode=${coordinator.mode} isSwitch=${coordinator.mode == RoomMode.ROOM}" +
        " settled=${coordinator.host.isSettled(target)}",
    )
    LiveSdkLog.logInfo(
      "LiveRoomCoord",
      "enterRoomById roomId=$roomId mode=${coordinator.mode} pool=${pages?.size}" +
        " usedCurrentPool=$usedCurrentPool settled=${coordinator.host.isSettled(target)}",
    )
    val credentialRoom = SdkRuntime.roomState()
    val targetIsCredentialRoom = credentialRoom.roomId == roomId && credentialRoom.prepared
    val targetIsPrepared = PlayerPages.RoomPrepared.isPrimaryRoom(target.roomId)
    // True when the SDK's room state names this room, or when the player reports the target as the
    // primary room.
    val fromLiveRoomFlow = targetIsCredentialRoom || targetIsPrepared || credentialRoom.roomId == target.roomId
    // The second argument is whether the coordinator is in ROOM mode, the same value logged as
    // isSwitch.
    coordinator.enterRoomWithOptions(
      target,
      coordinator.mode == RoomMode.ROOM,
      fromLiveRoomFlow,
      intent,
    )
  }
}
