/*
 * Coordinates the switch between a live feed pager and a full live room. enterRoom checks the
 * seamless setting and whether the room is already shown, then startRoomEnter launches an enter
 * job on SdkRuntime.scope. That job fetches the enter session over HTTP on IO, starts or renews
 * the RTC session while the IM join runs beside it, applies the access gate, settles the player on
 * Main and commits the result in applyRoom, which notifies the listeners. A shared generation
 * counter ties the steps together: startRoomEnter, enterRoomWithOptions, resetToFeed and a
 * non-ignored exitToFeed each increment it, and after each suspension the pipeline calls
 * isCurrentGeneration, so a superseded enter stops before applyRoom. buildState turns the shared
 * fields into the snapshot that listeners receive.
 */
package app.liveroom

import app.bootstrap.CoroutineUtil
import app.domain.BridgeCallback
import app.live.container.LiveEventEmitter
import app.live.container.LiveEventHandler
import app.live.container.RoomErrorHandler
import app.live.container.RoomFragmentAction
import app.live.container.RoomStateQuery
import app.player.LivePlayerController
import app.player.log.LiveSdkLog
import app.liveroom.factory.LiveAccessOffer
import app.liveroom.factory.LiveAccessState
import app.liveroom.factory.LiveContainerSnapshot
import app.liveroom.factory.LiveEnterSession
import app.util.readJsonInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.feed.LiveFeedController
import live.feed.LiveFeedRoom
import live.feed.RtcPerfLog
import org.json.JSONObject
import sdk.runtime.ImRoomIntentTicket
import sdk.runtime.SdkRuntime
import java.util.concurrent.atomic.AtomicInteger

/**
 * host is the feed pager controller this coordinator moves and reads the current room from, and
 * sessionStore is the player whose sessions it starts, renews, settles and gates; the init block
 * registers the new instance with host.
 */
