package com.zb.live.sdk

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.webkit.ValueCallback
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.L_2
import app.bootstrap.RoomMapper
import app.chat.ImManager
import app.chat.RoomActionTask
import app.domain.BridgeCallback
import app.live.container.BackPressGuard
import app.live.container.ContainerPage
import app.live.container.CoverAction
import app.live.container.LiveCallback
import app.live.container.LiveCallbackAdapter
import app.live.container.LiveCallbackDispatcher
import app.live.container.LiveContainerFactory
import app.live.container.LiveContainerListener
import app.live.container.LiveContainerTask
import app.live.container.LiveEventEmitter
import app.live.container.LiveEventHandler
import app.live.container.LiveScriptCallback
import app.live.container.LiveWebViewClient
import app.live.container.PageAccessPolicy
import app.live.container.PageResolver
import app.live.container.PendingSlot
import app.live.container.ReturnKind
import app.live.container.RoomErrorHandler
import app.live.container.RoomFragmentAction
import app.live.container.RoomStateQuery
import app.live.container.RoomsAppendedHandler
import app.live.container.ScreenMode
import app.live.container.SecondaryReturnPoint
import app.live.container.SecondaryWindowTransition
import app.live.container.TabPlacement
import app.live.container.WebFrameWaiter
import app.live.container.WindowSnapshotController
import app.live.container.cacheUri
import app.live.container.checkLiveModuleEnter
import app.live.container.loadEntryManifest
import app.live.container.loadSessionConfig
import app.live.task.LiveTaskRunner
import app.liveroom.LiveEnterSession
import app.liveroom.LiveRoomCoordinator
import app.liveroom.RoomMode
import app.player.LivePlayerController
import app.player.log.LiveSdkLog
import app.util.dispatch.DispatchTask
import app.version.ErrorPageView
import com.zb.live.sdk.feed.LiveFeedPager
import com.zb.live.web.LiveBridge
import com.zb.live.web.LiveGestureFrameLayout
import com.zb.live.web.LiveWebView
import com.zb.live.web.TouchThroughFrameLayout
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.feed.LiveFeedController
import live.feed.LiveFeedRoom
import live.feed.RoomEventHandler
import live.rtc.FirstAudioCallback
import org.json.JSONObject
import sdk.runtime.BridgeBinding
import sdk.runtime.FeedRefreshAction
import sdk.runtime.LiveAppContext
import sdk.runtime.NavigationMode
import sdk.runtime.SdkRuntime
import version.LiveVersionInfo

/**
 * The live container: the H5 app in a transparent [LiveWebView] over the native feed pager, with a
 * gift layer above both. The JS bridge is registered as "NativeBridge". Hosted by
 * [LiveContainerActivity] (finishHostOnClose) or embedded by the host app
 * (LiveSDK.createFragment); only one container is active at a time.
 */
class LiveContainerFragment : Fragment() {

    lateinit var webView: LiveWebView
    lateinit var bridge: LiveBridge

    /** True from the end of onViewCreated until onDestroyView. */
    @JvmField var viewsReady = false

    @JvmField var containerPage: ContainerPage = ContainerPage.HOME
    var theme: LiveTheme = LiveTheme.DARK
    var finishHostOnClose = false
    var navigationMode: NavigationMode = NavigationMode.HEADER_ENTRIES
    var embedMode: TabPlacement = TabPlacement.BOTTOM_TABS
    var secondaryPresentation: ScreenMode = ScreenMode.AUTOMATIC

    /** Bumped by every entry load; an older load's result is dropped. */
    @JvmField var entryLoadGeneration = 0
    /** Directory URL of the loaded entry page, ending in '/'. */
    @JvmField var h5BaseUrl: String? = null
    private var entryUrl: String? = null
    private var liveModuleEntered = false

    @JvmField internal var feedController: LiveFeedController? = null
    @JvmField var roomCoordinator: LiveRoomCoordinator? = null
    var feedPager: LiveFeedPager? = null
    var gestureRoot: LiveGestureFrameLayout? = null
    var giftLayer: FrameLayout? = null
    var pageLoadGuard: ErrorPageView? = null
    var secondaryWindowTransition: SecondaryWindowTransition? = null
    private var contentCover: WindowSnapshotController? = null

    /** The last feed load result, replayed to every page that finishes loading. */
    @JvmField var latestRecommendLoadEvent: Pair<String, Map<String, Any?>>? = null

    /** The room page payload injected into room.html once it has loaded. */
    private var roomPayload: JSONObject? = null

    @JvmField var feedSurfaceVisible = true
    @JvmField var feedCoversVisible = true
    @JvmField var hostVisible = true
    @JvmField var h5PanelBlocksPager = false
    @JvmField var imeBlocksPager = false
    @JvmField var pageLoadFailed = false
    @JvmField var horizontalGestureLocked = false

    /** Room entry waiting for the page's prepare / painted / submit. */
    @JvmField val roomEntryPresentation = PendingSlot()

    @JvmField var secondaryPresented = false
    @JvmField var secondaryTransitionInFlight = false
    private var secondaryGeneration = 0
    private var currentPage = "home"
    private var roomVisibleUnderPage = false
    private var reportedPageLevel = ReturnKind.PRIMARY

