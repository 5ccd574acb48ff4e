/*
 * Runs one of three deferred actions as a no-argument function, chosen by kind: 0 logs the chat
 * client in again with a token, 1 promotes a pre-joined room slot to the active RTC room and
 * copies its snapshot into the RtcController, and any other value reports a cancelled room entry
 * through the fragment's bridge. The untyped owner, payload and extra fields are cast differently
 * for each kind, so a task must be built with the types its kind expects or the cast fails inside
 * invoke. For kind 1 the result is written into a shared Ref.BooleanRef, which lets the caller see
 * whether promotion happened.
 */
package app.chat

import app.live.container.SubmissionEntry
import live.timeout.TimeoutTask as DelayedTask
import com.zb.live.sdk.LiveContainerFragment
import io.agora.chat.ChatClient
import io.agora.rtc2.RtcEngineEx
import kotlin.jvm.internal.Ref
import live.rtc.RtcController
import live.rtc.SlotState
import java.io.Serializable

/**
 * For kind 0, roomId is the user name and payload the token; for kind 1, payload is the BooleanRef
 * and extra the engine; otherwise, roomId is the entry id and payload the message.
 */
internal class RoomActionTask(
    private val owner: Any?,
    private val roomId: String?,
    private val payload: Serializable?,
    private val extra: Any?,
    private val kind: Int,
) : Function0<Unit> {
    /**
     * Fixes kind to 0 so invoke takes the login branch, with roomId passed to loginWithToken as
     * the user name.
     */
    constructor(
        owner: ChatRoomSession,
        roomId: String,
        message: String,
        callback: ValueCallback2,
        dummy: ImManager,
    ) : this(kind = 0, owner = owner, roomId = roomId, payload = message, extra = callback)

    override fun invoke() {
        when (kind) {
            0 -> {
                val callback = extra as ValueCallback2
                try {
                    // Reading the current user is wrapped in runCatching, so a failure there
                    // counts as no logged-in user and login still goes ahead.
                    val currentUser = runCatching { ChatClient.getInstance().currentUser }.getOrNull()
                    if (!currentUser.isNullOrBlank()) {
                        // Drop the existing session before logging in again.
                        ChatClient.getInstance().logout(false)
                    }
                    // The login result arrives asynchronously through JoinImContinuation, which
                    // holds the callback; only a synchronous throw reaches the catch below.
                    ChatClient.getInstance().loginWithToken(
                        roomId,
                        payload as String?,
                        JoinImContinuation(callback),
                    )
                } catch (t: Throwable) {
                    ImManager.logError("loginWithToken throw", t)
                    t.message
                    // -1 tells the caller that login threw before an asynchronous result could be
                    // delivered.
                    callback.accept(-1)
                }
            }
            1 -> {
                val require = owner as RtcController
                // True when the controller has an active session with no Ex connection and belongs
                // to a different room; in that case hostUid keeps the controller's current remote
                // uid so it can be silenced once promotion succeeds.
                val textureView = require.connection == null &&
                    require.sessionActive &&
                    require.roomId != roomId
                val hostUid = if (textureView && require.remoteUid != 0) require.remoteUid else 0
                val boolRef = payload as Ref.BooleanRef
                val manager = require.roomManager
                val engine = extra as RtcEngineEx
                val traceSink = manager.traceSink
                // roomId is required here, and a null value throws before any slot is touched.
                val roomId = roomId!!
                // Promote the warm slot of this room to the active one.
                var promoted = false
                // Promotion needs a slot that exists, is JOINED and has a canvas view; each
                // failure is traced with its reason and leaves promoted false.
                val canvasView = manager.rooms[roomId]
                if (canvasView != null) {
                    val connection = canvasView.connection
                    if (canvasView.joinState != SlotState.JOINED) {
                        traceSink("RTC_PROMOTE_FAIL reason=not_joined room=$roomId")
                } else {
                    val textureView2 = manager.findCanvasView(canvasView)
                    if (textureView2 == null) {
                        traceSink("RTC_PROMOTE_FAIL reason=no_canvas room=$roomId")
                    } else {
                        manager.engine = engine
                        manager.touchRoom(roomId)
                        // If this room is already active with video and audio on, only the other
                        // rooms are muted. Without dual stream, the room itself is also muted,
                        // unsubscribed and traced as paused; with dual stream, audio is reported
                        // ready as it is.
                        if (manager.activeRoomId == roomId && canvasView.videoEnabled && canvasView.audioEnabled) {
                            manager.muteBackgroundRooms(engine)
                            if (!manager.dualStreamEnabled) {
                                manager.hardMuteAudio(engine, canvasView, "feed_hide_active")
                                manager.updateSubscription(engine, canvasView, false, "feed_hide_active")
                                traceSink(
                                    "RTC_PROMOTE_SECONDARY room=$roomId uid=${canvasView.joinedUid} " +
                                        "mode=already_active_paused frame=${if (canvasView.firstFrameReported) 1 else 0} audio=0",
                                )
                            } else {
                                traceSink(
                                    "RTC_PROMOTE_SECONDARY room=$roomId uid=${canvasView.joinedUid} " +
                                        "mode=already_active frame=${if (canvasView.firstFrameReported) 1 else 0} audio=1",
                                )
                                traceSink("RTC_AUDIO_READY room=$roomId uid=${canvasView.joinedUid} via=already_active")
                            }
                        } else {
                            // Otherwise the previous active room is demoted first, then every
                            // other room that still has audio or a joined uid; the target's own
                            // subscription is set afterwards.
                            val activeRoomId = manager.activeRoomId
                            if (!activeRoomId.isNullOrEmpty() && activeRoomId != roomId) {
                                manager.rooms[activeRoomId]?.let { previous ->
                                    manager.hardMuteAudio(engine, previous, "demote_warm")
                                    manager.updateSubscription(engine, previous, false, "demote_warm")
                                    traceSink("RTC_SWITCH_SUB demote_warm room=$activeRoomId uid=${previous.joinedUid}")
                                }
                            }
                            manager.rooms.forEach { (id, slot) ->
                                if (id != roomId && id != activeRoomId && (slot.audioEnabled || slot.joinedUid != 0)) {
                                    manager.hardMuteAudio(engine, slot, "demote_warm")
                                    manager.updateSubscription(engine, slot, false, "demote_warm")
                                }
                            }
                            // Falls back to the slot's host uid when no uid has joined yet, so the
                            // unmute and bind calls below have a target.
                            if (canvasView.joinedUid == 0 && canvasView.hostUid != 0) {
                                canvasView.joinedUid = canvasView.hostUid
                            }
                            // Audio opens only when a first frame has been seen and dual stream is
                            // on; a slot with no frame yet is hard-muted with reason
                            // switch_sub_wait_frame instead.
                            val audioReady = canvasView.firstFrameReported && manager.dualStreamEnabled
                            manager.updateSubscription(engine, canvasView, audioReady, "switch_sub")
                            val uid = canvasView.joinedUid
                            if (uid != 0) {
                                // Exceptions from the engine are swallowed, so one failing unmute
                                // does not stop the switch.
                                try {
                                    engine.muteRemoteVideoStreamEx(uid, false, connection)
                                } catch (_: Throwable) {
                                }
                            }
                            if (audioReady) {
                                val uid = canvasView.joinedUid
                                if (uid != 0) {
                                    try {
                                        engine.muteRemoteAudioStreamEx(uid, false, connection)
                                    } catch (_: Throwable) {
                                    }
                                    manager.setUserVolume(engine, canvasView, 100, "switch_sub")
                                }
                                try {
                                    engine.muteAllRemoteAudioStreamsEx(false, connection)
                                } catch (_: Throwable) {
                                }
                            } else {
                                manager.hardMuteAudio(engine, canvasView, "switch_sub_wait_frame")
                            }
                            val uid2 = canvasView.joinedUid
                            if (uid2 != 0) {
                                manager.hardBindVideo(canvasView, uid2)
                            }
                            // activeRoomId changes only after the muting and binding, and the
                            // trace records the previous active room as primaryWas, which is empty
                            // when there was none.
                            manager.activeRoomId = roomId
                            traceSink(
                                "RTC_PROMOTE_SECONDARY room=$roomId uid=${canvasView.joinedUid} " +
                                    "mode=switch_sub primaryWas=${activeRoomId ?: ""} frame=${if (canvasView.firstFrameReported) 1 else 0} " +
                                    "audio=${if (audioReady) 1 else 0}",
                            )
                            if (audioReady) {
                                traceSink("RTC_AUDIO_READY room=$roomId uid=${canvasView.joinedUid} via=switch_sub_warm")
                            }
                        }
                        // Both the already-active path and the switch path count as a successful
                        // promotion.
                        promoted = true
                    }
                }
                } else {
                    traceSink("RTC_PROMOTE_FAIL reason=no_slot room=$roomId")
                }
            // The result is published through the shared BooleanRef before the controller is
            // updated, so the caller sees success even if the snapshot step below changes nothing.
            boolRef.element = promoted
                if (boolRef.element) {
                    // A null snapshot skips all controller updates, even though promoted is true.
                    val snapshot = require.roomManager.snapshotRoom(roomId)
                    if (snapshot != null) {
                        // A pending bind is cancelled before the controller's room, channel, uids,
                        // texture and connection are replaced with the snapshot's values.
                        require.cancelPendingBind()
                        require.roomId = snapshot.roomId
                        require.channelName = snapshot.channel
                        require.hostUid = snapshot.hostUid
                        require.resetJoinGen()
                        require.remoteUid = snapshot.remoteUid
                        require.setRemoteTexture(snapshot.textureView)
                        require.primaryTexture = snapshot.textureView
                        require.refreshOverlays()
                        require.sessionActive = true
                        require.hostLost = false
                        require.needsRebind = false
                        require.connection = snapshot.connection
                        require.joinAccepted = false
                        // If the controller was on its default connection for another room, that
                        // captured host uid is silenced; otherwise the default uid is silenced
                        // again only if it was already silenced.
                        if (textureView) {
                            require.silenceDefaultKeepEx(hostUid, "after_ex_promote")
                        } else if (require.defaultSilenced) {
                            require.silenceDefaultKeepEx(require.defaultUid, "reaffirm_after_ex_switch")
                        }
                        // Clears any video mute on the default engine for the snapshot's remote
                        // uid, or for defaultUid when the snapshot has none; with no engine or a
                        // zero uid, nothing is logged.
                        val remoteUid = if (snapshot.remoteUid != 0) snapshot.remoteUid else require.defaultUid
                        val defaultEngine = require.engine
                        if (defaultEngine != null && remoteUid != 0) {
                            try {
                                defaultEngine.muteRemoteVideoStream(remoteUid, false)
                            } catch (_: Throwable) {
                            }
                            require.logRtc("RTC_CLEAR_DEFAULT_VIDEO_MUTE uid=$remoteUid lingering=${if (require.defaultSilenced) 1 else 0}")
                        }
                        // extra is the same engine that was used for the slot changes above.
                        require.roomManager.muteBackgroundRooms(extra as RtcEngineEx)
                        RtcController.applyRemoteGate(require, "ex_promote")
                        // If the slot already rendered a first frame, the controller is marked as
                        // streaming at once and onHostStreamActive gets the uid. Otherwise its
                        // stream flags are cleared, and a 15000 ms timeout and a retry are
                        // scheduled.
                        val frameUid = if (snapshot.firstFrame) snapshot.remoteUid else 0
                        if (frameUid != 0) {
                            require.streamActive = true
                            require.remoteSubscribed = true
                            require.firstFrameSeen = true
                            require.canvasBound = true
                            require.onHostStreamActive?.invoke(frameUid)
                        } else {
                            require.streamActive = false
                            require.remoteSubscribed = false
                            require.firstFrameSeen = false
                            // The canvas still counts as bound when the snapshot has a remote uid,
                            // even though no frame has been seen.
                            require.canvasBound = snapshot.remoteUid != 0
                            require.cancelPendingTimeout()
                            // The timeout task is built with the generation read now, and
                            // pendingTimeout holds it after cancelPendingTimeout has dropped the
                            // previous one.
                            val recordGeneration = require.generation.get()
                            val timeoutTask = DelayedTask(recordGeneration, require)
                            require.pendingTimeout = timeoutTask
                            require.mainHandler.postDelayed(timeoutTask, 15000L)
                            // The retry waits on the snapshot's remote uid, or on its host uid
                            // when the remote uid is 0.
                            val waitUid = if (snapshot.remoteUid != 0) snapshot.remoteUid else snapshot.hostUid
                            RtcController.scheduleRetry(require, roomId, waitUid)
                        }
                    }
                }
            }
            else -> {
                // Every kind other than 0 or 1 lands here, so owner must be the fragment and extra
                // a SubmissionEntry.
                val coordinator = owner as LiveContainerFragment
                val bridge = coordinator.bridge
                val fields = arrayOf(
                    "entryId" to roomId,
                    "message" to payload as String?,
                )
                // The event carries entryId and message, and either value may be null.
                bridge.emitEvent("live_room_entry_cancelled", fields.toMap())
                // A submitted entry forces an exit to the feed that keeps playback and does not
                // mark the room closed; an entry that was not submitted only refreshes the screen
                // capture state.
                if ((extra as SubmissionEntry).submitted) {
                    coordinator.roomCoordinator?.exitToFeed(
                        keepPlayback = true,
                        roomClosed = false,
                        force = true,
                    )
                } else {
                    coordinator.updateScreenCaptureState()
                }
            }
        }
    }
}