class LiveRoomCoordinator(
    @JvmField val host: LiveFeedController,
    @JvmField val sessionStore: LivePlayerController,
) {
    /**
     * Enter/exit counter. An enter job keeps the value it was started with and compares it after
     * each suspension; for example, an enter started at 4 and followed by an exit (5) fails its
     * next isCurrentGeneration check and is logged as stale.
     */
    @JvmField val generation = AtomicInteger(0)

    /**
     * Set to ROOM only by applyRoom and back to FEED by resetToFeed; volatile because enter jobs
     * read it from SdkRuntime.scope threads while Main code writes it.
     */
    @Volatile
    @JvmField
    var mode: RoomMode = RoomMode.FEED

    /**
     * Alias over feedStage, so stage and state always read and write the same overlay value.
     */
    var stage: RoomStage
        get() = feedStage
        set(value) { feedStage = value }

    /**
     * Alias over activeRoom, shared with currentRoom.
     */
    var room: LiveFeedRoom?
        get() = activeRoom
        set(value) { activeRoom = value }

    /**
     * Enter session of the applied room; buildState prefers its roomId, isInRoom requires it to be
     * non-null, and resetToFeed clears it.
     */
    @Volatile
    @JvmField
    var roomInfo: LiveEnterSession? = null

    /** Whether the current room's RTC session was upgraded in place. */
    @Volatile
    @JvmField var ready: Boolean = false

    /**
     * Holds the last enter failure message: a non-stale failure in startRoomEnter writes it, and
     * new enters, applyRoom, prepareEnter and resetToFeed clear it; buildState publishes it as
     * errorMessage.
     */
    @Volatile
    @JvmField
    var pendingRoomId: String? = null

    private var previewJob: Job? = null
    /**
     * Current enter coroutine; each new enter cancels the previous one before launching, so only
     * the latest enter job is kept here.
     */
    private var enterJob: Job? = null
    /**
     * Cancelled and set to null by both resetToFeed and exitToFeed.
     */
    @JvmField var feedJob: Job? = null
    /**
     * Receives a fresh buildState snapshot after applyRoom commits a room and after a non-stale
     * enter failure.
     */
    @JvmField
    var roomChangeListener: LiveEventHandler? = null
    /**
     * applyRoom emits to roomListener for switch enters and dispatches to feedListener for all
     * others.
     */
    var roomListener: LiveEventEmitter? = null
    var feedListener: BridgeCallback? = null
    @JvmField
    var enterListener: RoomFragmentAction? = null
    /**
     * Exposed read-only as onEnterFailed.
     */
    var exitListener: RoomErrorHandler? = null
    @JvmField
    var stateListener: LiveEventHandler? = null
    @JvmField
    var mediaCallback: RoomStateQuery? = null
    /**
     * Called on Main with the room id and the failure message after a non-stale enter failure.
     */
    var errorListener: ((String, String) -> Unit)? = null

    /** Join ticket of the room being entered. */
    @Volatile
    var mediaSource: ImRoomIntentTicket? = null

    /**
     * Builds the snapshot handed to listeners. The room id falls back from the enter session to
     * the applied room, then to the pager's room, then to an empty string. Capabilities are ALL
     * only in ROOM mode with a stage other than ERROR; for example, ROOM with ERROR after a failed
     * enter yields NONE.
     */
    fun buildState(): LiveContainerSnapshot {
        val id = roomInfo?.roomId ?: room?.roomId ?: host.currentRoom()?.roomId ?: ""
        val playing = SdkRuntime.rtc.playing
        val caps =
            if (mode == RoomMode.ROOM && stage != RoomStage.ERROR) {
                LiveRoomCapabilities.ALL
            } else {
                LiveRoomCapabilities.NONE
            }
        return LiveContainerSnapshot(
            mode = mode,
            overlay = stage,
            roomId = id,
            playing = playing,
            capabilities = caps,
            session = roomInfo,
            rtcUpgradedInPlace = ready,
            errorMessage = pendingRoomId,
            switchGeneration = generation.get(),
            feedNavContext = host.feedContext.navTag(),
        )
    }

    /**
     * Instance twin of the companion's postPendingUpdates; the JvmName keeps the two JVM methods
     * apart. runCatching swallows any gift-layer failure so it cannot abort a reset or an enter.
     */
    @JvmName("postPendingUpdatesForRoom")
    private fun postPendingUpdates() {
        runCatching {
            SdkRuntime.gift.postPendingUpdates()
        }
    }

    /** Resets to feed: cancels the room join and pending jobs and clears the room state. */
    fun resetToFeed() {
        // Falls back to the pager's room and then to an empty string, so cancelRoomJoin always
        // receives a string.
        val roomId = room?.roomId ?: host.currentRoom()?.roomId.orEmpty()
        SdkRuntime.cancelRoomJoin(roomId)
        mediaSource = null
        // The generation is bumped before the jobs are cancelled, so an enter job that resumes
        // after this point fails its next isCurrentGeneration check.
        generation.incrementAndGet()
        feedJob?.cancel()
        feedJob = null
        enterJob?.cancel()
        enterJob = null
        previewJob?.cancel()
        previewJob = null
        postPendingUpdates()
        mode = RoomMode.FEED
        // Empty strings clear the pager's entitlement and pending room markers before the covers
        // are redrawn.
        host.pager.entitlementRoomId = ""
        host.pager.pendingRoomId = ""
        host.pager.updateCovers()
        stage = RoomStage.FEED_PREVIEW
        roomInfo = null
        pendingRoomId = null
    }

    /**
     * Gate for enterRoom. It throws IllegalStateException when SdkRuntime.liveConfig is null. When
     * seamless enter is off, it launches NotifySeamlessDisabled on SdkRuntime.scope and returns
     * false. Otherwise it returns false only for a non-forced enter of the room isInRoom already
     * reports as live, and logs that drop as already_in_room.
     */
    fun checkSeamlessEnter(roomId: String, force: Boolean): Boolean {
        val config = checkNotNull(SdkRuntime.liveConfig) { "LiveSDK is not initialized" }
        if (!config.seamlessEnter) {
            @Suppress("UNCHECKED_CAST")
            SdkRuntime.scope.launch(block = NotifySeamlessDisabled(this, null) as suspend CoroutineScope.() -> Unit)
            return false
        }

        if (!force && isInRoom(roomId)) {
            LiveSdkLog.logInfo("LiveRoomCoord", "enterRoom ignored — already in room=$roomId")
            RtcPerfLog.logEnterDropped(roomId, "already_in_room")
            return false
        }
        return true
    }

    /**
     * After checkSeamlessEnter passes, it looks up the room's join ticket in SdkRuntime and hands
     * off to startRoomEnter, which returns as soon as the job is launched.
     */
    fun enterRoom(
        room: LiveFeedRoom,
        force: Boolean,
        switchRoom: Boolean,
    ) {
        val roomId = room.roomId
        if (!checkSeamlessEnter(roomId, force)) return

        val ticket = SdkRuntime.findTicket(roomId)
        startRoomEnter(room, force, switchRoom, ticket)
    }

    /**
     * Stores the ticket, takes a new generation as requestId, cancels the previous enter job and
     * clears the last error, all before the new job launches, so at most one job runs with the
     * latest generation.
     */
    private fun startRoomEnter(
        room: LiveFeedRoom,
        force: Boolean,
        switchRoom: Boolean,
        ticket: ImRoomIntentTicket,
    ) {
        mediaSource = ticket
        val requestId = generation.incrementAndGet()
        enterJob?.cancel()
        pendingRoomId = null
        enterJob =
            SdkRuntime.scope.launch {
                val roomId = room.roomId
                LiveSdkLog.logInfo("LiveRoomCoord", "enterRoom room=$roomId force=$force switch=$switchRoom gen=$requestId")
                try {
                    enterRoomSessionOnly(room, requestId, switchRoom, ticket)
                } catch (e: Throwable) {
                    CoroutineUtil.rethrowIfCancel(e)
                    // The generation is checked first, so a superseded enter whose room also left
                    // the pager logs generation_changed. Unlike isCurrentGeneration, a null pager
                    // room counts as a mismatch here.
                    val staleStage =
                        when {
                            generation.get() != requestId -> "generation_changed"
                            host.currentRoom()?.roomId != roomId -> "pager_mismatch"
                            else -> null
                        }
                    if (staleStage != null) {
                        logStaleEnter(requestId, roomId, staleStage)
                        return@launch
                    }
                    // Only code 403 triggers refuseAccess; every non-stale failure, 403 included,
                    // still goes on to the ERROR stage below.
                    if (e is LiveException && e.code == 403) {
                        refuseAccess(roomId, e)
                    }
                    // Falls back to toString when the exception has no message, so the stored
                    // error text is never null.
                    val message = e.message ?: e.toString()
                    // The state change and the listener calls run together on Main.
                    withContext(Dispatchers.Main) {
                        pendingRoomId = message
                        stage = RoomStage.ERROR
                        roomChangeListener?.invoke(buildState())
                        errorListener?.invoke(roomId, message)
                    }
                }
            }
    }

    /**
     * Enter pipeline run inside the enter job. After each suspension (the fetch, the session
     * start, the Main settle) it rechecks isCurrentGeneration and returns with a stage-tagged log
     * when stale. Exceptions from the fetch or the session calls propagate to the caller's catch.
     */
    private suspend fun enterRoomSessionOnly(
        room: LiveFeedRoom,
        requestGeneration: Int,
        switchRoom: Boolean,
        ticket: ImRoomIntentTicket,
    ) {
        val roomId = room.roomId
        LiveSdkLog.logInfo(
            "LiveRoomCoord",
            "enterRoom sessionOnly room=$roomId switch=$switchRoom gen=$requestGeneration",
        )
        // Sampled before any suspension. It chooses between renewing an active primary session and
        // starting a new one, and it is reported in the settle log.
        val streamingAtEnter = LivePlayerController.isPrimaryActive(room)
        postPendingUpdates()
        if (!isCurrentGeneration(requestGeneration, roomId)) {
            logStaleEnter(requestGeneration, roomId, "session_only_before_fetch")
            return
        }

        // The HTTP request runs on IO; a null result (a response without data) becomes
        // IllegalStateException through checkNotNull and goes to the failure handling.
        val enter =
            withContext(Dispatchers.IO) {
                checkNotNull(requestEnterRoom(room))
            }
        if (!isCurrentGeneration(requestGeneration, room.roomId)) {
            logStaleEnter(requestGeneration, room.roomId, "session_only_after_fetch")
            return
        }

        val fetchedRoomId = room.roomId
        // Kept as a lambda so the RTC step runs inside the coroutineScope below, after the IM join
        // has been launched.
        val upgradeRoom: suspend () -> Boolean? = {
            if (streamingAtEnter) {
                sessionStore.renewSession(room, enter)
            } else {
                sessionStore.startSession(room, enter)
            }
        }

        // IM join runs alongside the RTC upgrade; a null result aborts the enter.
        val upgradedInPlace = coroutineScope {
            val imJoin = launch { joinImRoom(enter, requestGeneration, fetchedRoomId, ticket) }
            val upgraded = upgradeRoom()
            // coroutineScope waits for the IM join either way. If the join throws, the scope is
            // cancelled and the error propagates; if the RTC step throws, the join is cancelled.
            imJoin.join()
            upgraded
        } ?: return

        val applyRoomId = room.roomId
        if (!isCurrentGeneration(requestGeneration, applyRoomId)) {
            logStaleEnter(requestGeneration, applyRoomId, "session_only_before_apply")
            return
        }

        // Runs before the Main settle, so the player's access gate for the entered room is set
        // before settleRoom.
        resolveMediaGate(applyRoomId, enter.liveAccess, enter.liveAccessResolved)

        withContext(Dispatchers.Main) {
            sessionStore.settleRoom(room)
        }
        val settledRoomId = room.roomId
        if (!isCurrentGeneration(requestGeneration, settledRoomId)) {
            logStaleEnter(requestGeneration, settledRoomId, "session_only_resync")
            return
        }

        // RTC streaming is sampled again after the settle, so applyRoom picks cover handling from
        // the settled player rather than from streamingAtEnter.
        applyRoom(room, enter, switchRoom, upgradedInPlace, LivePlayerController.isPrimaryActive(room))
        host.reportSettle(
            "coord_session_only_ok",
            settledRoomId,
            enter.roomId,
            "switch=$switchRoom streamingAtEnter=$streamingAtEnter",
        )
        RtcPerfLog.logEnter(enter.roomId, switchRoom, upgradedInPlace)
        LiveSdkLog.logInfo(
            "LiveRoomCoord",
            "ROOM sessionOnly ready room=${enter.roomId} switch=$switchRoom gen=$requestGeneration",
        )
    }

    /**
     * Applies the access decision to the player on Main only when resolved is true.
     * requestEnterRoom passes false when the response had no live_access, and that case is only
     * logged. The logged blocked flag is the inverse of finalAllowed.
     */
    suspend fun resolveMediaGate(
        roomId: String,
        access: LiveAccessState,
        resolved: Boolean,
    ) {
        if (!resolved) {
            LiveSdkLog.logWarning("LiveRoomCoord", "ROOM access media gate unresolved room=$roomId", null)
            return
        }
        withContext(Dispatchers.Main) {
            sessionStore.applyAccessGate(roomId, access)
        }
        LiveSdkLog.logInfo(
            "LiveRoomCoord",
            "ROOM access media gate room=$roomId blocked=${!access.finalAllowed} action=${access.nextAction}",
        )
    }

    /**
     * Joins the IM room with the enter session's credentials through the ticket. The group id
     * falls back to the room id when imChannel is blank. isCurrent is passed as the same
     * generation-and-pager check. A false result is only logged and does not fail the enter.
     */
    private suspend fun joinImRoom(
        enter: LiveEnterSession,
        requestGeneration: Int,
        roomId: String,
        ticket: ImRoomIntentTicket,
    ) {
        val ready =
            SdkRuntime.joinRoomIntent(
                ticket = ticket,
                appKey = enter.imAppKey,
                userId = enter.imUserId,
                token = enter.imToken,
                tokenExpireAt = enter.tokenExpireAt.toInt(),
                imGroupId = enter.imChannel.ifBlank { enter.roomId },
                isCurrent = { isCurrentGeneration(requestGeneration, roomId) },
            )
        if (!ready) {
            LiveSdkLog.logWarning("LiveRoomCoord", "IM join pending — waiting for credentials room=${enter.roomId}", null)
        }
    }

    /**
     * Logs and traces a dropped enter with its stage tag, the pager index and room, the stored
     * session's room id, the current RTC uid and a summary of the pager's rooms, for use in
     * room-switch traces.
     */
    fun logStaleEnter(
        requestGeneration: Int,
        roomId: String,
        stage: String,
    ) {
        val cur = host.currentRoom()?.roomId
        LiveSdkLog.logInfo(
            "LiveRoomCoord",
            "drop stale enter gen=$requestGeneration room=$roomId stage=$stage pager=$cur",
        )
        RtcPerfLog.logEnterDropped(roomId, stage)
        val index = host.currentIndex()
        val snapshotRoomId = roomInfo?.roomId.orEmpty()
        val currentUid = SdkRuntime.rtc.currentUid.orEmpty()
        val rooms = host.roomList()
        val roomSummary = RtcPerfLog.describeRooms(host.currentIndex(), rooms)
        RtcPerfLog.traceRoomSwitch(
            "coord_enter_stale",
            index,
            roomId,
            snapshotRoomId,
            currentUid,
            requestGeneration,
            roomSummary,
            "stage=$stage pager=${host.currentRoom()?.roomId.orEmpty()}",
        )
    }

    /**
     * True only when all four hold, which is exactly the combination applyRoom sets. An ERROR
     * stage after a failed enter makes it false, so a retry of the same room is not dropped by
     * checkSeamlessEnter.
     */
    fun isInRoom(roomId: String): Boolean =
        mode == RoomMode.ROOM &&
            room?.roomId == roomId &&
            roomInfo != null &&
            stage == RoomStage.LIVE_ROOM

    /**
     * Commits an entered room in a fixed order: state fields first, then the pager sync, then the
     * listeners, so the snapshot roomChangeListener receives already shows ROOM and LIVE_ROOM.
     * When streaming, the cover is hidden only if the pager still shows this room; otherwise the
     * covers are refreshed for the room id.
     */
    fun applyRoom(
        room: LiveFeedRoom,
        enter: LiveEnterSession,
        switchRoom: Boolean,
        rtcUpgradedInPlace: Boolean,
        rtcStreaming: Boolean,
    ) {
        ready = rtcUpgradedInPlace
        mode = RoomMode.ROOM
        stage = RoomStage.LIVE_ROOM
        roomInfo = enter
        this.room = room
        pendingRoomId = null
        // Moves the pager back if it drifted to another room during the enter.
        if (host.currentRoom()?.roomId != room.roomId) {
            host.selectRoom(room.roomId)
        }
        host.navEnabled = true
        host.pager.scrollEnabled = true
        roomChangeListener?.invoke(buildState())
        if (switchRoom) {
            roomListener?.emit(room, enter)
        } else {
            feedListener?.dispatch(room, enter)
        }
        mediaCallback?.invoke(!rtcStreaming)
        if (rtcStreaming) {
            if (host.currentRoom()?.roomId != room.roomId) return
            host.setCoverVisible(false)
        } else {
            host.updateCoverForRoom(room.roomId)
        }
    }

    /**
     * Blocking POST to the enter endpoint with an empty JSON body and a 20-second cache TTL. A
     * non-zero code throws LiveException with the server message, or with "enter failed code=N"
     * when the message is blank. A response without a data object returns null. A missing or
     * JSON-null live_access yields a free, fully allowed default with liveAccessResolved false.
     */
    fun requestEnterRoom(room: LiveFeedRoom): LiveEnterSession? {
        val resp =
            SdkRuntime.auth.requestWithDefaults(
                method = "POST",
                path = "/room/api/v1/rooms/${room.roomId}/enter",
                params = null,
                body = JSONObject(),
                cacheTtlSeconds = 20,
            )
        // A missing code reads as -1, so a response without one is treated as a failure.
        val code = resp.optInt("code", -1)
        if (code != 0) {
            val msg = resp.optString("message").ifBlank { "enter failed code=$code" }
            if (code == 6002) {
                RtcPerfLog.logRoomClosed(code, "enter_api_reject", room.roomId, "msg=$msg")
            }
            throw LiveException(code, msg)
        }
        val data = resp.optJSONObject("data") ?: return null
        // Only a positive room_id is used; for example, 0 or a missing key keeps room.roomId.
        val enterRoomId = data.optLong("room_id", 0L).takeIf { it > 0 }?.toString() ?: room.roomId
        val rtcChannel = data.optString("rtc_channel").ifBlank { room.rtcChannel }
        val rtcToken = data.optString("rtc_token").ifBlank { room.rtcToken }
        val rtcUid = data.optInt("rtc_token_uid", room.rtcUid)
        // Takes the first positive value of rtc_host_uid and host_rtc_uid, and 0 when neither is
        // positive.
        val rtcHostUid =
            readJsonInt("rtc_host_uid", data).takeIf { it > 0 }
                ?: readJsonInt("host_rtc_uid", data).takeIf { it > 0 }
                ?: 0
        // Uses im_group_id, then im_channel, then the entered room id, skipping blank values.
        val imChannel =
            data.optString("im_group_id").ifBlank {
                data.optString("im_channel").ifBlank { enterRoomId }
            }
        // Nested im object, consulted last for the app key, user id and token.
        val im = data.optJSONObject("im")
        return LiveEnterSession(
            roomId = enterRoomId,
            sessionId = data.optLong("session_id", 0L),
            rtcChannel = rtcChannel,
            rtcToken = rtcToken,
            rtcUid = rtcUid,
            hostUid = rtcHostUid,
            imChannel = imChannel,
            imAppKey =
                data.optString("im_app_key")
                    .ifBlank { data.optString("appkey") }
                    .ifBlank { data.optString("app_key") }
                    .ifBlank { im?.optString("appkey").orEmpty() }
                    .ifBlank { im?.optString("app_key").orEmpty() },
            // The JSON literal null reads as "null" and counts as missing.
            imUserId =
                data.opt("im_user_id")?.toString()?.takeIf { it != "null" }.orEmpty()
                    .ifBlank { data.opt("userId")?.toString()?.takeIf { it != "null" }.orEmpty() }
                    .ifBlank { data.opt("user_id")?.toString()?.takeIf { it != "null" }.orEmpty() }
                    .ifBlank { im?.opt("userId")?.toString()?.takeIf { it != "null" }.orEmpty() }
                    .ifBlank { im?.opt("user_id")?.toString()?.takeIf { it != "null" }.orEmpty() },
            imToken = data.optString("im_token").ifBlank { im?.optString("token").orEmpty() },
            tokenExpireAt = data.optLong("token_expire_at", 0L),
            onlineCount = data.optInt("online_count", 0),
            playbackSessionId = data.optLong("playback_session_id", 0L),
            liveAccess =
                data.optJSONObject("live_access")?.let { access ->
                    val mode =
                        access.optString("access_mode", access.optString("accessMode", "free"))
                            .let { if (it == "paid") it else "free" }
                    // The mode is paid only for the literal "paid"; any other value becomes
                    // "free". When allowed is absent it follows the mode: free gives true and paid
                    // gives false.
                    val allowed = if (access.has("allowed")) access.optBoolean("allowed") else mode == "free"
                    // final_allowed takes precedence over finalAllowed, and both fall back to
                    // allowed; resolveMediaGate logs the inverse of this value as blocked.
                    val finalAllowed =
                        when {
                            access.has("final_allowed") -> access.optBoolean("final_allowed")
                            access.has("finalAllowed") -> access.optBoolean("finalAllowed")
                            else -> allowed
                        }
                    // A missing offer still yields an offer object with zero price, CNY currency,
                    // zero days and empty text.
                    val offer = access.optJSONObject("offer")
                    LiveAccessState(
                        accessMode = mode,
                        allowed = allowed,
                        finalAllowed = finalAllowed,
                        entitled = access.optBoolean("entitled", false),
                        permanent = access.optBoolean("permanent", false),
                        entitlementExpireAt = access.optLong("entitlement_expire_at", access.optLong("entitlementExpireAt", 0L)),
                        ticketExempt = access.optBoolean("ticket_exempt", access.optBoolean("ticketExempt", false)),
                        dailyFreeSec = access.optInt("daily_free_sec", access.optInt("dailyFreeSec", 0)),
                        usedSec = access.optInt("used_sec", access.optInt("usedSec", 0)),
                        remainingSec = access.optInt("remaining_sec", access.optInt("remainingSec", 0)),
                        reason = access.optString("reason", ""),
                        nextAction = access.optString("next_action", access.optString("nextAction", "none")),
                        offer =
                            LiveAccessOffer(
                                priceMinor = offer?.optLong("price_minor", offer?.optLong("priceMinor", 0L) ?: 0L) ?: 0L,
                                currency = offer?.optString("currency", "CNY") ?: "CNY",
                                durationDays = offer?.optInt("duration_days", offer?.optInt("durationDays", 0) ?: 0) ?: 0,
                                durationText = offer?.optString("duration_text", offer?.optString("durationText", "") ?: "") ?: "",
                            ),
                    )
                } ?: LiveAccessState(
                    accessMode = "free",
                    allowed = true,
                    finalAllowed = true,
                    entitled = false,
                    permanent = false,
                    entitlementExpireAt = 0L,
                    ticketExempt = false,
                    dailyFreeSec = 0,
                    usedSec = 0,
                    remainingSec = 0,
                    reason = "free_app",
                    nextAction = "none",
                    offer = LiveAccessOffer(priceMinor = 0L, currency = "CNY", durationDays = 0, durationText = ""),
                ),
            liveAccessResolved = data.has("live_access") && !data.isNull("live_access"),
        )
    }

    /**
     * Ignored when already in FEED unless forced. Otherwise it cancels the room join, clears the
     * ticket, bumps the generation so in-flight enters go stale, cancels the feed, enter and
     * preview jobs, and launches ExitToFeed on Main with the flags.
     */
    fun exitToFeed(
        keepPlayback: Boolean,
        roomClosed: Boolean,
        force: Boolean,
    ) {
        if (mode == RoomMode.FEED && !force) {
            LiveSdkLog.logInfo("LiveRoomCoord", "exitToFeed ignored — already FEED")
            return
        }
        val roomId = room?.roomId ?: host.currentRoom()?.roomId.orEmpty()
        SdkRuntime.cancelRoomJoin(roomId)
        mediaSource = null
        generation.incrementAndGet()
        feedJob?.cancel()
        feedJob = null
        enterJob?.cancel()
        previewJob?.cancel()
        @Suppress("UNCHECKED_CAST")
        val exit = ExitToFeed(roomClosed, this, keepPlayback, null) as suspend CoroutineScope.() -> Unit
        SdkRuntime.scope.launch(Dispatchers.Main, block = exit)
    }

    /** True while [requestGeneration] is the latest enter and the pager shows [roomId] (or nothing). */
    fun isCurrentGeneration(
        requestGeneration: Int,
        roomId: String,
    ): Boolean {
        // A superseded request is stale whatever the pager shows.
        if (requestGeneration != generation.get()) return false
        // An empty pager does not make the enter stale.
        val current = host.currentRoom() ?: return true
        return current.roomId == roomId
    }

    // ---- state aliases and the members other files call ----

    /** The same feed controller as host, under the name the room tasks use. */
    @JvmField val controller: LiveFeedController = host

    /** Overlay stage; stage and state read and write it. */
    @Volatile
    @JvmField
    var feedStage: LiveOverlay = LiveOverlay.FEED_PREVIEW

    /** The room last applied (or failed); room and currentRoom read and write it. */
    @Volatile
    @JvmField
    var activeRoom: LiveFeedRoom? = null

    /**
     * Third accessor over activeRoom, alongside room.
     */
    var currentRoom: LiveFeedRoom?
        get() = activeRoom
        set(value) { activeRoom = value }

    var state: RoomState
        get() = feedStage
        set(value) { feedStage = value }

    /** The last enter failure message (pendingRoomId). */
    var errorMessage: String?
        get() = pendingRoomId
        set(value) { pendingRoomId = value }

    /** The feed room shown when the current enter started. */
    @Volatile
    var previewRoom: LiveFeedRoom? = null

    /** Called when an enter starts. */
    var onStart: (() -> Unit)? = null

    /** Called with true when the feed hands over to the room (before a non-switch enter, and on failure). */
    var onFinish: ((Boolean) -> Unit)? = null

    /**
     * These read-only views read their backing fields on each access, so they reflect later
     * reassignment of the listeners.
     */
    val onStateChanged: LiveEventHandler?
        get() = roomChangeListener

    val onEnterFailed: RoomErrorHandler?
        get() = exitListener

    val onError: LiveEventHandler?
        get() = stateListener

    /** The player whose access gate an enter resets. */
    val mediaGate: LivePlayerController
        get() = sessionStore

    /**
     * All property initializers come before this block, so host receives a coordinator whose
     * fields are already set.
     */
    init {
        host.attachCoordinator(this)
    }

    fun currentState(): LiveContainerSnapshot = buildState()

    /**
     * On Main before an enter: remembers the previewed room and moves the pager to target, which
     * joins the pool first when the pool lacks it, since an enter goes on only while the pager
     * shows its room.
     */
    fun prepareEnter(target: LiveFeedRoom) {
        previewRoom = host.currentRoom()
        pendingRoomId = null
        // appendRooms runs only when findRoom misses, so a room already in the pool is not added
        // twice.
        if (host.findRoom(target.roomId) == null) {
            LiveFeedController.appendRooms(host, listOf(target))
        }
        if (host.currentRoom()?.roomId != target.roomId) {
            host.selectRoom(target.roomId)
        }
    }

    /** Codes 6002 and 6018: stops the room's RTC session; 6002 also shows the room closed. */
    fun showEnterFailure(code: Int, target: LiveFeedRoom) {
        @Suppress("UNCHECKED_CAST")
        val stop = StopRtcSession(code, null, this, target) as suspend CoroutineScope.() -> Unit
        // Launched on Main through SdkRuntime.scope, so this call returns before the stop runs.
        SdkRuntime.scope.launch(Dispatchers.Main, block = stop)
    }

    /** A 403 from the enter API: the access block and the unlock prompt. */
    suspend fun refuseAccess(roomId: String, e: Throwable) {
        // The player is blocked with the exception message before the entitlement unlock prompt is
        // requested with fixed arguments.
        sessionStore.applyAccessBlock(e.message)
        SdkRuntime.entitlement.requestUnlockPrompt(
            roomId,
            "paid_balance_reject",
            10_000L,
            e.message,
        )
    }

    /** Leaves a room that closed during a switch by moving on to the next room. */
    fun leaveClosedRoom(code: Int, target: LiveFeedRoom) {
        @Suppress("UNCHECKED_CAST")
        val kick = KickToNextRoom(code, null, this, target) as suspend CoroutineScope.() -> Unit
        // Launched on Main through SdkRuntime.scope, so this call returns before the move runs.
        SdkRuntime.scope.launch(Dispatchers.Main, block = kick)
    }

    /**
     * Enter from the room-by-id flow with the join intent it began: a new generation, the ticket
     * kept as startRoomEnter keeps it, and the enter run as the enter job.
     */
    fun enterRoomWithOptions(
        room: LiveFeedRoom,
        switchRoom: Boolean,
        allowInPlace: Boolean,
        ticket: ImRoomIntentTicket,
    ) {
        mediaSource = ticket
        val requestId = generation.incrementAndGet()
        // Unlike startRoomEnter, this path runs no seamless or in-room check and does not clear
        // the last error.
        enterJob?.cancel()
        // Captured at call time; the finally block restores it only when the field is null at that
        // point, so a listener set in the meantime is kept.
        val listener = roomChangeListener
        enterJob =
            SdkRuntime.scope.launch {
                try {
                    EnterRoomCoroutine(room, switchRoom, allowInPlace, this@LiveRoomCoordinator, requestId, ticket).run()
                } finally {
                    // A failed enter drops the listener; later enters and exits report to it again.
                    if (roomChangeListener == null) roomChangeListener = listener
                }
            }
    }

    /**
     * Runs the same pipeline as startRoomEnter's job but without its failure handling, so
     * exceptions reach the caller. A null ticket falls back to SdkRuntime.findTicket for the room.
     */
    suspend fun enterSessionOnly(
        room: LiveFeedRoom,
        requestGeneration: Int,
        switchRoom: Boolean,
        ticket: ImRoomIntentTicket?,
    ) {
        enterRoomSessionOnly(room, requestGeneration, switchRoom, ticket ?: SdkRuntime.findTicket(room.roomId))
    }

    /**
     * The JvmName keeps this overload apart from the private join on the JVM; a null ticket is
     * looked up by roomId before delegating.
     */
    @JvmName("joinImRoomWithTicket")
    suspend fun joinImRoom(
        enter: RoomSnapshot,
        requestGeneration: Int,
        roomId: String,
        ticket: ImRoomIntentTicket?,
    ) {
        joinImRoom(enter, requestGeneration, roomId, ticket ?: SdkRuntime.findTicket(roomId))
    }

    suspend fun fetchRoomEntry(room: LiveFeedRoom): RoomSnapshot = FetchRoomEntry(this, room).run()

    /**
     * Opens the room session: IM join alongside the RTC step in block. Null when a newer enter
     * superseded this one.
     */
    suspend fun openRoomSession(
        snapshot: RoomSnapshot,
        requestGeneration: Int,
        roomId: String,
        ticket: ImRoomIntentTicket?,
        block: suspend () -> Boolean,
    ): Boolean? = coroutineScope {
        // Runs inside this coroutineScope, so the call returns only after every child launched in
        // that scope has finished.
        ParallelEnter(this@LiveRoomCoordinator, snapshot, requestGeneration, roomId, this, ticket, block).run()
    }

    /**
     * The RTC step of an enter: renews the entered session when allowInPlace and the room already
     * streams, and upgrades or joins otherwise. True when the session was upgraded in place.
     */
    suspend fun applyInPlace(room: LiveFeedRoom, allowInPlace: Boolean, snapshot: RoomSnapshot): Boolean {
        val step =
            if (allowInPlace && LivePlayerController.isPrimaryActive(room)) {
                UpgradeOrRenewRoom(true, this, room, snapshot, null)
            } else {
                UpgradeOrRenewRoom(room, this, allowInPlace, snapshot, null)
            }
        // The step is invoked as a suspend function, and only a result equal to true counts; null
        // or any other value gives false.
        @Suppress("UNCHECKED_CAST")
        return (step as suspend () -> Any?)() == true
    }

    /** On Main: settles the player on the entered room unless it already plays. */
    suspend fun attachRoom(room: LiveFeedRoom) {
        @Suppress("UNCHECKED_CAST")
        val settle = LeaveInactiveRoom(this, room, null) as suspend CoroutineScope.() -> Unit
        // withContext suspends until the settle finishes on Main.
        withContext(Dispatchers.Main, settle)
    }

    /**
     * Static entry points that forward to an instance; checkNotNull turns null arguments into
     * IllegalStateException before any work starts.
     */
    companion object {
        @JvmStatic
        suspend fun enterSessionOnly(
            coordinator: LiveRoomCoordinator,
            room: LiveFeedRoom?,
            requestGeneration: Int,
            switchRoom: Boolean,
            ticket: ImRoomIntentTicket?,
        ) {
            coordinator.enterSessionOnly(checkNotNull(room), requestGeneration, switchRoom, ticket)
        }

        @JvmStatic
        suspend fun joinImRoom(
            coordinator: LiveRoomCoordinator,
            enter: LiveEnterSession?,
            requestGeneration: Int,
            roomId: String?,
            ticket: ImRoomIntentTicket?,
        ) {
            coordinator.joinImRoom(checkNotNull(enter), requestGeneration, checkNotNull(roomId), ticket)
        }

        @JvmStatic
        fun requestEnterRoom(coordinator: LiveRoomCoordinator, room: LiveFeedRoom): RoomSnapshot? =
            coordinator.requestEnterRoom(room)

        /** Flushes the gift layer's pending updates; failures are swallowed. */
        @JvmStatic
        fun postPendingUpdates() {
            runCatching {
                SdkRuntime.gift.postPendingUpdates()
            }
        }

        /** Stops the current RTC room session before a new one starts. */
        @JvmStatic
        fun stopRtc() {
            LivePlayerController.cancelCurrentRoom()
        }
    }
}