    /** Set while the host has opened a route (recharge) inside this embedded container. */
    @JvmField var hostOpenedSecondaryRoot = false
    @JvmField var hostSecondaryReturnPoint: SecondaryReturnPoint? = null

    var screenCaptureBlocked = false
        private set

    var pendingPickCallback: ((String?, String?) -> Unit)? = null
    private var imagePicker: ActivityResultLauncher<String>? = null
    private var mediaPermission: ActivityResultLauncher<String>? = null
    private var backGuard: BackPressGuard? = null

    private val mainHandler = Handler(Looper.getMainLooper())
    private var viewScope: CoroutineScope? = null

    val isInRoomMode: Boolean
        @JvmName("inRoomMode") get() = roomCoordinator?.mode == RoomMode.ROOM

    fun isInRoomMode(): Boolean = isInRoomMode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        theme = args?.getString("extra_theme")?.let { enumValueOrNull<LiveTheme>(it) }
            ?: SdkRuntime.liveTheme ?: LiveTheme.DARK
        containerPage = args?.getString("extra_page")?.let { enumValueOrNull<ContainerPage>(it) } ?: ContainerPage.HOME
        navigationMode = args?.getString("extra_navigation_mode")?.let { enumValueOrNull<NavigationMode>(it) }
            ?: NavigationMode.HEADER_ENTRIES
        embedMode = args?.getString("extra_embed_mode")?.let { enumValueOrNull<TabPlacement>(it) } ?: TabPlacement.BOTTOM_TABS
        secondaryPresentation = args?.getString("extra_secondary_presentation")?.let { enumValueOrNull<ScreenMode>(it) }
            ?: ScreenMode.AUTOMATIC
        finishHostOnClose = args?.getBoolean("finish_host_on_close", false) ?: false
        // An embedded fragment was registered by LiveSDK.createFragment; registering again is a
        // no-op for the same fragment.
        if (!SdkRuntime.registerFragment(this)) {
            LiveSdkLog.logWarning(TAG, "another live container is active; closing this one", null)
            mainHandler.post { performClose() }
        }
        imagePicker = registerForActivityResult(ActivityResultContracts.GetContent(), LiveContainerListener(this, 0) as ActivityResultCallback<Uri?>)
        mediaPermission = registerForActivityResult(ActivityResultContracts.RequestPermission(), LiveContainerListener(this, 1) as ActivityResultCallback<Boolean>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val dark = theme != LiveTheme.LIGHT
        val root = LiveGestureFrameLayout(context, null)
        root.setBackgroundColor(if (dark) Color.rgb(5, 18, 25) else Color.rgb(246, 246, 249))
        val match = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Bottom to top: the native feed pager, the page, and the gift layer, which never takes
        // touches.
        val pager = LiveFeedPager(context, null)
        root.addView(pager, match)
        val web = LiveWebView(context, null)
        root.addView(web, FrameLayout.LayoutParams(match))
        val gifts = TouchThroughFrameLayout(context, null)
        root.addView(gifts, FrameLayout.LayoutParams(match))
        root.setPagerView(pager)
        root.setSdkControlsHostTabGestures(usesHostTabSwipeCallback())
        root.setOnVerticalPagerDrag(LiveEventHandler(this, 1))
        gestureRoot = root
        feedPager = pager
        webView = web
        giftLayer = gifts
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = gestureRoot ?: return
        viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        val web = webView
        web.webViewClient = LiveWebViewClient(this)
        bridge = LiveBridge(web)
        web.addJavascriptInterface(bridge, LiveBridge.JS_INTERFACE_NAME)
        pageLoadGuard = ErrorPageView(
            root,
            theme != LiveTheme.LIGHT,
            RoomFragmentAction(this, 9),
            LiveEventHandler(this, 15),
            RoomFragmentAction(this, 10),
            RoomFragmentAction(this, 7),
            LiveEventHandler(this, 16),
        )
        val activity = activity
        secondaryWindowTransition = SecondaryWindowTransition(root, activity?.window)
        contentCover = WindowSnapshotController(root, activity?.window).also {
            // The content cover only goes up for a content change.
            it.container.removeView(it.cover)
        }
        wireFeed()
        wireRuntime()
        ViewCompat.setOnApplyWindowInsetsListener(root, LiveContainerListener(this, 0))
        if (activity != null) {
            activity.runOnUiThread(LiveTaskRunner(this, 15, activity))
        }
        viewsReady = true
        applyNativePagerLayerOrder(roomCoordinator?.mode ?: RoomMode.FEED)
        resolveAndLoadEntry()
        loadRecommendFeed(initial = true)
    }

