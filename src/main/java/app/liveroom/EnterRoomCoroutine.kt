/*
 * Enters a target live room in one suspending pass. If the primary player already has the room
 * ready, it takes a session-only entry. Otherwise it does a full entry: stop RTC, fetch the room
 * snapshot on IO, open the room session and apply the room. All shared state lives on the
 * coordinator, and the generation is re-checked after each suspension so that a newer enter makes
 * this one return without applying anything. Failures other than cancellation become an ERROR
 * state that is reported through the coordinator's callbacks.
 */
package app.liveroom

import android.os.SystemClock
import live.feed.LiveFeedRoom
import live.feed.RtcPerfLog
import sdk.runtime.ImRoomIntentTicket
import sdk.runtime.SdkRuntime
import app.player.LivePlayerController
import app.player.log.LiveSdkLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal class EnterRoomCoroutine(
  private val target: LiveFeedRoom,
  private val switchRoom: Boolean,
  private val allowInPlace: Boolean,
  private val coordinator: LiveRoomCoordinator,
  private val generation: Int,
  private val hostSession: ImRoomIntentTicket?,
) {
  /**
   * Runs prepareEnter on Main before sampling player readiness, fires onStart, and for a
   * non-switch enter fires onFinish(true) before the enter work rather than after it.
   */
  suspend fun run() {
    LiveSdkLog.d(
      "LiveRoomCoord",
      "enterRoom room=${target.roomId} switch=$switchRoom allowInPlace=$allowInPlace " +
        "mode=${coordinator.mode} gen=$generation",
    )

    // <editor-fold desc="perf trace">
    val perfFromIdx = coordinator.host.currentIndex()
    val perfFromId = coordinator.previewRoom?.roomId.orEmpty()
    val perfTargetId = target.roomId
    val perfVideoRoom = SdkRuntime.rtc.roomId.orEmpty()
    val perfFeedIds = coordinator.host.roomIds()
    RtcPerfLog.traceCoord(
      "coord_enter_start",
      perfFromIdx,
      perfTargetId,
      perfFromId,
      perfVideoRoom,
      generation,
      RtcPerfLog.feedWindow(coordinator.host.currentIndex(), perfFeedIds),
      "switch=$switchRoom allowInPlace=$allowInPlace",
    )
    // </editor-fold>

    withContext(Dispatchers.Main) {
      coordinator.prepareEnter(target)
    }

    // Sampled once, after prepareEnter, and passed into enter so the session-only decision rests
    // on this single reading.
    val primaryReadyOnTarget = LivePlayerController.isRoomReady(target)
    coordinator.host.reportSettle(
      "coord_enter_pre",
      target.roomId,
      coordinator.previewRoom?.roomId.orEmpty(),
      "switch=$switchRoom primaryReadyOnTarget=$primaryReadyOnTarget " +
        "allowInPlace=$allowInPlace gen=$generation",
    )

    coordinator.onStart?.invoke()
    if (!switchRoom) {
      coordinator.onFinish?.invoke(true)
    }

    // Cancellation is rethrown so that a cancelled enter is never reported as a room error or
    // written into coordinator state.
    runCatching { enter(primaryReadyOnTarget) }
      .onFailure { t ->
        if (t is CancellationException) throw t
        LiveSdkLog.e(
          "LiveRoomCoord",
          "enterRoom failed switch=$switchRoom",
          t,
        )
        // A failure from an outdated generation is only logged, so it cannot overwrite the state a
        // newer enter has already set.
        if (!coordinator.isCurrentGeneration(generation, target.roomId)) {
          coordinator.logStaleEnter(generation, target.roomId, "failure")
          return@onFailure
        }
        // Leaves the coordinator in ROOM mode with ERROR state on the target, with the preview
        // cleared and the message falling back to "enter failed" when the throwable has none.
        SdkRuntime.clearRoom(target.roomId)
        coordinator.roomChangeListener = null
        coordinator.currentRoom = target
        coordinator.mode = RoomMode.ROOM
        coordinator.state = RoomState.ERROR
        coordinator.errorMessage = t.message ?: "enter failed"
        coordinator.previewRoom = null
        coordinator.onFinish?.invoke(true)
        // Any failure that is not a LiveException gets -1, which matches none of the special codes
        // below and only goes through the generic callbacks.
        val code = (t as? LiveException)?.code ?: -1
        // A 403 applies the access block and asks for the unlock prompt, as startRoomEnter does.
        if (code == 403) coordinator.refuseAccess(target.roomId, t)
        if (code == 6002 || code == 6018) {
          RtcPerfLog.traceFailure(
            code,
            "enter_post_fail",
            target.roomId,
            "msg=${coordinator.errorMessage.orEmpty()} switch=$switchRoom",
          )
          withContext(Dispatchers.Main) {
            coordinator.showEnterFailure(code, target)
          }
        }
        coordinator.onStateChanged?.invoke(coordinator.currentState())
        RtcPerfLog.traceFailure(
          code,
          "native_notify_h5",
          target.roomId,
          "host=${target.hostId} switch=$switchRoom",
        )
        coordinator.onEnterFailed?.invoke(
          target,
          coordinator.errorMessage ?: "enter failed",
          code,
          switchRoom,
        )
        coordinator.onError?.invoke(coordinator.errorMessage ?: "enter failed")
        // Only a 6018 during a room switch goes on to leave the closed room; for example, 6018
        // with switchRoom false, or 6002 with any switch value, returns here.
        if (code != 6018 || !switchRoom) {
          return@onFailure
        }
        withContext(Dispatchers.Main) {
          coordinator.leaveClosedRoom(code, target)
        }
      }
  }

  private suspend fun enter(primaryReadyOnTarget: Boolean) {
    // Whether the runtime's RTC session already plays the target room.
    val dartSameRoom = SdkRuntime.rtc.roomId == target.roomId
    // Video counts as already on the target only when RTC video is active and the runtime's room
    // id equals the target's.
    val videoSameRoom = SdkRuntime.rtc.videoActive && dartSameRoom

    // A ready primary player skips the RTC stop, the fetch and the apply, and hands the whole
    // entry to enterSessionOnly.
    if (primaryReadyOnTarget) {
      coordinator.host.reportSettle(
        "coord_session_only",
        target.roomId,
        coordinator.previewRoom?.roomId.orEmpty(),
        "switch=$switchRoom primaryVideo=${LivePlayerController.isRoomActive(target.roomId)}",
      )
      RtcPerfLog.markSessionOnly(target.roomId, switchRoom)
      coordinator.enterSessionOnly(target, generation, switchRoom, hostSession)
      return
    }

    // RTC is kept when entering from a non-ROOM mode without a switch.
    val needStopRtc =
      switchRoom || coordinator.mode == RoomMode.ROOM
    if (needStopRtc) {
      LiveRoomCoordinator.stopRtc()
      if (!coordinator.isCurrentGeneration(generation, target.roomId)) {
        coordinator.logStaleEnter(generation, target.roomId, "before_stop")
        return
      }
      // The media gate is reset only when neither RTC video nor the primary player already shows
      // the target, so playback of the same room keeps its gate.
      if (!videoSameRoom && !LivePlayerController.isPrimaryActive(target)) {
        coordinator.mediaGate.reset()
      }
    }

    // <editor-fold desc="perf trace">
    RtcPerfLog.enterPostStartAt = SystemClock.elapsedRealtime()
    RtcPerfLog.log("ROOM_CLOSED phase=enter_post_start room=${target.roomId} t=${RtcPerfLog.enterPostStartAt} ${RtcPerfLog.timeline()}")
    // </editor-fold>
    val snapshot = withContext(Dispatchers.IO) {
      // Runs on IO; any exception thrown here propagates to the failure handler in run.
      coordinator.fetchRoomEntry(target)
    }
    // Each check after a suspension uses the same generation, so a newer enter stops this one at
    // the first stage it reaches.
    if (!coordinator.isCurrentGeneration(generation, target.roomId)) {
      coordinator.logStaleEnter(generation, target.roomId, "after_fetch")
      return
    }

    val mid = snapshot.roomId

    // Opens the room session; a null result ends the enter without applying the room.
    val upgradedInPlace = coroutineScope {
      // applyInPlace is passed as the callback, and its result becomes upgradedInPlace for
      // applyRoom. coroutineScope waits for any children started in the block and rethrows their
      // failures.
      coordinator.openRoomSession(snapshot, generation, target.roomId, hostSession) {
        coordinator.applyInPlace(target, allowInPlace, snapshot)
      }
    } ?: return
    if (!coordinator.isCurrentGeneration(generation, target.roomId)) {
      coordinator.logStaleEnter(generation, target.roomId, "before_apply")
      return
    }

    // The gate is resolved from the fetched snapshot before the room is attached on Main.
    coordinator.resolveMediaGate(target.roomId, snapshot.gateMode, snapshot.gateOpen)

    withContext(Dispatchers.Main) {
      coordinator.attachRoom(target)
    }
    if (!coordinator.isCurrentGeneration(generation, target.roomId)) {
      coordinator.logStaleEnter(generation, target.roomId, "before_apply_resync")
      return
    }
    // Read after attachRoom so that applyRoom sees the player state as it is once the room is
    // attached.
    val applyPrimaryVideo = LivePlayerController.isRoomActive(target.roomId)
    coordinator.applyRoom(
      target,
      snapshot,
      switchRoom,
      upgradedInPlace,
      applyPrimaryVideo,
    )

    coordinator.host.reportSettle(
      "coord_enter_ok",
      target.roomId,
      snapshot.roomId,
      "switch=$switchRoom upgradedInPlace=$upgradedInPlace",
    )

    // <editor-fold desc="perf trace">
    RtcPerfLog.markEnterOk(mid, switchRoom, upgradedInPlace)
    RtcPerfLog.traceCoord(
      "coord_enter_ok",
      coordinator.host.currentIndex(),
      target.roomId,
      mid,
      SdkRuntime.rtc.roomId.orEmpty(),
      generation,
      RtcPerfLog.feedWindow(coordinator.host.currentIndex(), coordinator.host.roomIds()),
      "switch=$switchRoom upgradedInPlace=$upgradedInPlace im=${snapshot.imState}",
    )
    // </editor-fold>
    LiveSdkLog.d(
      "LiveRoomCoord",
      "ROOM ready room=$mid switch=$switchRoom upgradedInPlace=$upgradedInPlace gen=$generation",
    )
  }
}
