/*
 * Turns one-argument callbacks from the live container into actions on a LiveContainerFragment.
 * Each instance is bound to a fragment and an integer kind, and invoke casts the argument to the
 * type that kind expects. It then updates fragment state, emits bridge events to the web layer,
 * posts tasks to the view, or evaluates JavaScript. Kind 17 also reads and writes RtcPerfLog
 * timing state to grade first-frame latency. Any kind not matched by 0 through 19, negative ones
 * included, reports rtc_join_failed.
 */
package app.live.container

import android.os.SystemClock
import android.webkit.ValueCallback
import app.liveroom.EnterCurrentFeedRoom
import app.liveroom.LiveContainerSnapshot
import app.liveroom.RoomMode
import app.live.task.LiveTaskRunner
import app.post.ViewPostTask
import async.Launcher
import com.zb.live.sdk.LiveContainerFragment
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import live.feed.RtcPerfLog
import sdk.runtime.SdkRuntime

/**
 * Single-argument callbacks of [LiveContainerFragment]; [kind] selects which one runs.
 */
class LiveEventHandler(
    @JvmField val fragment: LiveContainerFragment,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * The casts are unchecked per kind, so an argument of the wrong type throws
     * ClassCastException. For the function types in kinds 13 and 15, a mismatch only surfaces when
     * the stored callback is later called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // The new cover visibility is stored first, so the surface reorder runs after the
            // field already holds it.
            0 -> { fragment.feedCoversVisible = p1 as Boolean; fragment.updateVideoSurfaceOrder() }
            1 -> fragment.emitFeedPagerDrag(p1 as Boolean)
            2 -> {
                val payload = mapOf("initial" to (p1 as Boolean), "reason" to "network").also {
                    // The pair is recorded as the latest load event before it is emitted; for
                    // example, p1 = true gives the payload {initial=true, reason=network}.
                    fragment.latestRecommendLoadEvent = "live_feed_load_failed" to it
                }
                fragment.bridge.emitEvent("live_feed_load_failed", payload)
            }
            3 -> fragment.bridge.emitEvent("live_feed_refreshing", mapOf("refreshing" to (p1 as Boolean)))
            // When roomCoordinator is null, nothing is launched.
            4 -> fragment.roomCoordinator?.let { coordinator ->
                Launcher.launch(SdkRuntime.scope, null, EnterCurrentFeedRoom(coordinator, null), 3)
            }
            // If the fragment has no view, the post is skipped and the event is lost.
            5 -> fragment.view?.post(LiveContainerTask(fragment, p1 as Boolean))
            // The flag is stored before the pager gesture block is reapplied, tagged with the
            // bridge method name.
            6 -> { fragment.h5PanelBlocksPager = p1 as Boolean; fragment.applyPagerGestureBlock("live_setPanelOpen") }
            7 -> fragment.view?.post(ViewPostTask(fragment, p1 as Boolean, 3))
            8 -> fragment.view?.post(LiveTaskRunner(fragment, 16, p1 as String))
            // Only true switches the root classes to room mode; false does nothing here, so this
            // kind never restores the feed-mode class.
            9 -> if (p1 as Boolean) {
                fragment.webView.evaluateJavascript(
                    "document.documentElement.classList.add('spa-room-mode');" +
                        "document.documentElement.classList.remove('spa-feed-mode');",
                    null,
                )
            }
            // Inside run, the snapshot's properties are the receivers; a null session puts null
            // into the map.
            10 -> (p1 as LiveContainerSnapshot).run {
                fragment.bridge.emitEvent(
                    "live_mode_changed",
                    mapOf(
                        "mode" to mode.name,
                        "overlay" to overlay.name,
                        "roomId" to roomId,
                        "playing" to playing,
                        "capabilities" to capabilities.toMap(),
                        "session" to session?.toMap(),
                        "rtcUpgradedInPlace" to rtcUpgradedInPlace,
                        "errorMessage" to errorMessage,
                        "switchGeneration" to switchGeneration,
                        "feedNavContext" to feedNavContext,
                    ),
                )
                fragment.applyNativePagerLayerOrder(mode)
                // Screen-capture state treats only RoomMode.ROOM as in-room.
                fragment.updateScreenCaptureState(inRoom = mode == RoomMode.ROOM)
                SdkRuntime.containerCallback?.onModeChanged(mode.name)
            }
            11 -> {
                val msg = p1 as String
                val pendingEntry = fragment.roomEntryPresentation.pending
                // Any pending room entry is cancelled with the same message before the failure is
                // emitted.
                if (pendingEntry != null) fragment.cancelPendingRoomEntry(pendingEntry.entryId, msg)
                fragment.bridge.emitEvent("live_enter_failed", mapOf("message" to msg))
            }
            // false is a no-op, as is a missing transition.
            12 -> if (p1 as Boolean) fragment.secondaryWindowTransition?.dismiss(fragment.webView)
            13 -> {
                fragment.pendingPickCallback = p1 as (String?, String?) -> Unit
                fragment.ensureMediaPermissionThenPick()
            }
            // This is the only branch whose result is not Unit.
            14 -> return fragment.openHostSecondaryRoute(p1 as String)
            // Reports whether #app already has rendered children.
            15 -> fragment.webView.evaluateJavascript(
                "!!(document.getElementById('app') && document.getElementById('app').children.length)",
                LiveScriptCallback(2, p1 as (Boolean) -> Unit) as ValueCallback<String>,
            )
            16 -> {
                val failed = p1 as Boolean
                fragment.pageLoadFailed = failed
                fragment.applyPagerGestureBlock("page_load_error")
                // The failure flag is stored before the gesture block is reapplied; the secondary
                // window is dismissed only on failure.
                if (failed) fragment.secondaryWindowTransition?.dismiss(fragment.webView)
            }
            // First-frame latency is only graded when the frame belongs to the room that was settled last.
            17 -> {
                val uid = (p1 as Number).toInt()
                // A missing RTC room id becomes an empty string, so while an active room id is
                // set, such a frame counts as a mismatch and is logged as warm_ignore.
                val r = SdkRuntime.rtc.roomId ?: ""
                // When no active room id is set, every frame is graded.
                if (RtcPerfLog.activeRoomId.isNotEmpty() && r != RtcPerfLog.activeRoomId) {
                    RtcPerfLog.log("RTC_PERF phase=first_frame seq=${RtcPerfLog.sequence} room=$r uid=$uid " +
                        "note=warm_ignore settle=${RtcPerfLog.activeRoomId} ${RtcPerfLog.elapsedTag()}")
                } else {
                    val firstFrameTime = SystemClock.elapsedRealtime()
                    // The first recorded frame time stays fixed while positive, so later frames
                    // reuse it in the phase log.
                    if (RtcPerfLog.firstFrameTime <= 0L) RtcPerfLog.firstFrameTime = firstFrameTime
                    val settleToFirstFrameMs = RtcPerfLog.elapsedSinceStart()
                    // Grading example: 250 gives OK(<300ms), 300 gives WARN(<500ms), 500 gives
                    // SLOW(>=500ms), and a negative value gives no_settle.
                    val grade = when {
                        settleToFirstFrameMs < 0L -> "no_settle"
                        settleToFirstFrameMs < 300L -> "OK(<300ms)"
                        settleToFirstFrameMs < 500L -> "WARN(<500ms)"
                        else -> "SLOW(>=500ms)"
                    }
                    RtcPerfLog.log("RTC_FIRST_FRAME room=$r uid=$uid settleToFirstFrame=${settleToFirstFrameMs}ms grade=$grade")
                    // audioBeforeFrame is 1 only when an audio time was recorded and it is earlier
                    // than the first frame.
                    RtcPerfLog.log(
                        "RTC_PERF phase=first_frame seq=${RtcPerfLog.sequence} room=$r uid=$uid grade=$grade " +
                            "settleToFrame=${RtcPerfLog.sinceStart(RtcPerfLog.firstFrameTime)}ms " +
                            "preloadToFrame=${RtcPerfLog.elapsedBetween(RtcPerfLog.preloadTime, RtcPerfLog.firstFrameTime)}ms " +
                            "joinToFrame=${RtcPerfLog.elapsedBetween(RtcPerfLog.joinTime, RtcPerfLog.firstFrameTime)}ms " +
                            "promoteToFrame=${RtcPerfLog.elapsedBetween(RtcPerfLog.promoteTime, RtcPerfLog.firstFrameTime)}ms " +
                            "audioBeforeFrame=${if (RtcPerfLog.audioTime > 0L && RtcPerfLog.audioTime < RtcPerfLog.firstFrameTime) 1 else 0}",
                    )
                    // The METRIC line is skipped for the no_settle case.
                    if (settleToFirstFrameMs >= 0L) {
                        RtcPerfLog.log("METRIC settle_to_first_frame_ms=$settleToFirstFrameMs seq=${RtcPerfLog.generation} " +
                            "index=${RtcPerfLog.index} room=$r grade=$grade")
                    }
                    RtcPerfLog.logSummary("first_frame")
                }
                // This line and the rest of the branch run for both ignored and graded frames.
                fragment.feedController?.onFirstFrame(r)
                if (fragment.roomCoordinator?.mode == RoomMode.ROOM) fragment.syncRoomVideoLayerForCurrentStream()
                val gift = SdkRuntime.gift
                // The gift task is posted on the gift component's own main handler, not on the
                // fragment's view.
                gift.mainHandler.post(ViewPostTask(gift, true, 2))
                fragment.bridge.emitEvent(
                    "rtc_first_frame",
                    mapOf(
                        "uid" to uid,
                        "roomId" to (SdkRuntime.rtc.roomId ?: ""),
                    ),
                )
            }
            18 -> fragment.bridge.emitEvent(
                "rtc_video_resynced",
                mapOf(
                    "uid" to (p1 as Number).toInt(),
                    "roomId" to (SdkRuntime.rtc.roomId ?: ""),
                ),
            )
            // live_setHorizontalGestureLock.
            19 -> fragment.setHorizontalGestureLock(p1 as Boolean)
            else -> fragment.bridge.emitEvent(
                "rtc_join_failed",
                mapOf(
                    "message" to (p1 as String),
                    "roomId" to (SdkRuntime.rtc.roomId ?: ""),
                ),
            )
        }
        // Every kind except 14 ends here with Unit.
        return Unit
    }
}
