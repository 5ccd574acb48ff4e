/*
 * Keeps a list of live rooms in step with a LiveFeedPager and decides, each time the pager comes
 * to rest on an index, how that room's stream is promoted or started, attached to the pager's
 * texture, and whether the cover stays over it. Pools arrive through applyRoomPool or
 * loadRecommend, which replace both lists and reset the pager, and grow through maybeLoadMore,
 * locateRoom and appendRooms. A recommend pool is saved when another context replaces it, and
 * restoreRecommend brings it back. The counters settleGeneration, coverGeneration and requestSeq
 * are bumped to make coroutines launched earlier drop their late results. Many entry points check
 * for the main looper and post to the pager when called from another thread, so rooms and the
 * pager are changed on Main.
 */
package live.feed

import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import access.LiveAccess
import app.bootstrap.LiveFeedRepo
import app.live.container.LiveCallbackAdapter
import app.live.container.RoomStateQuery
import app.liveroom.DebouncedEnter
import app.liveroom.LiveRoomCoordinator
import bridge.LiveFeedListener
import callback.CenterTapHandler
import callback.PagerDragObserver
import app.liveroom.RoomMode
import app.live.container.LiveEventEmitter
import app.live.container.LiveEventHandler
import app.live.container.RoomErrorHandler
import app.live.container.RoomsAppendedHandler
import app.live.task.LiveTaskRunner
import app.pager.PageSelectionHandler
import app.player.LivePlayerController
import app.player.log.LiveSdkLog
import app.settle.SettleHelper
import com.zb.live.sdk.feed.LiveFeedPager
import core.OwnerTask
import sdk.runtime.SdkRuntime
import sdk.runtime.SettleHandler
import sdk.runtime.UiTask
import live.rtc.RtcEngineAction
import app.chat.ImTask as IndexedTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs

/**
 * Constructing a controller takes over the pager's callbacks: init installs the listener and the
 * state queries on it. playerManager is reached both directly and through playerHelper.
 */
