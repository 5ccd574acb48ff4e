/*
 * Starts the IM join as a detached IO coroutine in the app scope, then runs the given block on the
 * main dispatcher in the passed scope and awaits it. A generation check then decides the result:
 * null for a stale request, otherwise the block's value.
 */
package app.liveroom

import android.os.SystemClock
import android.util.Log
import app.player.log.LiveSdkLog
import sdk.runtime.ImRoomIntentTicket
import sdk.runtime.SdkRuntime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 会话/IM 与 RTC 升级并行拉起; RTC 完成后若代次已过期则返回 null
 */
internal class ParallelEnter(
  private val coordinator: LiveRoomCoordinator,
  private val roomRef: RoomSnapshot,
  private val gen: Int,
  private val rid: String,
  private val scope: CoroutineScope,
  private val options: ImRoomIntentTicket?,
  private val block: suspend () -> Boolean,
) {
  suspend fun run(): Boolean? {
    val roomId = roomRef.roomId
    val startMsg = "COORD_PARALLEL_ENTER start room=$roomId t=${SystemClock.elapsedRealtime()}"
    if (LiveSdkLog.enabled) {
      Log.i("FeedAccept", LiveSdkLog.alignMessage(startMsg))
    }

    // IM 加入在全局作用域的 IO 线程上独立进行, 不等待其结果
    SdkRuntime.appScope.launch(Dispatchers.IO) {
      JoinIm(coordinator, roomRef, gen, rid, options).run()
    }

    val upgradedInPlace = scope.async(Dispatchers.Main) { RunBlock(block).run() }.await()
    val doneMsg =
      "COORD_PARALLEL_ENTER rtc_done room=$roomId upgradedInPlace=$upgradedInPlace t=${SystemClock.elapsedRealtime()}"
    if (LiveSdkLog.enabled) {
      Log.i("FeedAccept", LiveSdkLog.alignMessage(doneMsg))
    }

    if (!coordinator.isCurrentGeneration(gen, rid)) {
      coordinator.logStaleEnter(gen, rid, "after_upgrade")
      return null
    }
    return upgradedInPlace
  }
}