    private fun wireFeed() {
        val pager = feedPager ?: return
        val playerManager = LivePlayerController()
        val controller = LiveFeedController(pager, playerManager)
        val coordinator = LiveRoomCoordinator(controller, playerManager)
        controller.recommendListener = LiveEventEmitter(this, 1)
        controller.pageListener = LiveEventEmitter(this, 2)
        controller.stateListener = LiveEventHandler(this, 2)
        controller.bufferListener = LiveEventHandler(this, 3)
        controller.coverVisibleListener = LiveEventHandler(this, 0)
        controller.promoteListener = LiveEventHandler(this, 5)
        controller.navigationListener = RoomErrorHandler(this, 0)
        controller.pageCallback = RoomsAppendedHandler(this, controller)
        controller.roomsLoadedListener = LiveCallbackAdapter(controller, 0, this)
        controller.loadFailedListener = LiveEventHandler(this, 2)
        controller.refreshingListener = LiveEventHandler(this, 3)
        coordinator.roomChangeListener = LiveEventHandler(this, 10)
        coordinator.roomListener = LiveEventEmitter(this, 0)
        coordinator.feedListener = BridgeCallback(this, 2, controller)
        coordinator.enterListener = RoomFragmentAction(this, 1)
        coordinator.exitListener = RoomErrorHandler(this, 1)
        coordinator.stateListener = LiveEventHandler(this, 11)
        coordinator.mediaCallback = RoomStateQuery(controller, 0)
        // The RTC slots report first frames, first audio and mask changes to this feed.
        val rtc = SdkRuntime.rtc
        rtc.engineHolder = RoomEventHandler(controller, 0)
        rtc.roomManager.frameListener = FirstAudioCallback(rtc, RoomEventHandler(controller, 1), 1)
        rtc.roomManager.audienceListener = FirstAudioCallback(rtc, RoomEventHandler(controller, 2), 0)
        feedController = controller
        roomCoordinator = coordinator
    }

    private fun wireRuntime() {
        val rtc = SdkRuntime.rtc
        rtc.onHostStreamActive = LiveEventHandler(this, 17)
        rtc.onPrimaryBound = LiveEventHandler(this, 18)
        rtc.onJoinFailed = LiveEventHandler(this, -1)
        rtc.onStreamStateChanged = LiveEventEmitter(this, 4)
        rtc.onStreamLost = LiveEventEmitter(this, 5)
        // The gift layer becomes the gift manager's container: fresh player views, and visible
        // and background prefetches may run.
        giftLayer?.let { LiveTaskRunner(SdkRuntime.gift, 11, it).run() }
        val activity = activity
        LiveAppContext.feedCoordinator = roomCoordinator
        LiveAppContext.roomEntryCallback = if (activity != null) LiveCallbackAdapter(activity, 1, this) else null
        LiveAppContext.feedRefresh = FeedRefreshAction(this)
        LiveAppContext.onHostTabSwitch = LiveEventHandler(this, 8)
        LiveAppContext.onHorizontalLock = LiveEventHandler(this, 19)
        LiveAppContext.onPanelOpen = LiveEventHandler(this, 6)
        LiveAppContext.onFeedVisible = LiveEventHandler(this, 7)
        LiveAppContext.screenCapturePage = LiveCallback(this, 0)
        LiveAppContext.pageRendered = LiveCallback(this, 1)
        LiveAppContext.secondaryPrepare = if (activity != null) BridgeCallback(activity, 3, this) else null
        // Runtime events (im_state and the IM listeners) go to this page from now on.
        val generation = SdkRuntime.runtimeGeneration.get()
        val binding = BridgeBinding(generation, LiveEventEmitter(this, 3))
        SdkRuntime.eventSink = binding
        (SdkRuntime.state.lookup(generation) as ImManager?)?.let { SdkRuntime.bindCallbacks(generation, it, binding) }
        SdkRuntime.backHandler = { dispatchBack() }
        SdkRuntime.onIntentResult = LiveEventHandler(this, 14)
        SdkRuntime.onFinish = RoomFragmentAction(this, 3)
        val system = runCatching { LiveAppContext.systemCapabilities() }
            .onFailure { LiveSdkLog.logWarning(TAG, "system capabilities unavailable; user_pickImage has no picker", it) }
            .getOrNull()
        system?.imagePicker = LiveEventHandler(this, 13)
    }

    private fun unwireRuntime() {
        LiveAppContext.clearContainerHooks()
        if (SdkRuntime.onFinish?.fragment === this) SdkRuntime.onFinish = null
        if (SdkRuntime.onIntentResult?.fragment === this) SdkRuntime.onIntentResult = null
        if (SdkRuntime.eventSink?.emitter?.fragment === this) {
            SdkRuntime.eventSink = null
            val generation = SdkRuntime.runtimeGeneration.get()
            (SdkRuntime.state.lookup(generation) as ImManager?)?.let { SdkRuntime.bindCallbacks(generation, it, null) }
        }
        SdkRuntime.backHandler = null
        val system = runCatching { LiveAppContext.systemCapabilities() }.getOrNull()
        if (system?.imagePicker?.fragment === this) system?.imagePicker = null
        val rtc = SdkRuntime.rtc
        if (rtc.onHostStreamActive?.fragment === this) {
            rtc.onHostStreamActive = null
            rtc.onPrimaryBound = null
            rtc.onJoinFailed = null
            rtc.onStreamStateChanged = null
            rtc.onStreamLost = null
        }
        if (rtc.engineHolder?.feed === feedController) {
            rtc.engineHolder = null
            rtc.roomManager.frameListener = null
            rtc.roomManager.audienceListener = null
        }
        giftLayer?.let { SdkRuntime.gift.detachViews(it) }
    }

    override fun onResume() {
        super.onResume()
        hostVisible = !isHidden
        feedController?.onTabResumed()
        view?.post(LiveContainerTask(this, 0))
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        hostVisible = !hidden
        updateNativeFeedSurface(false)
    }