class LiveFeedController(
  @JvmField
  val pager: LiveFeedPager,
  @JvmField
  val playerManager: LivePlayerController,
) {
  /**
   * settleAt reaches the player through playerHelper.target cast to LivePlayerController, so that
   * target has to be one.
   */
  private val playerHelper: SettleHelper = SettleHelper(5, playerManager)

  /**
   * Told onSettled for every settle that gets past settleAt's early returns, in feed and room mode
   * alike.
   */
  @JvmField
  var recommendListener: LiveEventEmitter? = null
  @JvmField
  var pageListener: LiveEventEmitter? = null
  var bufferListener: LiveEventHandler? = null
  /**
   * Called only when the container mode is ROOM, after recommendListener.
   */
  var settleCallback: SettleHandler? = null
  /**
   * Set by attachCoordinator. Every mode read casts its owner to LiveRoomCoordinator, and a null
   * value reads as RoomMode.FEED.
   */
  @JvmField
  var navContext: OwnerTask? = null
  var stateListener: LiveEventHandler? = null
  var coverVisibleListener: LiveEventHandler? = null
  @JvmField
  var navigationListener: RoomErrorHandler? = null
  var pageCallback: RoomsAppendedHandler? = null
  var promoteListener: LiveEventHandler? = null
  /**
   * cancelJobs clears it and tells promoteListener false, but only when it was set.
   */
  @Volatile var promotePending: Boolean = false

  /**
   * The delayed surface attach launched by settleAt or ensurePreview. Each new one cancels the
   * previous one, and markRoomClosed and handleTicketPurchase cancel it too.
   */
  private var settleJob: Job? = null
  /**
   * The outcome of the last full settle. onFirstFrame upgrades primaryReady, and isPlayingRoom and
   * isSettled read it. It is cleared when the current room closes or a purchased ticket jumps
   * away.
   */
  @Volatile private var settledState: PromoteResult? = null
  private var prefetchJob: Job? = null
  private var idlePreloadJob: Job? = null
  /**
   * The cover image prefetch for the rooms around the settled index. It is replaced on every full
   * settle and cancelled by cancelJobs.
   */
  private var warmJob: Job? = null
  /** Bumped to cancel pending idle preload coroutines. */
  @JvmField var settleGeneration: Int = 0
  private var coverJob: Job? = null
  /**
   * scheduleCover captures it when it launches. cancelCoverJob increments it, so a job that
   * resumes after a newer schedule sees a mismatch and does nothing.
   */
  @JvmField var coverGeneration: Int = 0

  /**
   * -1 means nothing has been settled. currentIndex() and onTabResumed read -1 as 0, and
   * currentRoom reads it as no room.
   */
  @JvmField var currentIndex: Int = -1
  /**
   * Set while the user drags (onDragActive). While it is true, prefetchNeighbors cancels the
   * pending preload and schedules none.
   */
  @JvmField var idlePaused: Boolean = false
  /**
   * When false, only urgent settles get through settleAt.
   */
  @JvmField var navEnabled: Boolean = true
  /**
   * The pool token sent with page requests. applyRoomPool empties it for RECOMMEND, and
   * loadRecommend then stores the page's poolToken.
   */
  @JvmField var cursor = ""
  @JvmField var pageNumber = 0
  /**
   * For RECOMMEND it is always true after applyRoomPool or restoreRecommend. Other contexts take
   * it from the caller or from each loaded page.
   */
  @JvmField var hasMore = true
  @JvmField var loadMoreJob: Job? = null
  @JvmField
  val requestSeq = AtomicInteger(0)
  @Volatile @JvmField var loadingMore = false
  /**
   * Which feed the pool belongs to. Load-more, backup and cover fetching all branch on it.
   */
  @Volatile @JvmField var feedContext: RoomType = RoomType.RECOMMEND
  /**
   * The recommend pool as it was before another context replaced it. markRoomClosed keeps it up to
   * date, and restoreRecommend consumes it and sets it back to null.
   */
  private var backupRooms: List<LiveFeedRoom>? = null
  private var backupIndex: Int = -1

  @JvmField
  val rooms = ArrayList<LiveFeedRoom>()
  /**
   * Ticket results per room id. ticketPendingRooms exposes its keys as a live view, so removing
   * there removes here.
   */
  @JvmField val pendingRooms = LinkedHashMap<String, Boolean>()

  /**
   * Until the first updateAccessMode call, isPaidAccessMode answers true whatever accessMode
   * holds.
   */
  var sessionReady: Boolean = false
  var accessMode: String = "paid"
  var restricted: Boolean = false
  /**
   * Unlock flags per room id; a missing entry counts as locked. Settling on a different room in
   * paid mode removes that room's entry.
   */
  @JvmField val roomAccessFlags = LinkedHashMap<String, Boolean>()

  /**
   * The action is wrapped in a LiveTaskRunner and posted, so it runs later on the pager's UI
   * thread, never inline.
   */
  fun runOnPager(action: () -> Unit) {
    pager.post(LiveTaskRunner(pager, action))
  }

  /** Posts a task written as a plain Function0 (such as ImTask) to the pager. */
  @JvmName("runTaskOnPager")
  fun runOnPager(task: Function0<Any?>) {
    // The task's return value is discarded.
    val action: () -> Unit = { task.invoke() }
    runOnPager(action)
  }

  private fun currentRoomIds(): List<String> {
    return rooms.map { it.roomId }
  }

  /**
   * An id that is not in the pool is ignored. Otherwise the pager is aligned and the cover hidden,
   * without starting a settle.
   */
  fun selectRoom(roomId: String) {
    val index = rooms.indexOfFirst { it.roomId == roomId }
    if (index < 0) return
    moveToIndex(index)
    setCoverVisible(false)
  }

  /**
   * Replaces the pool and resets every pager position and drag field before rebinding. For
   * example, targetIndex 7 with 5 rooms clamps to 4, and an empty list gives 0.
   */
  fun resetPool(targetIndex: Int, newRooms: List<LiveFeedRoom>) {
    rooms.clear()
    rooms.addAll(newRooms)
    val clamped = if (newRooms.isEmpty()) 0 else targetIndex.coerceIn(0, newRooms.lastIndex)
    // The scroll is stopped first so the pager is not mid-scroll when its list and offsets are
    // replaced.
    pager.abortScroll()
    pager.rooms = newRooms
    // Both ids are emptied, so no page counts as active or previewed until the next settle.
    pager.activeRoomId = ""
    pager.previewRoomId = ""
    pager.currentIndex = if (newRooms.isEmpty()) 0 else clamped.coerceIn(0, newRooms.lastIndex)
    pager.dragOffset = 0.0f
    pager.pullOffset = 0.0f
    pager.dragging = false
    pager.scrollState = 0
    pager.flinging = false
    // Pages are rebound to the new list before covers and layout are refreshed.
    pager.rebindPages()
    pager.updateCovers()
    pager.layoutPages()
    pager.requestLayout()
  }

  fun updateAccessMode(mode: String, restrictedMode: Boolean) {
    val applyOnMain = Looper.myLooper() == Looper.getMainLooper()
    if (!applyOnMain) {
      // Off the main thread the arguments are posted to the pager in a ParamRunnable, and the
      // method returns without changing any state.
      pager.post(ParamRunnable(this, mode, restrictedMode, 0))
      return
    }
    // This is read before sessionReady flips. Because an unready session counts as paid, the first
    // call never clears the flags.
    val previousPaid = isPaidAccessMode()
    sessionReady = true
    // Anything other than exactly "paid" is stored as "free". For example, "PAID" becomes "free".
    accessMode = mode.takeIf { it == "paid" }?.let { "paid" } ?: "free"
    restricted = restrictedMode
    val nextPaid = isPaidAccessMode()
    // Stored unlocks are dropped only on a change from unpaid to paid, so every room needs a fresh
    // unlock under paid rules.
    if (nextPaid && !previousPaid) {
      roomAccessFlags.clear()
    }
    val room = currentRoom()
    if (room?.roomId != null) {
      val unlocked = roomAccessFlags[room.roomId] == true
      // True exactly when the room is under paid rules and has no unlock flag, the same rule
      // settleAt applies before its own subscribeRoom call.
      val pull = nextPaid && !unlocked
      SdkRuntime.rtc.subscribeRoom(room.roomId, pull)
    }
    pager.updateCovers()
  }

  fun updateRoomAccess(roomId: String, unlocked: Boolean) {
    // A blank id is dropped before the thread check, so nothing is posted for it.
    if (roomId.isBlank()) return
    val applyOnMain = Looper.myLooper() == Looper.getMainLooper()
    if (!applyOnMain) {
      pager.post(ParamRunnable(this, roomId, unlocked, 1))
      return
    }
    roomAccessFlags[roomId] = unlocked
    pager.updateCovers()
  }

  /**
   * Pull to refresh is enabled only in FEED mode, and a missing coordinator counts as FEED.
   */
  private fun disablePullRefresh() {
    val mode = navContext?.let { (it.owner as LiveRoomCoordinator).mode } ?: RoomMode.FEED
    pager.pullRefreshEnabled = mode == RoomMode.FEED
  }

  /**
   * Cancels loads and cover work, saves the recommend pool if it is being replaced, resets paging
   * state, releases the current player, installs the deduplicated list, and then either aligns to
   * the start room or previews it.
   */
  suspend fun applyRoomPool(
    roomList: List<LiveFeedRoom>,
    startRoomId: String,
    context: RoomType,
    immediatePreview: Boolean,
    nextCursor: Int,
    hasMore: Boolean,
  ) {
    cancelJobs()
    cancelCoverJob()
    // A non-empty recommend pool is saved even when the new context is RECOMMEND too. The saved
    // index is at least 0.
    if (feedContext == RoomType.RECOMMEND && rooms.isNotEmpty()) {
      backupRooms = rooms.toList()
      backupIndex = currentIndex.coerceAtLeast(0)
    }
    feedContext = context
    disablePullRefresh()
    pageNumber = nextCursor
    // RECOMMEND always reports more pages. Three contexts keep the caller's flag, and every other
    // context has none, which also fits maybeLoadMore ignoring them.
    this.hasMore = when (context) {
      RoomType.RECOMMEND -> true
      RoomType.FOLLOW_RECOMMEND,
      RoomType.FOLLOWING,
      RoomType.DISCOVER_FEED,
        -> hasMore
      else -> false
    }
    if (context == RoomType.RECOMMEND) {
      cursor = ""
    }

    cancelSettle()
    LivePlayerController.releaseCurrent()

    // Keeps the first occurrence of each room id: [a, b, a, c] becomes [a, b, c]. A start id that
    // is absent or empty starts at index 0.
    val unique = HashSet<String>()
    val cleaned = ArrayList<LiveFeedRoom>()
    for (room in roomList) {
      if (unique.add(room.roomId)) cleaned.add(room)
    }
    val startIndex = cleaned.indexOfFirst { it.roomId == startRoomId }
      .let { if (it < 0) 0 else it }
    resetPool(startIndex, cleaned)

    // With no preview or an empty list the pager is only aligned. moveToIndex ignores index 0 of
    // an empty pool.
    if (!immediatePreview || cleaned.isEmpty()) {
      moveToIndex(startIndex)
    } else {
      awaitPagerReady(context, startRoomId)
      // Reset so the urgent settle sees a different index and, in paid mode, drops the start
      // room's stored unlock.
      currentIndex = -1
      val target = cleaned[startIndex]
      // Recommend pools follow the coordinator's mode. Every other context previews in ROOM mode.
      val targetMode = if (context == RoomType.RECOMMEND) {
        navContext?.let { (it.owner as LiveRoomCoordinator).mode } ?: RoomMode.FEED
      } else {
        RoomMode.ROOM
      }
      settleAt(startIndex, target, urgent = true, mode = targetMode)
    }

    RtcPerfLog.log(
      "FEED_NAV_CONTEXT ctx=${context.key} size=${cleaned.size} start=$startRoomId ${RtcPerfLog.elapsedTag()}",
    )
    val rawList = cleaned.map { it.roomId }
    reportSettle(
      "pool_apply",
      targetRoomId = startRoomId,
      extra =
        "preview=$immediatePreview size=${cleaned.size} index=$startIndex list=[" +
          RtcPerfLog.formatRoomList(startIndex, rawList) + "]",
    )

    LiveSdkLog.logInfo(
      "LiveFeed",
      "applyRoomPool context=$context preview=$immediatePreview size=${cleaned.size} start=$startRoomId index=$startIndex",
    )
  }

  /**
   * Moves relative to currentIndex and settles urgently. For example, from 3, delta -1 targets 2,
   * while delta -5 reaches -2 and returns null without moving.
   */
  fun navigateBy(delta: Int): LiveFeedRoom? {
    val targetIndex = currentIndex + delta
    if (targetIndex < 0 || targetIndex >= rooms.size) return null
    if (pager.rooms.isNotEmpty()) {
      // The pager index is clamped to the pager's own list, which can differ in length from rooms.
      val pagerIndex = targetIndex.coerceIn(0, pager.rooms.lastIndex)
      if (pagerIndex != pager.currentIndex) {
        pager.abortScroll()
        pager.scrollTo(pagerIndex)
        // After scrollTo the listener is told of the selection directly, with the index the pager
        // now reports.
        val selected = pager.rooms.getOrNull(pager.currentIndex)
        if (selected != null) {
          val listener = pager.listener
          if (listener != null) {
            (listener as PageSelectionHandler).onPageSelected(pager.currentIndex, selected)
          }
        }
      }
    }
    val target = rooms[targetIndex]

    settleAt(targetIndex, target, true)
    return target
  }

  /**
   * Central step after the pager rests on index. It moves the pager, starts or promotes the
   * stream, attaches the surface, subscribes with the access rule, decides the cover, notifies
   * listeners, and then warms neighbours and may load more.
   */
  fun settleAt(index: Int, room: LiveFeedRoom, urgent: Boolean = false, mode: RoomMode? = null) {
    // Out-of-range indexes are ignored, and only urgent settles pass while navigation is off.
    if (!navEnabled && !urgent) return
    if (index !in rooms.indices) return
    disablePullRefresh()
    // mode, when given, overrides only videoMode. containerMode always follows the coordinator.
    val videoMode = mode ?: navContext?.let { (it.owner as LiveRoomCoordinator).mode } ?: RoomMode.FEED
    val containerMode = navContext?.let { (it.owner as LiveRoomCoordinator).mode } ?: RoomMode.FEED

    // Settling again on the current index skips promotion. It refreshes the cover, restarts the
    // preview outside ROOM mode unless the feed is paused, and re-runs prefetching and load-more.
    if (index == currentIndex && !urgent) {
      scheduleCover(index, room, containerMode)
      if (containerMode != RoomMode.ROOM && !SdkRuntime.rtc.feedPaused) {
        ensurePreview(room)
      }
      val ready = LivePlayerController.isRoomActiveOrWarm(room.roomId)
      val showCover = !ready
      setCoverVisible(showCover)
      if (ready) {
        RtcPerfLog.markFirstFrame(room.roomId, "same_index_ready")
      }
      prefetchNeighbors(index)
      maybeLoadMore(index)
      pager.updateCovers()
      return
    }

    // Leaving for another room in paid mode forgets that room's unlock, so access is confirmed
    // again.
    if (index != currentIndex && isPaidAccessMode()) {
      roomAccessFlags.remove(room.roomId)
    }
    // Pending idle preloads and any delayed attach from the previous settle are stopped before the
    // new room is set up.
    cancelSettle()
    settleJob?.cancel()
    settleJob = null

    moveToIndex(index)
    scheduleCover(index, room, containerMode)
    // With the feed preview paused, the index is recorded and the cover kept, with no stream work
    // at all.
    if (videoMode == RoomMode.FEED && SdkRuntime.rtc.feedPaused) {
      currentIndex = index
      setCoverVisible(true)
      LiveSdkLog.logInfo("LiveFeed", "settle skipped preview_paused room=${room.roomId} index=$index")
      return
    }
    val texture = pager.textureAt(1)

    val settled: PromoteResult
    // A room that cannot stream settles as neither promoted nor ready, keeping the current engine
    // room as primary.
    if (!room.isStreamable()) {
      settled = PromoteResult(room.roomId, false, false, SdkRuntime.rtc.roomId.orEmpty())
    } else {
      // Tries to turn a warm stream into the playing one. The surface is attached at once only
      // when that works and a texture exists.
      val promoted = (playerHelper.target as LivePlayerController).promoteWarm(room)
      if (promoted && texture != null) {
        LivePlayerController.attachSurface(room, texture)
      }

      val ready = LivePlayerController.isRoomActiveOrWarm(room.roomId)
      // Not yet active or warm: a preloaded stream is activated first. Otherwise, if the room is
      // already pending or joined on the engine, it waits on that join; else it preloads with
      // reason settle_miss.
      if (!ready) {
        val reason = when {
          promoted -> "settle_promote_pending"
          videoMode == RoomMode.ROOM -> "room_settle"
          else -> "settle"
        }
        val player = playerHelper.target as LivePlayerController
        if (room.isStreamable()) {
          if (player.activatePreloaded(room)) {
            LivePlayerController.attachSurface(room, texture)
            if (!LivePlayerController.isRoomActive(room.roomId)) {
              LivePlayerController.isRoomActiveOrWarm(room.roomId)
            }
          } else {
            val waitDual =
              LivePlayerController.isRoomPending(room.roomId) ||
                SdkRuntime.rtc.isRoomActive(room.roomId) ||
                SdkRuntime.rtc.isConnectedTo(room.roomId)
            RtcPerfLog.logPlayPreview(
              room.roomId,
              if (waitDual) "settle_wait_dual" else reason,
            )
            if (waitDual) {
              LivePlayerController.attachSurface(room, texture)
            } else if (texture != null) {
              LivePlayerController.preloadNext(room, texture, "settle_miss")
            }
          }
        }
      }
      // A stream that became active without promotion still needs the surface attached.
      if (LivePlayerController.isRoomActive(room.roomId) && !promoted) {
        LivePlayerController.attachSurface(room, texture)
      }

      val primary = SdkRuntime.rtc.roomId.orEmpty()
      val primaryReady =
        LivePlayerController.isRoomActive(room.roomId) ||
          LivePlayerController.isRoomActiveOrWarm(room.roomId)
      val sameAsPrimary = primary == room.roomId
      // Computed only for the stage log below: the room is the engine's primary but not ready
      // while the engine connects or the player targets it.
      val joinPending =
        sameAsPrimary &&
          !primaryReady &&
          (SdkRuntime.rtc.connecting || (playerHelper.target as LivePlayerController).primaryRoomId == room.roomId)
      val secondary = SdkRuntime.rtc.findOtherRoom().orEmpty()
      RtcPerfLog.logStage(
        "stream_settler",
        room.roomId,
        primary,
        secondary,
        primaryReady,
        "promoted=$promoted mode=$videoMode joinPending=$joinPending soft=1",
      )
      settled = PromoteResult(room.roomId, promoted, primaryReady, primary)
    }

    // Without paid rules every room counts as unlocked. Under paid rules only a stored true flag
    // counts.
    val unlocked = !isPaidAccessMode() || roomAccessFlags[room.roomId] == true
    SdkRuntime.rtc.subscribeRoom(room.roomId, !unlocked)
    settledState = settled
    // A later attach is scheduled only when the stream is not ready yet but something is under way
    // (promoted, pending or joined). The launched job attaches only if the room is active by the
    // time it runs.
    val shouldDelayedPlay =
      !settled.primaryReady &&
        (settled.promoted || LivePlayerController.isRoomPending(room.roomId) || SdkRuntime.rtc.isRoomActive(room.roomId))
    if (shouldDelayedPlay) {
      settleJob?.cancel()
      settleJob = SdkRuntime.scope.launch {
        if (!LivePlayerController.isRoomActive(room.roomId)) return@launch
        LivePlayerController.attachSurface(room, texture)
        pager.updateCovers()
      }
    }
    val streamReady = LivePlayerController.isRoomActiveOrWarm(room.roomId)
    // The blank loading style is set before visibility, so a shown cover waits with that style.
    pager.setCoverWaitStyle(LoadingPlaceholder.BLANK_LOADING)
    val showCover = !streamReady
    setCoverVisible(showCover)
    if (streamReady) {
      val reason = if (settled.promoted) "promote_frame_ready" else "settle_stream_ready"
      RtcPerfLog.markFirstFrame(room.roomId, reason)
    }
    RtcPerfLog.log(
      "FEED_SETTLE index=$index target=${room.roomId} primary=${SdkRuntime.rtc.roomId.orEmpty()} " +
        "secondary=${SdkRuntime.rtc.findOtherRoom().orEmpty()} warms=${SdkRuntime.rtc.roomManager.warmRoomIds()} " +
        "streamReady=$streamReady keepCovers=$showCover ${RtcPerfLog.elapsedTag()}",
    )
    val settleAction = if (videoMode == RoomMode.ROOM) "room_settle" else "feed_settle"
    reportSettle(
      action = settleAction,
      targetRoomId = room.roomId,
      sessionRoomId = "",
      extra = "promoted=${settled.promoted} streamReady=$streamReady videoMode=$videoMode containerMode=$containerMode",
    )
    recommendListener?.onSettled(room, index)
    // Only room mode logs the switch and tells settleCallback.
    if (containerMode == RoomMode.ROOM) {
      RtcPerfLog.logRoomSwitch(
        "native_settle",
        index,
        room.roomId,
        SdkRuntime.rtc.roomId.orEmpty(),
        0,
        RtcPerfLog.formatRoomList(index, currentRoomIds()),
      )
      settleCallback?.onSettled(room, index)
    }

    warmJob?.cancel()
    warmJob = null
    // Up to two rooms on each side. At index 0 only indexes 1 and 2 can contribute, and rooms
    // without a cover URL are skipped.
    val covers = listOf(index - 2, index - 1, index + 1, index + 2)
      .mapNotNull { candidateIndex -> rooms.getOrNull(candidateIndex)?.coverUrl }
    if (covers.isNotEmpty()) {
      warmJob = SdkRuntime.scope.launch {
        // Prefetch failures are swallowed, so a bad cover URL never affects the settle.
        try {
          ImPrefetch.prefetchAll(covers)
        } catch (_: Exception) {
        }
      }
    }
    prefetchNeighbors(index)
    maybeLoadMore(index)
    pager.updateCovers()
    LiveSdkLog.logInfo(
      "LiveFeed",
      "settle index=$index room=${room.roomId} videoMode=$videoMode containerMode=$containerMode ready=$streamReady",
    )
  }

  /**
   * On Main the cover state and the listener change inline. Otherwise the same two calls are
   * launched on SdkRuntime.scope.
   */
  fun setCoverVisible(visible: Boolean) {
    val applyOnMain = Looper.myLooper() == Looper.getMainLooper()
    if (applyOnMain) {
      pager.setKeepCoversVisible(visible)
      coverVisibleListener?.invoke(visible)
    } else {
      val scope = SdkRuntime.scope
      scope.launch {
        pager.setKeepCoversVisible(visible)
        coverVisibleListener?.invoke(visible)
      }
    }
  }

  /**
   * Cancels the previous cover job, then checks the server status only for live rooms of the
   * recommend feed in FEED mode.
   */
  private fun scheduleCover(index: Int, room: LiveFeedRoom, mode: RoomMode?) {
    cancelCoverJob()
    val shouldFetch =
      mode == RoomMode.FEED &&
        feedContext == RoomType.RECOMMEND &&
        room.isLive
    if (!shouldFetch) return
    // Captured before launch so a newer schedule or cancel makes this job return without effect.
    val generation = coverGeneration
    coverJob = SdkRuntime.scope.launch(Dispatchers.IO) {
      if (generation != coverGeneration) return@launch
      // The server's access status tells whether the room still broadcasts; an ended room is
      // marked closed on Main if the user is still on it.
      if (LiveFeedRepo.fetchAccessStatus(room.roomId) == false) {
        @Suppress("UNCHECKED_CAST")
        val check = RecommendAccessCheck(generation, index, null, this@LiveFeedController, room) as suspend CoroutineScope.() -> Any?
        withContext(Dispatchers.Main, check)
        return@launch
      }
      withContext(Dispatchers.Main) {
        // Covers refresh only if no newer schedule ran and the same room still sits at that index.
        if (generation == coverGeneration && rooms.getOrNull(index)?.roomId == room.roomId) {
          pager.updateCovers()
        }
      }
    }
  }

  /**
   * The generation is bumped before cancelling, so a job already past its check still fails the
   * one it repeats on Main.
   */
  private fun cancelCoverJob() {
    coverGeneration++
    coverJob?.cancel()
    coverJob = null
  }

  /**
   * Always drops any pending preload, then, unless a drag is active, plans preloads for the
   * streamable rooms directly before and after index. At index 0 only index 1 is considered.
   */
  fun prefetchNeighbors(index: Int) {
    val roomsLocal = rooms
    cancelSettle()
    if (idlePaused) return

    val plan = buildList<Triple<LiveFeedRoom, Int, String>>(10) {
      roomsLocal.getOrNull(index - 1)?.takeIf { it.isStreamable() }?.let {
        add(Triple(it, 0, "idle_prev"))
      }
      roomsLocal.getOrNull(index + 1)?.takeIf { it.isStreamable() }?.let {
        add(Triple(it, 2, "idle_next"))
      }
    }

    if (plan.isEmpty()) return
    val generation = settleGeneration
    // Throws when the SDK config is missing, but only once a plan exists.
    val config = SdkRuntime.liveConfig ?: throw IllegalStateException("LiveSDK is not initialized")
    // A negative delay is treated as 0.
    val delayMs = config.feedPagerIdlePreloadMs.coerceAtLeast(0L)
    idlePreloadJob = SdkRuntime.scope.launch {
      delay(delayMs)
      // The generation captured at scheduling time is handed over with the plan.
      IdlePreloadCoroutine(this@LiveFeedController, index, generation, plan, null).invokeSuspend(Unit)
    }
  }

  /**
   * Invalidates pending idle preloads by bumping settleGeneration and cancelling the job.
   * Settling, closing, dragging and cancelJobs all go through it.
   */
  private fun cancelSettle() {
    settleGeneration++
    idlePreloadJob?.cancel()
    idlePreloadJob = null
  }

  /**
   * Unlike the field, never returns -1: an unset index reads as 0.
   */
  fun currentIndex(): Int {
    if (currentIndex < 0) return 0
    return currentIndex
  }

  suspend fun awaitPagerReady(context: RoomType, startRoomId: String) {
    // The recommend pool needs no wait. Other contexts show the pager and suspend until the posted
    // OwnerTask resumes the continuation.
    if (context == RoomType.RECOMMEND) return
    showPager()
    // Resumes once the pager has processed the posted task.
    suspendCancellableCoroutine<Unit> { continuation ->
      runOnPager(OwnerTask(14, continuation))
    }
    RtcPerfLog.logStage(
      "pool_enter_pager_ready",
      context.key,
      startRoomId,
      "h=${pager.height} w=${pager.width}",
    )
  }

  fun currentRoom(): LiveFeedRoom? {
    if (currentIndex < 0) return null
    return rooms.getOrNull(currentIndex)
  }

  /**
   * An out-of-range index is ignored and leaves currentIndex as it was. The pager scrolls, and the
   * alignment is logged, only when its index differs.
   */
  fun moveToIndex(index: Int) {
    if (index < 0 || index >= rooms.size) return
    val drifted = pager.currentIndex != index
    currentIndex = index
    if (drifted) {
      pager.scrollTo(index)
      RtcPerfLog.logStage(
        "pager_align",
        feedContext.key,
        index,
        rooms[index].roomId,
        "wasDrifted=true",
      )
    }
  }

  fun showPager() {
    val onMain = Looper.myLooper() == Looper.getMainLooper()
    // Off Main, a CallbackRunnable is posted to the pager and nothing is changed here.
    if (!onMain) {
      pager.post(CallbackRunnable(this, 1))
      return
    }
    pager.visibility = View.VISIBLE
    pager.requestLayout()
    pager.invalidate()
  }

  fun onTabResumed() {
    val onMain = Looper.myLooper() == Looper.getMainLooper()
    if (!onMain) {
      pager.post(CallbackRunnable(this, 0))
      return
    }
    // Nothing happens in ROOM mode or with an empty pool. Otherwise an unset index is coerced to 0
    // and an IndexedTask for it is posted to the pager.
    if (navContext?.let { (it.owner as LiveRoomCoordinator).mode } == RoomMode.ROOM) {
      RtcPerfLog.logFeedTabSkip("room_mode")
      return
    }
    if (rooms.isEmpty()) {
      RtcPerfLog.logFeedTabSkip("empty_rooms")
      return
    }
    val index = currentIndex.coerceIn(0, rooms.lastIndex)
    val roomId = rooms[index].roomId
    // -1 stands for an unknown elapsed time when the perf clock never started.
    val elapsed = if (RtcPerfLog.startTime <= 0L) -1L else SystemClock.elapsedRealtime() - RtcPerfLog.startTime
    val message = "FEED_TAB_RESUMED index=$index room=$roomId dt=${elapsed}ms"
    if (LiveSdkLog.enabled) {
      Log.i("FeedAccept", LiveSdkLog.format(message))
    }
    runOnPager(IndexedTask(this, index, 2))
  }

  fun onFirstFrame(roomId: String) {
    val current = currentRoom()
    val expected = current?.roomId
    // A frame from a room other than the current one is logged and ignored. With no current room
    // every frame is processed.
    if (expected != null && expected != roomId) {
      val elapsed = if (RtcPerfLog.startTime <= 0L) -1L else SystemClock.elapsedRealtime() - RtcPerfLog.startTime
      val message = "RTC_FIRST_FRAME_SKIP got=$roomId expected=$expected dt=${elapsed}ms"
      if (LiveSdkLog.enabled) {
        Log.i("FeedAccept", LiveSdkLog.format(message))
      }
      return
    }
    val state = settledState
    // The settle that was waiting on this room now counts as ready, so settledState is rebuilt
    // with primaryReady true.
    if (state != null && state.roomId == roomId && !state.primaryReady && LivePlayerController.isRoomActive(roomId)) {
      settledState = PromoteResult(state.roomId, state.promoted, true, state.primaryRoomId)
      // The stream the settle was waiting on is active now, so the surface is attached here.
      findRoom(roomId)?.let { LivePlayerController.attachSurface(it, pager.textureAt(1)) }
      pager.updateCovers()
    }
    updateCoverForRoom(roomId)
    // In ROOM mode a FeedTask is posted only for the current room's frame.
    if (navContext?.let { (it.owner as LiveRoomCoordinator).mode } == RoomMode.ROOM && roomId == expected) {
      val room = findRoom(roomId)
      if (room != null) {
        runOnPager(FeedTask(this, room, 0))
      }
    }
  }

  fun updateCoverForRoom(roomId: String) {
    // Covers hide as soon as the room is active or warm.
    pager.setCoverWaitStyle(LoadingPlaceholder.BLANK_LOADING)
    setCoverVisible(!LivePlayerController.isRoomActiveOrWarm(roomId))
  }

  fun findRoom(roomId: String): LiveFeedRoom? {
    return rooms.firstOrNull { it.roomId == roomId }
  }

  /**
   * Searches the pool for a room in the given context, waits for any running load-more and
   * searches again, then fetches up to two more pages. It gives up when the context changes, a
   * page fails or nothing more exists.
   */
  suspend fun locateRoom(roomId: String, maxPages: Int, context: RoomType): LiveFeedRoom? {
    // Pool and paging state are read and written on Main, and only the request itself runs on IO.
    withContext(Dispatchers.Main) {
      if (feedContext == context) findRoom(roomId) else null
    }?.let { return it }
    withContext(Dispatchers.Main) { loadMoreJob }?.join()
    withContext(Dispatchers.Main) {
      if (feedContext == context) findRoom(roomId) else null
    }?.let { return it }
    // maxPages 5 becomes 2 attempts, and a negative value becomes none.
    val pages = maxPages.coerceIn(0, 2)
    var attempt = 0
    while (attempt < pages) {
      val request = withContext(Dispatchers.Main) {
        if (hasMore) PageRequest(pageNumber + 1, cursor, feedContext) else null
      } ?: return null
      val page = try {
        withContext(Dispatchers.IO) { request.execute() }
      } catch (e: CancellationException) {
        // On cancellation loadingMore is cleared even though this coroutine is cancelled, and then
        // the exception is rethrown.
        withContext(NonCancellable + Dispatchers.Main) {
          loadingMore = false
        }
        throw e
      }
      val found = withContext(Dispatchers.Main) {
        // A page that arrives after the context changed is discarded. The loop then counts it as
        // an attempt and fetches the next page in the new context.
        if (page == null || feedContext != context) {
          null
        } else {
          pageNumber = request.page
          hasMore = page.hasMore
          appendRooms(page.rooms)
          findRoom(roomId)
        }
      }
      if (found != null) return found
      if (page == null) return null
      attempt++
    }
    return null
  }

  /**
   * Returns false only when the room is not in the pool, and true (without changes) when it is
   * already offline.
   */
  fun markRoomClosed(roomId: String): Boolean {
    val index = rooms.indexOfFirst { it.roomId == roomId }
    if (index < 0) return false
    val room = rooms[index]
    val stillLive = room.isLive
    if (!stillLive) return true
    val updated = LiveFeedRoom.copyOffline(room)
    rooms[index] = updated
    val backup = backupRooms
    // The saved recommend pool gets the same offline copy, so a restore does not bring the room
    // back as live.
    if (backup != null) {
      val rewritten = ArrayList<LiveFeedRoom>(backup.size)
      for (item in backup) {
        val same = item.roomId == roomId
        val next = if (same) LiveFeedRoom.copyOffline(item) else item
        rewritten.add(next)
      }
      backupRooms = rewritten
    }
    pendingRooms.remove(roomId)
    // The pager list is patched only if it holds the same room at that index.
    if (index >= 0 && index < pager.rooms.size && pager.rooms[index].roomId == updated.roomId) {
      val pagerRooms = pager.rooms.toMutableList()
      pagerRooms[index] = updated
      pager.rooms = pagerRooms
      pager.rebindPages()
      pager.updateCovers()
    }
    val isCurrent = index == currentIndex
    // Closing the room on screen stops its playback, forgets the settle and shows the cover.
    if (isCurrent) {
      cancelSettle()
      settleJob?.cancel()
      settleJob = null
      LivePlayerController.releaseCurrent()
      playerManager.reset()
      settledState = null
      setCoverVisible(true)
    }
    LiveSdkLog.logInfo("LiveFeed", "markRoomClosed room=$roomId index=$index")
    return true
  }

  private fun maybeLoadMore(index: Int) {
    // Only these four contexts page at all, and RECOMMEND then returns below, so only the other
    // three fetch from here.
    when (feedContext) {
      RoomType.RECOMMEND,
      RoomType.DISCOVER_FEED,
      RoomType.FOLLOW_RECOMMEND,
      RoomType.FOLLOWING,
        -> Unit
      else -> return
    }
    if (!hasMore || loadingMore) return
    // Only fetch once the user is within the last five rooms.
    if (index < rooms.size - 5) return
    if (!hasMore || loadingMore) return
    if (feedContext == RoomType.RECOMMEND) return

    // The request is built from values captured now. seq and context later decide whether the
    // result still belongs to this pool.
    loadingMore = true
    val nextPage = pageNumber + 1
    val oldCursor = cursor
    val context = feedContext
    val seq = requestSeq.get()
    // Shared with the filter below, so duplicates inside one page are dropped as well as rooms
    // already in the pool.
    val existing = rooms.asSequence().map { it.roomId }.toCollection(LinkedHashSet())

    loadMoreJob?.cancel()
    loadMoreJob = SdkRuntime.scope.launch(Dispatchers.IO) {
      val page = PageRequest(nextPage, oldCursor, context).execute()
      // The page is applied only if no cancelJobs or context change happened meanwhile.
      // loadingMore clears either way, and cancelJobs also clears it when it cancels this job.
      withContext(Dispatchers.Main) {
        if (page != null && isCurrentRequest(seq, context)) {
          pageNumber = nextPage
          hasMore = page.hasMore
          appendRooms(page.rooms.filter { existing.add(it.roomId) })
        }
        loadingMore = false
      }
    }
  }

  /**
   * Adds only rooms not yet in the pool, extends the pager's list to match, rebinds pages past the
   * current one and reports the appended rooms to pageCallback.
   */
  private fun appendRooms(source: List<LiveFeedRoom>) {
    val existing = rooms.asSequence().map { it.roomId }.toSet()
    val appendList = source.filter { !existing.contains(it.roomId) }
    if (appendList.isEmpty()) return
    rooms.addAll(appendList)
    pager.rooms = pager.rooms + appendList
    pager.rebindFrom(2, pager.currentIndex + 1)
    pager.updateCovers()
    val elapsed = if (RtcPerfLog.startTime <= 0L) -1L else SystemClock.elapsedRealtime() - RtcPerfLog.startTime
    val message =
      "POOL_LOAD_MORE ctx=${feedContext.key} page=$pageNumber added=${appendList.size} total=${rooms.size} " +
        "hasMore=$hasMore dt=${elapsed}ms"
    if (LiveSdkLog.enabled) {
      Log.i("FeedAccept", LiveSdkLog.format(message))
    }
    pageCallback?.onAppended(appendList, rooms.size, hasMore, pageNumber)
    LiveSdkLog.logInfo(
      "LiveFeed",
      "append ctx=$feedContext count=${appendList.size} total=${rooms.size} hasMore=$hasMore",
    )
  }

  private fun isCurrentRequest(seq: Int, context: RoomType): Boolean {
    // False after any cancelJobs since seq was taken, or when the context has changed.
    return seq == requestSeq.get() && context == feedContext
  }

  /**
   * In ROOM mode, a purchased-ticket jump of more than one room forgets the target's access and
   * ticket state and resets the player before moving. For example, 3 to 6 resets, and 3 to 4 does
   * not.
   */
  fun handleTicketPurchase(target: Int, context: RoomType) {
    val isJump = context == RoomType.PURCHASED_TICKET
    val inRoomMode = navContext?.let { (it.owner as LiveRoomCoordinator).mode } == RoomMode.ROOM
    val from = currentIndex
    // The difference is taken as Long so extreme indexes cannot overflow.
    if (isJump && inRoomMode && from >= 0 && target >= 0 && abs(target.toLong() - from) > 1L) {
      cancelSettle()
      settleJob?.cancel()
      settleJob = null
      settledState = null
      val targetRoom = rooms[target]
      roomAccessFlags.remove(targetRoom.roomId)
      pendingRooms.remove(targetRoom.roomId)
      LiveSdkLog.logInfo(
        "LiveFeed",
        "purchased_jump_fresh_playback from=$from to=$target room=${targetRoom.roomId}",
      )
      playerManager.reset()
    }
    showPager()
    moveToIndex(target)
    setCoverVisible(true)
  }

  /**
   * Returns to the saved recommend pool and consumes the backup. Without a backup nothing is
   * restored, and outside preview the player is reset and the remote gate posted.
   */
  fun restoreRecommend(preview: Boolean) {
    val ctx = feedContext
    if (ctx == RoomType.RECOMMEND) return
    cancelJobs()
    feedContext = RoomType.RECOMMEND
    disablePullRefresh()
    cancelSettle()
    LivePlayerController.releaseCurrent()
    val backup = backupRooms
    val index = backupIndex
    backupRooms = null
    backupIndex = -1
    hasMore = true
    if (backup == null || backup.isEmpty()) {
      if (!preview) {
        playerManager.reset()
        SdkRuntime.rtc.postRemoteGate(true)
      }
      return
    }
    resetPool(0, backup)
    // Uses the saved index, clamped to the backup size, and falls back to the current index when
    // none was saved.
    val targetIndex = if (index >= 0) index.coerceIn(0, backup.lastIndex) else currentIndex.coerceIn(0, backup.lastIndex)
    moveToIndex(targetIndex)
    if (preview) {
      // Reset so the urgent settle treats the room as new. Without preview only the index is set,
      // and the cover stays up over a reset player.
      currentIndex = -1
      settleAt(targetIndex, backup[targetIndex], true)
    } else {
      currentIndex = targetIndex
      playerManager.reset()
      SdkRuntime.rtc.postRemoteGate(true)
      setCoverVisible(true)
    }
    LiveSdkLog.logInfo(
      "LiveFeed",
      "restoreRecommendNav from backup size=${backup.size} index=$targetIndex preview=$preview",
    )
  }

  /**
   * Shows the pager and waits for the posted OwnerTask before starting the preview, the same wait
   * awaitPagerReady uses.
   */
  suspend fun previewWhenReady(room: LiveFeedRoom) {
    showPager()
    suspendCancellableCoroutine<Unit> { continuation ->
      runOnPager(OwnerTask(14, continuation))
    }
    ensurePreview(room)
    val engine = SdkRuntime.rtc
    engine.runOnMain(RtcEngineAction(5, engine))
  }

  fun cancelJobs() {
    // Invalidates any page request in flight, because isCurrentRequest compares against this
    // counter.
    requestSeq.incrementAndGet()
    prefetchJob?.cancel()
    prefetchJob = null
    loadMoreJob?.cancel()
    loadMoreJob = null
    loadingMore = false
    if (promotePending) {
      promotePending = false
      promoteListener?.invoke(false)
    }
    warmJob?.cancel()
    warmJob = null
    // The pending idle preload goes too: it would join a neighbour room after the jobs stopped.
    cancelSettle()
  }

  private fun isPaidAccessMode(): Boolean {
    // Counts as paid until a session exists. For example, ("paid", restricted true) is not paid,
    // and ("paid", false) is.
    if (!sessionReady) return true
    return accessMode == "paid" && !restricted
  }

  fun isPlayingRoom(room: LiveFeedRoom): Boolean {
    // Requires both that the last settle was for this room and that its stream was ready.
    val state = settledState ?: return false
    return state.roomId == room.roomId && state.primaryReady
  }

  fun ensurePreview(room: LiveFeedRoom) {
    // A room that is no longer live stops playback and keeps the cover.
    if (!room.isLive) {
      LivePlayerController.releaseCurrent()
      playerManager.reset()
      setCoverVisible(true)
      pager.updateCovers()
      return
    }
    val videoMode = navContext?.let { (it.owner as LiveRoomCoordinator).mode }
    if (videoMode != RoomMode.ROOM && SdkRuntime.rtc.feedPaused) {
      setCoverVisible(true)
      return
    }
    val texture = pager.textureAt(1)
    // When the engine already holds this room, a UiTask with the texture is run on the engine's
    // main thread, and the cover follows whether the room is active.
    if (SdkRuntime.rtc.roomId == room.roomId) {
      val engine = SdkRuntime.rtc
      engine.runOnMain(UiTask(texture, 8, engine))
      val ready = LivePlayerController.isRoomActive(room.roomId)
      setCoverVisible(!ready)
    } else if (room.isStreamable()) {
      val player = playerManager
      val canRejoin = SdkRuntime.rtc.roomId == room.roomId && SdkRuntime.rtc.connecting
      if (canRejoin) {
        player.primaryRoomId = room.roomId
        if (SdkRuntime.rtc.isSurfaceReady()) {
          LivePlayerController.attachSurface(room, texture)
        } else {
          LiveSdkLog.logInfo(
            "LivePlayer",
            "ensurePreview rejoin room=${room.roomId} (surface missing)",
          )
          player.playPreview(room, texture, false)
        }
      } else {
        player.playPreview(room, texture, false)
      }
      // A newly started preview keeps the cover up, and a delayed attach is scheduled as in
      // settleAt when the room is pending or joined.
      setCoverVisible(true)
      val pending =
        LivePlayerController.isRoomPending(room.roomId) ||
          SdkRuntime.rtc.isRoomActive(room.roomId)
      if (pending) {
        settleJob?.cancel()
        settleJob = SdkRuntime.scope.launch {
          if (!LivePlayerController.isRoomActive(room.roomId)) return@launch
          LivePlayerController.attachSurface(room, texture)
          pager.updateCovers()
        }
      }
    } else {
      setCoverVisible(true)
    }
    pager.updateCovers()
  }

  fun reportSettle(
    action: String,
    targetRoomId: String,
    sessionRoomId: String = "",
    extra: String = "",
  ) {
    // The audit counts the primary as playing only when it is non-blank and active.
    val primary = SdkRuntime.rtc.roomId.orEmpty()
    val secondary = SdkRuntime.rtc.findOtherRoom().orEmpty()
    RtcPerfLog.logVideoAudit(
      action,
      feedContext.key,
      currentIndex,
      targetRoomId,
      primary,
      secondary,
      sessionRoomId,
      !primary.isBlank() && LivePlayerController.isRoomActive(primary),
      LivePlayerController.isRoomActiveOrWarm(targetRoomId),
      extra,
    )
  }

  // ---- wiring, aliases and the members other files call ----

  /** The same pager, under the name the room coordinator's tasks use. */
  @JvmField val feedPager: LiveFeedPager = pager

  /** Set by attachCoordinator; the pager reads the coordinator's mode through it. */
  @JvmField var liveAccess: LiveAccess? = null

  /** Runs when the user taps the centre card outside room mode. */
  @JvmField var centerTapHandler: CenterTapHandler? = CenterTapHandler(this)

  /** Reports the pager offset to navigationListener. */
  @JvmField val dragObserver: PagerDragObserver = PagerDragObserver(this)

  /**
   * Another name for dragObserver.
   */
  val scrollReporter: PagerDragObserver
    get() = dragObserver

  /**
   * Rooms with a stored unlock flag. Dragging toward a room while access is guarded removes it,
   * as settling on another room does, so access has to be confirmed again.
   */
  @JvmField val accessPendingRooms: MutableSet<String> = roomAccessFlags.keys

  /** Rooms with a stored ticket result; dragging toward a ticket room drops it. */
  @JvmField val ticketPendingRooms: MutableSet<String> = pendingRooms.keys

  /** (rooms, hasMore, page) of a loaded first page; emits live_feed_rooms_loaded. */
  @JvmField var roomsLoadedListener: LiveCallbackAdapter? = null

  /** Told the initial flag when a first-page load fails; emits live_feed_load_failed. */
  @JvmField var loadFailedListener: LiveEventHandler? = null

  /** Told true while a refresh of the first page runs and false after; emits live_feed_refreshing. */
  @JvmField var refreshingListener: LiveEventHandler? = null

  /** Told true when a drag starts and false when it ends. */
  @JvmField var dragStateListener: LiveEventHandler? = null

  /**
   * Cancelled by each new loadRecommend, so only the newest load reports.
   */
  private var refreshJob: Job? = null
  /**
   * Holds the pending debounced enter. switchRoomTo replaces it.
   */
  private var switchJob: Job? = null

  init {
    // The pager's state queries call back into this controller. The access guard lambda re-reads
    // isPaidAccessMode on every call.
    pager.listener = LiveFeedListener(this)
    pager.centerStreamReady = RoomStateQuery(this, 1)
    pager.neighborVideoReady = RoomStateQuery(this, 2)
    pager.ticketVideoMaskState = RoomStateQuery(this, 3)
    pager.roomLiveAccessState = RoomStateQuery(this, 4)
    pager.appLiveAccessGuardRequired = { isAppAccessGuarded() }
  }

  /**
   * Links the coordinator that drives this controller; LiveRoomCoordinator calls it when it is
   * created.
   */
  fun attachCoordinator(coordinator: LiveRoomCoordinator) {
    // Both navContext and liveAccess point at the same coordinator.
    navContext = OwnerTask(OwnerTask.KIND_NAV, coordinator)
    liveAccess = LiveAccess(coordinator)
  }

  /**
   * Uses as?, so a missing or differently typed owner gives null instead of throwing.
   */
  fun coordinator(): LiveRoomCoordinator? = navContext?.owner as? LiveRoomCoordinator

  /** Covers wait for room access while rooms count as paid. */
  fun isAppAccessGuarded(): Boolean = isPaidAccessMode()

  fun getCenterRoom(): LiveFeedRoom? = currentRoom()

  fun roomIds(): List<String> = currentRoomIds()

  /**
   * Returns a copy, so callers cannot change the pool through it.
   */
  fun roomList(): List<LiveFeedRoom> = rooms.toList()

  /** Whether the last settle was for this room. */
  fun isSettled(room: LiveFeedRoom): Boolean = settledState?.roomId == room.roomId

  fun logEnter(action: String, targetRoomId: String, sessionRoomId: String, extra: String) {
    reportSettle(action, targetRoomId, sessionRoomId, extra)
  }

  /**
   * A drag pauses idle preloading and drops the pending one; the end of the drag lifts the pause.
   */
  fun onDragActive(active: Boolean) {
    idlePaused = active
    if (active) cancelSettle()
    dragStateListener?.invoke(active)
  }

  /**
   * Reloads the first recommend page (bridge live_feed_refresh, pull to refresh). Listeners hear
   * refreshing true, then the loaded page or the failure, then refreshing false.
   */
  fun refresh() {
    // false marks a refresh, so the refreshing listener hears true and then false.
    loadRecommend(false)
  }

  /**
   * Loads page 1 of the recommend feed (a new pool) and applies it as the pool, previewing its
   * first room; an empty page empties the pool. initial tells the failure listener whether this
   * was the first load.
   */
  fun loadRecommend(initial: Boolean) {
    refreshJob?.cancel()
    // Runs on Main, so the pool is applied there, and only the fetch moves to IO.
    refreshJob = SdkRuntime.scope.launch(Dispatchers.Main) {
      if (!initial) refreshingListener?.invoke(true)
      try {
        val page = try {
          withContext(Dispatchers.IO) {
            // As before a room enter: a failed token refresh is ignored and the request still runs.
            runCatching { SdkRuntime.auth.ensureValidAccessToken(null) }
            LiveFeedRepo.fetchRecommend(1, "")
          }
        } catch (e: CancellationException) {
          // Cancellation is rethrown rather than reported as a load failure.
          throw e
        } catch (e: Exception) {
          LiveSdkLog.logWarning("LiveFeed", "recommend load failed: ${e.message}", e)
          null
        }
        if (page == null) {
          loadFailedListener?.invoke(initial)
          return@launch
        }
        // An empty page starts at index 0 of an empty pool, which leaves the pager empty.
        applyRoomPool(page.rooms, page.rooms.firstOrNull()?.roomId.orEmpty(), RoomType.RECOMMEND, true, page.page, page.hasMore)
        // Stored after applyRoomPool because that call empties cursor for RECOMMEND.
        cursor = page.poolToken
        roomsLoadedListener?.invoke(rooms.toList(), page.hasMore, page.page)
      } finally {
        // NonCancellable lets refreshing false reach the listener even when a newer refresh
        // cancelled this one.
        if (!initial) withContext(NonCancellable) { refreshingListener?.invoke(false) }
      }
    }
  }

  /**
   * Moves delta rooms and, in room mode, enters the room reached (bridge live_switchRoom).
   */
  fun switchRoom(delta: Int) {
    // The bridge calls this from its own thread; the pager moves on Main.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      // Reposted to Main, where the pager and rooms are touched.
      pager.post { switchRoom(delta) }
      return
    }
    // A delta outside the pool returns without a move or an enter.
    val target = navigateBy(delta) ?: return
    switchRoomTo(target)
  }

  /**
   * Enters room after the pager has rested on it for 150 ms; a newer switch replaces a pending
   * one.
   */
  fun switchRoomTo(room: LiveFeedRoom) {
    val coordinator = coordinator() ?: return
    // Outside ROOM mode, or without a coordinator, moving is all that happens.
    if (coordinator.mode != RoomMode.ROOM) return
    switchJob?.cancel()
    switchJob = SdkRuntime.scope.launch(Dispatchers.Main) {
      DebouncedEnter(coordinator, room).run()
    }
  }

  /** Bridge live_setAccessBlocked: enabled is the opposite of blocked. */
  fun setAccessBlocked(roomId: String, enabled: Boolean) {
    // The flag is stored as the room's unlock value.
    updateRoomAccess(roomId, enabled)
  }

  /** Bridge live_setGlobalLiveAccess. */
  fun setGlobalAccess(accessMode: String, entitled: Boolean) {
    updateAccessMode(accessMode, entitled)
  }

  /** The access mode and entitlement of the entered room's live_access. */
  fun switchAccessMode(accessMode: String, entitled: Boolean) {
    updateAccessMode(accessMode, entitled)
  }

  /** The server's final access decision for the entered room. */
  fun setRoomAccess(roomId: String, allowed: Boolean) {
    updateRoomAccess(roomId, allowed)
  }

  fun onTabResumedDeferred() {
    // Runs at once; the thread check inside onTabResumed does any posting.
    onTabResumed()
  }

  fun showPagerDeferred() {
    showPager()
  }

  fun resolvePlayerBindingDeferred(mode: String, restrictedMode: Boolean) {
    // Like the other deferred names, this calls straight through and relies on the callee's thread
    // check.
    updateAccessMode(mode, restrictedMode)
  }

  fun onRoomAccessStateChangedDeferred(roomId: String, unlocked: Boolean) {
    updateRoomAccess(roomId, unlocked)
  }

  /**
   * Finds roomId in the pool, loading at most maxPages more pages of context (the current one
   * when null).
   */
  suspend fun loadPoolAround(roomId: String?, maxPages: Int, context: RoomType?): LiveFeedRoom? {
    // A null or blank id returns null without a lookup.
    if (roomId.isNullOrBlank()) return null
    // A missing context means the current one, read on Main.
    val ctx = context ?: withContext(Dispatchers.Main) { feedContext }
    @Suppress("UNCHECKED_CAST")
    val inPool = FindItemIndex(this, ctx, roomId, null) as suspend CoroutineScope.() -> LiveFeedRoom?
    return withContext(Dispatchers.Main, inPool) ?: locateRoom(roomId, maxPages, ctx)
  }

  /**
   * applyRoomPool for callers whose start room or context may be missing: no start room starts at
   * the first room, and no context keeps the current one.
   */
  @JvmName("applyRoomPoolOrCurrent")
  suspend fun applyRoomPool(
    roomList: List<LiveFeedRoom>,
    startRoomId: String?,
    context: RoomType?,
    immediatePreview: Boolean,
    nextCursor: Int,
    hasMore: Boolean,
  ) {
    // A missing start id becomes empty, which applyRoomPool resolves to index 0.
    val ctx = context ?: withContext(Dispatchers.Main) { feedContext }
    applyRoomPool(roomList, startRoomId.orEmpty(), ctx, immediatePreview, nextCursor, hasMore)
  }

  /** Shows the pager and previews room once it is laid out. */
  suspend fun showRoomPager(room: LiveFeedRoom?) {
    // A null room does nothing: the pager is neither shown nor previewed.
    if (room == null) return
    previewWhenReady(room)
  }

  /**
   * Static entry points that expose isCurrentRequest and appendRooms, which are private, and
   * handleTicketPurchase to callers holding a controller.
   */
  companion object {
    @JvmStatic
    fun isCurrentRequest(controller: LiveFeedController, seq: Int, context: RoomType): Boolean =
      controller.isCurrentRequest(seq, context)

    @JvmStatic
    fun appendRooms(controller: LiveFeedController, source: List<LiveFeedRoom>) {
      controller.appendRooms(source)
    }

    @JvmStatic
    fun handleTicketPurchase(controller: LiveFeedController, target: Int, context: RoomType) {
      controller.handleTicketPurchase(target, context)
    }
  }
}