    override fun onDestroyView() {
        viewsReady = false
        entryLoadGeneration++
        viewScope?.cancel()
        viewScope = null
        backGuard?.remove()
        backGuard = null
        unwireRuntime()
        feedController?.cancelJobs()
        secondaryWindowTransition?.destroy()
        secondaryWindowTransition = null
        contentCover?.destroyed = true
        contentCover = null
        pageLoadGuard?.mainHandler?.removeCallbacksAndMessages(null)
        pageLoadGuard = null
        mainHandler.removeCallbacksAndMessages(null)
        if (this::webView.isInitialized) {
            webView.removeJavascriptInterface(LiveBridge.JS_INTERFACE_NAME)
            webView.destroy()
        }
        setScreenCaptureBlocked(false)
        super.onDestroyView()
    }

    override fun onDestroy() {
        if (SdkRuntime.fragmentRef?.get() === this) SdkRuntime.fragmentRef = null
        if (SdkRuntime.activityRef?.get() === activity) SdkRuntime.activityRef = null
        super.onDestroy()
    }

    // ---- entry page ----

    /** Resolves the entry URL and its manifest, then loads the page (LiveLoadCoroutine). */
    fun resolveAndLoadEntry() {
        if (!viewsReady) return
        val generation = ++entryLoadGeneration
        val appContext = requireContext().applicationContext
        pageLoadFailed = false
        viewScope?.launch(Dispatchers.IO) {
            runCatching { loadEntryManifest(appContext, generation) }.onFailure { error ->
                LiveSdkLog.logError(TAG, "entry load failed", error)
                withContext(Dispatchers.Main) {
                    if (viewsReady && generation == entryLoadGeneration) pageLoadGuard?.showVersion()
                }
            }
        }
    }

    /** Records the live-module enter once per container, after the first entry load. */
    fun enterLiveModuleIfNeeded(versionInfo: LiveVersionInfo) {
        entryUrl = webView.url ?: entryUrl
        if (liveModuleEntered) return
        liveModuleEntered = true
        SdkRuntime.appScope.launch(Dispatchers.IO) {
            runCatching { checkLiveModuleEnter(versionInfo) }.onFailure { error ->
                LiveSdkLog.logWarning(TAG, "live module enter failed: ${error.message}", null)
            }
        }
    }

    /** The page config and session (BridgeConfigLoader, AuthSessionInjector). */
    fun injectSession() {
        if (!viewsReady) return
        viewScope?.launch(Dispatchers.IO) {
            runCatching { loadSessionConfig() }.onFailure { error ->
                LiveSdkLog.logWarning(TAG, "session injection failed: ${error.message}", null)
            }
        }
        val payload = roomPayload
        if (payload != null && isRoomPageUrl(webView.url)) reinjectPayload(payload)
    }

    fun injectTheme() {
        if (!viewsReady) return
        val name = if (theme == LiveTheme.LIGHT) "light" else "dark"
        webView.evaluateJavascript(
            "(function(){window.__LIVE_THEME__='$name';var d=document.documentElement;" +
                "if(d){d.setAttribute('data-theme','$name');d.classList.add('theme-$name');}})();",
            null,
        )
    }

    /**
     * A container started for one host page (recharge) keeps the page there: the entry marker is
     * set as a window global and in sessionStorage, so a reload keeps it too.
     */
    fun injectHostStandaloneGuard() {
        if (!viewsReady || containerPage == ContainerPage.HOME) return
        val entry = containerPage.name.lowercase()
        webView.evaluateJavascript(
            "(function(){window.__LIVE_HOST_ENTRY__='$entry';window.__LIVE_HOST_STANDALONE__=${finishHostOnClose};" +
                "try{sessionStorage.setItem('__LIVE_HOST_ENTRY__','$entry')}catch(e){}})();",
            null,
        )
    }

    /** The system bar insets in CSS pixels, as CSS variables and a "system_insets" event. */
    fun emitSystemInsets() {
        if (!viewsReady) return
        val density = resources.displayMetrics.density.takeIf { it > 0f } ?: 1f
        var top = 0
        var bottom = 0
        var left = 0
        var right = 0
        val insets = view?.rootWindowInsets
        if (insets != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val bars = insets.getInsets(WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout())
                top = bars.top; bottom = bars.bottom; left = bars.left; right = bars.right
            } else {
                @Suppress("DEPRECATION")
                run {
                    top = insets.systemWindowInsetTop; bottom = insets.systemWindowInsetBottom
                    left = insets.systemWindowInsetLeft; right = insets.systemWindowInsetRight
                }
            }
        }
        val css = mapOf("top" to top / density, "bottom" to bottom / density, "left" to left / density, "right" to right / density)
        val vars = css.entries.joinToString("") { (side, px) -> "s.setProperty('--live-inset-$side','${px}px');" }
        webView.evaluateJavascript("(function(){var s=document.documentElement&&document.documentElement.style;if(s){$vars}})();", null)
        bridge.emitEvent("system_insets", css)
    }

    // ---- back and close ----

    /**
     * Handles a back press. False means the host should handle it: an embedded container on its
     * primary page with nothing of its own open, or a container without views. Otherwise the page
     * is asked first (window.LiveBridge.onNativeBack) and the answer arrives through
     * LiveScriptCallback.
     */
    fun dispatchBack(): Boolean {
        if (!isAdded || !viewsReady) return false
        if (pageLoadFailed) {
            performCloseFromBack(this)
            return true
        }
        if (!finishHostOnClose && !hostOpenedSecondaryRoot && !secondaryPresented &&
            currentPageLevel() == ReturnKind.PRIMARY && !webView.canGoBack()
        ) {
            return false
        }
        val standalone = finishHostOnClose && containerPage != ContainerPage.HOME
        webView.evaluateJavascript(BACK_SCRIPT, LiveScriptCallback(if (standalone) 0 else 1, this) as ValueCallback<String>)
        return true
    }

    /**
     * Closes the container: a hosted one finishes its activity, an embedded one asks the host
     * (LiveContainerCallback.onRequestClose). Runs on the main thread (the page's app_close calls
     * from the page's thread).
     */
    fun performClose() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { performClose() }
            return
        }
        // The feed's pending work (an idle preload above all) must not join a room while the
        // container goes away.
        feedController?.cancelJobs()
        if (finishHostOnClose) {
            activity?.finish()
            return
        }
        SdkRuntime.containerCallback?.onRequestClose()
    }

    // ---- pages, secondary pages and host tabs ----

    /** Primary while the entry page is current and nothing secondary is open. */
    fun currentPageLevel(): ReturnKind =
        PageResolver.resolveReturnKind(containerPage, currentPage, secondaryPresented, hostOpenedSecondaryRoot)

    /** Reports the page level to the host when it changed. */
    fun notifyHostPageLevel() {
        val level = currentPageLevel()
        if (level == reportedPageLevel) return
        reportedPageLevel = level
        SdkRuntime.containerCallback?.onPageLevelChanged(level)
    }

    /**
     * An embedded container (one of the host's tabs) lets the page ask the host to switch tabs; a
     * container in its own activity has no host tabs.
     */
    fun usesHostTabSwipeCallback(): Boolean = !finishHostOnClose

    /**
     * Covers the container before the page moves to [page], then answers [ready] (false when the
     * container cannot present it). The cover comes down when the page reports it painted or
     * rendered, or when the presentation times out.
     */
    fun prepareSecondaryPresentation(page: String, ready: (Boolean) -> Any?) {
        val transition = secondaryWindowTransition
        if (!isAdded || !viewsReady || transition == null) {
            ready(false)
            return
        }
        val normalized = PageResolver.normalizePage(page)
        val generation = ++secondaryGeneration
        secondaryTransitionInFlight = true
        SdkRuntime.containerCallback?.let { LiveCallbackDispatcher.willEnterSecondary.invoke(it) }
        transition.cover(false) {
            if (viewsReady && generation == secondaryGeneration) {
                ready(true)
                view?.postDelayed(DispatchTask(generation, this, normalized), SECONDARY_TIMEOUT_MS)
            } else {
                ready(false)
            }
        }
    }

    /** The page reported what it shows (live_pageRendered). */
    fun onPageRendered(page: String, roomVisible: Boolean) {
        if (!viewsReady) return
        val normalized = PageResolver.normalizePage(page)
        val wasSecondary = secondaryPresented
        currentPage = normalized
        roomVisibleUnderPage = roomVisible
        val secondary = PageResolver.resolveReturnKind(containerPage, normalized, false, false) == ReturnKind.SECONDARY
        val callback = SdkRuntime.containerCallback
        if (secondary && !wasSecondary) {
            secondaryPresented = true
            secondaryTransitionInFlight = false
            secondaryWindowTransition?.awaitWebFrame(webView)
            callback?.let { LiveCallbackDispatcher.didEnterSecondary.invoke(it) }
        } else if (!secondary && wasSecondary) {
            callback?.let { LiveCallbackDispatcher.willExitSecondaryOne.invoke(it) }
            secondaryTransitionInFlight = true
            secondaryWindowTransition?.reveal(null, webView, RoomFragmentAction(this, 8))
        } else {
            secondaryTransitionInFlight = false
            secondaryWindowTransition?.awaitWebFrame(webView)
        }
        if (hostOpenedSecondaryRoot && !secondary) RoomFragmentAction(this, 6).invoke()
        notifyHostPageLevel()
        updateScreenCaptureState(normalized, roomVisible)
        updateNativeFeedSurface(false)
    }

    /** Ends the way back from a secondary page once the primary page has drawn. */
    fun finishSecondaryDismiss(animated: Boolean) {
        secondaryGeneration++
        secondaryPresented = false
        secondaryTransitionInFlight = false
        val transition = secondaryWindowTransition
        if (transition != null) {
            if (animated) transition.awaitWebFrame(webView) else transition.dismiss(webView)
        }
        SdkRuntime.containerCallback?.let { LiveCallbackDispatcher.didExitSecondary.invoke(it) }
        notifyHostPageLevel()
        applyPagerGestureBlock("secondary_dismissed")
    }

    /**
     * Opens a host route inside this embedded container (only "recharge"). True when taken; the
     * back press from it returns to the page the user was on.
     */
    fun openHostSecondaryRoute(route: String): Boolean {
        if (route != "recharge" || finishHostOnClose || !isAdded || !viewsReady) return false
        val historyIndex = webView.copyBackForwardList()?.currentIndex ?: 0
        hostSecondaryReturnPoint = SecondaryReturnPoint(historyIndex, webView.url, currentPage)
        hostOpenedSecondaryRoot = true
        RoomFragmentAction(this, 5).invoke()
        notifyHostPageLevel()
        return true
    }

    // ---- page state, gestures and screen capture ----

    /** The page a URL shows: the hash route for the SPA entry, the file name otherwise. */
    fun screenCapturePageFromUrl(url: String?): String? {
        if (url.isNullOrBlank() || url == "about:blank") return null
        val hash = url.substringAfter('#', "")
        if (hash.isNotEmpty()) return PageResolver.normalizePage(hash)
        val file = url.substringBefore('?').substringAfterLast('/')
        return if (file.isEmpty() || file == "index.html") "home" else file.substringBeforeLast('.')
    }

    /**
     * Blocks screenshots and recording (FLAG_SECURE) while a page the policy hides is shown
     * (recharge, exchange, profile, ...), unless the container is in a room.
     */
    @JvmOverloads
    fun updateScreenCaptureState(page: String? = currentPage, inRoom: Boolean = isInRoomMode) {
        if (page != null) currentPage = PageResolver.normalizePage(page)
        val blocked = !inRoom && !PageAccessPolicy.allowsPage(currentPage, roomVisibleUnderPage)
        setScreenCaptureBlocked(blocked)
    }

    /** live_setScreenCapturePage: the page shown and whether the room is visible under it. */
    fun onScreenCapturePage(page: String, roomVisible: Boolean) {
        roomVisibleUnderPage = roomVisible
        updateScreenCaptureState(page)
    }

    private fun setScreenCaptureBlocked(blocked: Boolean) {
        if (blocked == screenCaptureBlocked) return
        screenCaptureBlocked = blocked
        val window = activity?.window ?: return
        if (blocked) window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    /** The feed pager takes vertical drags only while nothing blocks it. */
    fun applyPagerGestureBlock(reason: String) {
        val blocked = h5PanelBlocksPager || imeBlocksPager || pageLoadFailed || secondaryPresented
        gestureRoot?.setPanelBlocksPager(blocked)
        gestureRoot?.setInterceptVerticalForPager(!blocked && feedSurfaceVisible)
        if (this::webView.isInitialized) webView.setPanelBlocksPassThrough(h5PanelBlocksPager)
        LiveSdkLog.logInfo(TAG, "pager gesture blocked=$blocked reason=$reason")
    }

    /** live_setHorizontalGestureLock: the SDK keeps horizontal drags from the host's tabs. */
    fun setHorizontalGestureLock(locked: Boolean) {
        horizontalGestureLocked = locked
        gestureRoot?.setSdkOwnsHorizontalGesture(locked)
    }

    /** live_setFeedVisible: whether the page shows the native feed under it. */
    fun setFeedSurfaceVisible(visible: Boolean) {
        feedSurfaceVisible = visible
        updateNativeFeedSurface(false)
        applyPagerGestureBlock("feed_visible")
    }

    /** Shows the native feed pager when the page wants it and nothing covers it. */
    fun updateNativeFeedSurface(animate: Boolean) {
        val pager = feedPager ?: return
        val visible = (feedSurfaceVisible || isInRoomMode) && !pageLoadFailed && hostVisible
        pager.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        if (animate && visible) pager.alpha = 1f
    }

    /**
     * In the feed the page passes touches below its header to the pager; in a room the room
     * chrome decides.
     */
    fun applyNativePagerLayerOrder(mode: RoomMode) {
        if (!this::webView.isInitialized) return
        val inRoom = mode == RoomMode.ROOM
        webView.setRoomChromePassThrough(inRoom)
        webView.setPassThroughTouches(!inRoom && feedSurfaceVisible)
        updateVideoSurfaceOrder()
        updateNativeFeedSurface(false)
    }

    /** The pager stays under the page and the gift layer stays on top. */
    fun updateVideoSurfaceOrder() {
        val root = gestureRoot ?: return
        val pager = feedPager ?: return
        if (root.indexOfChild(pager) != 0) {
            root.removeView(pager)
            root.addView(pager, 0)
        }
        giftLayer?.bringToFront()
        pager.setKeepCoversVisible(feedCoversVisible)
    }

    fun emitFeedPagerDrag(dragging: Boolean) {
        if (!viewsReady) return
        bridge.emitEvent("live_feed_pager_drag", mapOf("dragging" to dragging))
    }

    fun emitFeedPagerOffset(index: Int, offset: Float, pageHeight: Int, phase: String) {
        if (!viewsReady) return
        bridge.emitEvent(
            "live_feed_pager_offset",
            mapOf("index" to index, "offset" to offset, "pageHeight" to pageHeight, "phase" to phase),
        )
    }

    fun emitFeedIndexChanged(index: Int, roomId: String) {
        if (!viewsReady) return
        bridge.emitEvent("live_feed_index_changed", mapOf("index" to index, "roomId" to roomId))
    }

    // ---- feed ----

    /**
     * Loads the first recommend page into the pager (LiveFeedController.loadRecommend); [initial]
     * tells a first load from a refresh.
     */
    fun loadRecommendFeed(initial: Boolean) {
        feedController?.loadRecommend(initial)
    }

    // ---- rooms ----

    /** The video layer of a room is the pager's center card, so the pager must be shown. */
    fun ensureRoomVideoLayer() {
        feedSurfaceVisible = true
        updateVideoSurfaceOrder()
        updateNativeFeedSurface(false)
    }

    /** Binds the current RTC stream to the pager's center texture. */
    fun syncRoomVideoLayerForCurrentStream() {
        val texture = feedPager?.getTextureAt(1) ?: return
        val rtc = SdkRuntime.rtc
        val roomId = rtc.roomId ?: return
        rtc.bindRoomTexture(roomId, texture, true)
    }

    fun buildStreamPayload(room: LiveFeedRoom): JSONObject = JSONObject(RoomMapper.toMap(room))

    private fun roomPayloadOf(room: LiveFeedRoom, session: LiveEnterSession): JSONObject =
        JSONObject()
            .put("room", buildStreamPayload(room))
            .put("session", JSONObject(session.toMap()))

    /** Loads the room page for an entered room; its payload is injected once the page has loaded. */
    fun openRoomPage(room: LiveFeedRoom, session: LiveEnterSession) {
        if (!viewsReady) return
        roomPayload = roomPayloadOf(room, session)
        val base = h5BaseUrl ?: return
        webView.loadUrl(base + "room.html?roomId=" + Uri.encode(room.roomId))
    }

    /** A room switch on the room page: the new room's payload goes to the loaded page. */
    fun reinjectRoomPayload(room: LiveFeedRoom, session: LiveEnterSession) {
        if (!viewsReady) return
        val payload = roomPayloadOf(room, session)
        roomPayload = payload
        reinjectPayload(payload)
    }

    private fun reinjectPayload(payload: JSONObject) {
        webView.evaluateJavascript(
            "window.__LIVE_ROOM__=${bootstrap.JsonText.toJson(payload)};" +
                "window.LiveBridge && window.LiveBridge.onNativeEvent && " +
                "window.LiveBridge.onNativeEvent({event:'live_room_payload',data:window.__LIVE_ROOM__});",
            null,
        )
    }

    /** Back from a room to the feed: the entry page is loaded again when the room page is shown. */
    fun openFeedPage() {
        if (!viewsReady) return
        roomPayload = null
        val entry = entryUrl
        if (entry != null && isRoomPageUrl(webView.url)) webView.loadUrl(entry)
        // The cover coverBeforeRoomExit put up comes down once the feed page has drawn.
        val cover = contentCover
        if (cover != null && cover.cover.parent != null) {
            cover.awaitFrame(cover.generation, WebFrameWaiter(cover, webView, 1), CoverAction(cover, 1))
        }
        updateScreenCaptureState(currentPage, false)
    }

    /** Covers the container with a snapshot before leaving the room, then runs [next]. */
    fun coverBeforeRoomExit(next: Function0<*>) {
        val cover = contentCover
        if (cover == null || !viewsReady) {
            next.invoke()
            return
        }
        cover.changeContent(false, next)
    }

    /**
     * Drops the pending room entry [entryId]; the page hears live_room_entry_cancelled, and a
     * submitted entry also leaves the room.
     */
    @JvmOverloads
    fun cancelPendingRoomEntry(entryId: String, message: String? = null) {
        val entry = roomEntryPresentation.takeMatching(entryId) ?: return
        secondaryGeneration++
        secondaryTransitionInFlight = false
        if (this::webView.isInitialized) secondaryWindowTransition?.dismiss(webView)
        mainHandler.post(RoomActionTask(this, entryId, message, entry, CANCEL_ENTRY_KIND))
    }

    // ---- media ----

    /** Picks an image once the media permission is granted (asked for when missing). */
    fun ensureMediaPermissionThenPick() {
        val context = context ?: return finishPick(null, "container unavailable")
        val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            launchImagePicker()
        } else {
            val launcher = mediaPermission ?: return finishPick(null, "permission_denied")
            launcher.launch(permission)
        }
    }

    private fun launchImagePicker() {
        val launcher = imagePicker ?: return finishPick(null, "picker unavailable")
        runCatching { launcher.launch("image/*") }.onFailure { finishPick(null, it.message ?: "picker unavailable") }
    }

    private fun finishPick(path: String?, error: String?) {
        val callback = pendingPickCallback ?: return
        pendingPickCallback = null
        callback(path, error)
    }

    /** Copies a picked content URI into cacheDir/live_pick and returns the file path. */
    fun copyUriToCache(uri: Uri): String {
        val context = requireContext().applicationContext
        val dir = File(context.cacheDir, "live_pick").apply { mkdirs() }
        val type = context.contentResolver.getType(uri).orEmpty()
        val extension = when {
            type.endsWith("png") -> "png"
            type.endsWith("webp") -> "webp"
            type.endsWith("gif") -> "gif"
            else -> "jpg"
        }
        val target = File(dir, "pick_${System.currentTimeMillis()}.$extension")
        val input = context.contentResolver.openInputStream(uri) ?: error("cannot open $uri")
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        return target.absolutePath
    }

    companion object {
        private const val TAG = "LiveContainerFragment"
        private const val SECONDARY_TIMEOUT_MS = 3000L
        private const val CANCEL_ENTRY_KIND = 2

        /** Asks the page whether it handled back itself; the answer is "true" when it did. */
        private const val BACK_SCRIPT =
            "(function(){try{var b=window.LiveBridge;return !!(b&&b.onNativeBack&&b.onNativeBack());}catch(e){return false;}})()"

        private val factory = LiveContainerFactory()

        /**
         * A container fragment. [host] true means the fragment owns its activity: closing finishes
         * it and back presses go through the activity's dispatcher.
         */
        @JvmStatic
        @JvmOverloads
        fun create(
            theme: LiveTheme?,
            host: Boolean,
            initialPage: ContainerPage = ContainerPage.HOME,
            navigationMode: NavigationMode = NavigationMode.HEADER_ENTRIES,
            embedMode: TabPlacement = TabPlacement.BOTTOM_TABS,
            secondaryPresentation: ScreenMode = ScreenMode.AUTOMATIC,
        ): LiveContainerFragment =
            LiveContainerFactory.create(factory, theme, host, initialPage, navigationMode, embedMode, secondaryPresentation, 0)

        private inline fun <reified T : Enum<T>> enumValueOrNull(name: String): T? =
            enumValues<T>().firstOrNull { it.name == name }

        private fun isRoomPageUrl(url: String?): Boolean =
            url?.substringBefore('#')?.substringBefore('?')?.endsWith("/room.html") == true

        /** Re-syncs the video surfaces after the container comes back (onResume). */
        @JvmStatic
        fun recoverSurfaceLater(fragment: LiveContainerFragment) {
            if (!fragment.viewsReady) return
            fragment.updateVideoSurfaceOrder()
            fragment.updateNativeFeedSurface(false)
            if (fragment.isInRoomMode) fragment.syncRoomVideoLayerForCurrentStream()
        }

        /** The page did not handle back: go back in the WebView, or close at its first page. */
        @JvmStatic
        fun goBackOrFinish(fragment: LiveContainerFragment) {
            if (!fragment.viewsReady) return
            if (fragment.webView.canGoBack()) {
                fragment.webView.goBack()
            } else {
                performCloseFromBack(fragment)
            }
        }

        /**
         * Back reached the root: a host-opened route returns to the page before it, anything else
         * closes the container.
         */
        @JvmStatic
        fun performCloseFromBack(fragment: LiveContainerFragment) {
            if (fragment.hostOpenedSecondaryRoot && fragment.viewsReady) {
                val returnPoint = fragment.hostSecondaryReturnPoint
                RoomFragmentAction(fragment, 6).invoke()
                val web = fragment.webView
                // The route only changed the hash, so one step back is the page before it; without
                // history the return point's URL is loaded.
                if (web.canGoBack()) web.goBack() else returnPoint?.url?.let(web::loadUrl)
                fragment.notifyHostPageLevel()
                return
            }
            fragment.performClose()
        }

        /** Answer of the page of a standalone container (one host page); unhandled back closes. */
        @JvmStatic
        fun onStandaloneBackResult(fragment: LiveContainerFragment, result: String?) {
            if (result == "true") return
            fragment.view?.post(LiveContainerTask(fragment, 2))
        }

        @JvmStatic
        fun onBackJsResult(fragment: LiveContainerFragment, result: String?) {
            if (result == "true") return
            fragment.view?.post(LiveContainerTask(fragment, 1))
        }

        /** An open keyboard blocks the feed pager's gestures. */
        @JvmStatic
        fun onKeyboardInsets(fragment: LiveContainerFragment, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            if (imeVisible != fragment.imeBlocksPager) {
                fragment.imeBlocksPager = imeVisible
                fragment.applyPagerGestureBlock("ime")
            }
            return insets
        }

        @JvmStatic
        fun onImagePicked(fragment: LiveContainerFragment, uri: Uri?) {
            val callback = fragment.pendingPickCallback ?: return
            fragment.pendingPickCallback = null
            if (uri == null) {
                callback(null, null)
                return
            }
            val scope = fragment.viewScope ?: return callback(null, "container closed")
            scope.launch(Dispatchers.IO) { fragment.cacheUri(uri, callback) }
        }

        @JvmStatic
        fun onMediaPermissionResult(fragment: LiveContainerFragment, granted: Boolean?) {
            if (granted == true) fragment.launchImagePicker() else fragment.finishPick(null, "permission_denied")
        }

        /**
         * Binds the container to its host activity: the runtime finishes it on close, and a
         * container that owns it takes the activity's back presses.
         */
        @JvmStatic
        fun handleHostActivity(fragment: LiveContainerFragment, activity: L_2) {
            SdkRuntime.activityRef = WeakReference<Activity>(activity)
            if (fragment.finishHostOnClose && fragment.backGuard == null) {
                val dispatcher = activity.onBackPressedDispatcher
                val guard = BackPressGuard(dispatcher, RoomFragmentAction(fragment, 4))
                dispatcher.addCallback(guard)
                fragment.backGuard = guard
            }
        }

        /** The secondary page did not render in time: the cover comes down anyway. */
        @JvmStatic
        fun onSecondaryDismissTimeout(generation: Int, fragment: LiveContainerFragment, page: String) {
            if (generation != fragment.secondaryGeneration || !fragment.secondaryTransitionInFlight) return
            LiveSdkLog.logWarning(TAG, "secondary page $page did not render in time", null)
            fragment.secondaryTransitionInFlight = false
            if (fragment.viewsReady) fragment.secondaryWindowTransition?.dismiss(fragment.webView)
            fragment.applyPagerGestureBlock("secondary_timeout")
        }
    }
}
