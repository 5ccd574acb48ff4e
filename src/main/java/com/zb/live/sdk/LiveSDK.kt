/*
 * Exposes the SDK's entry points as a singleton whose working state lives in SdkRuntime.
 * initialize either refreshes the current runtime or retires it and builds a new one. Retiring
 * bumps the generation counter, invalidates the domain router, cancels the old root job and room
 * jobs, unregisters the network callback and resets the shared state under its lock. Building
 * wires new auth, IM, RTC, package, gift and resource services onto a fresh supervisor scope, and
 * hands the current generation number to several of them. open, createFragment and
 * getWalletBalance throw until initialize has finished, and only one container may be active at a
 * time, tracked through SdkRuntime.fragmentRef.
 */
package com.zb.live.sdk

import A0.ContextBoundAction
import A0.DomainRouterTask
import O3.NetworkMonitor
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.fragment.app.Fragment
import app.auth.AuthManager
import app.auth.TokenStore
import app.domain.DomainRouter
import sdk.runtime.AuthenticatedHandler
import sdk.runtime.DomainRouterAccessor
import sdk.runtime.ImRuntimeSession
import sdk.runtime.NavigationMode
import sdk.runtime.NetworkChangeCallback
import sdk.runtime.NetworkRetryHandler
import sdk.runtime.SdkRuntime
import sdk.runtime.SessionStateProvider
import sdk.runtime.DomainInitTask
import sdk.runtime.WarmUpdateCoroutine
import app.player.log.LiveSdkLog
import app.runtime.PackageRuntime
import app.system.SystemService
import g5.SdkMetricsBuffer
import app.api.NetworkGate
import app.gift.GiftManager
import app.chat.ImManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import live.rtc.RtcController
import app.bootstrap.V2Store
import app.live.container.ContainerPage
import app.live.container.EmbedMode
import app.live.container.ScreenMode
import live.feed.RtcPerfLog
import q5.SdkResourceBroker

object LiveSDK {

    private const val TAG = "LiveSDK"

    /**
     * Volatile so threads calling isInitialized, launch or handleBack see the value written at the
     * very end of initialize, after every service has been wired.
     */
    @Volatile
    private var initialized = false

    /**
     * The config from the last completed build; initialize compares against it with data class
     * equality to choose the reuse path.
     */
    @Volatile private var installedConfig: LiveConfig? = null

    @JvmStatic
    fun isInitialized(): Boolean = initialized

    /**
     * A blank appId or hostUid throws IllegalArgumentException before any state changes; the
     * callback is only ever invoked with (true, null), and is not reached when an exception
     * escapes.
     */
    @JvmStatic
    @JvmOverloads
    fun initialize(
        context: Context,
        config: LiveConfig,
        theme: LiveTheme = LiveTheme.LIGHT,
        callback: ((Boolean, String?) -> Unit)? = null
    ) {
        require(config.appId.isNotBlank()) { "LiveConfig.appId is required" }
        require(config.hostUid.isNotBlank()) { "LiveConfig.hostUid is required" }

        // Reuse path: the same config was already installed, so only the theme changes and the
        // existing domain router is invalidated and given a new DomainInitTask on the IO
        // dispatcher, while IM, auth and the other services stay as they are.
        if (initialized && installedConfig == config) {
            SdkRuntime.liveTheme = theme
            SdkRuntime.requireDomainRouter().invalidate()
            SdkRuntime.requireDomainRouter().let { domainRouter ->
                SdkRuntime.runtimeScope.launch(Dispatchers.IO) { DomainInitTask(domainRouter).run() }
            }
            notifyRuntimeReady(callback)
            LiveSdkLog.i(TAG, "initialize reused existing runtime")
            return
        }

        val appContext = context.applicationContext
        // The new generation is fixed before anything is torn down; for example, a counter at 3
        // yields 4, which the require below checks is above the shared state's recorded
        // generation.
        val nextGeneration = SdkRuntime.runtimeGeneration.incrementAndGet()
        SdkRuntime.activeImSession = null
        // Tear down the previous runtime's router and its seed scope.
        if (SdkRuntime.hasDomainRouter) {
            SdkRuntime.requireDomainRouter().let { domainRouter ->
                synchronized(domainRouter.lock) {
                    domainRouter.invalidated = true
                    domainRouter.invalidate()
                    domainRouter.domainResolver.let { seed ->
                        synchronized(seed.lock) {
                            seed.invalidated = true
                            seed.reset()
                            seed.scope.cancel()
                        }
                    }
                }
            }
        }
        // The old runtimeScope was built on this job, so cancelling it cancels every coroutine
        // launched there, including earlier DomainInitTask and warm-update work.
        SdkRuntime.rootJob.cancel()
        SdkRuntime.initJob?.cancel()
        SdkRuntime.initJob = null
        val previousApp = SdkRuntime.appContext
        val previousNetworkCallback = SdkRuntime.networkCallback
        // Cleared before unregistering, so the field never refers to a removed callback; an
        // exception from unregisterNetworkCallback is swallowed by runCatching.
        SdkRuntime.networkCallback = null
        if (previousApp != null && previousNetworkCallback != null) {
            val connectivityManager = previousApp
                .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (connectivityManager != null) {
                runCatching {
                    connectivityManager.unregisterNetworkCallback(previousNetworkCallback)
                }
            }
        }
        val retiredRoom: Job?
        val retiredPending: Job?
        val retiredClosing: Job?
        val retiredCommit: Job?
        val previousManager: ImManager?
        val runtime = SdkRuntime.state
        // The old manager and jobs are captured and the shared state reset in one locked step, so
        // any reader holding the same lock sees either the old generation or the fully reset one.
        synchronized(runtime) {
            require(nextGeneration > runtime.generation) { "generation must increase" }
            previousManager = runtime.manager
            retiredRoom = runtime.roomJob
            retiredPending = runtime.pendingJob
            retiredClosing = runtime.closingJob
            retiredCommit = runtime.commit
            runtime.generation = nextGeneration
            runtime.manager = null
            runtime.active = false
            runtime.owner = null
            runtime.token = Long.MIN_VALUE
            runtime.roomJob = null
            runtime.pendingJob = null
            runtime.closingJob = null
            runtime.commit = null
            runtime.closed = false
            // Each version counter moves forward by one, so a value captured before this point no
            // longer equals the current one afterwards.
            runtime.fenceVersion += 1L
            runtime.joinVersion += 1L
            runtime.ownerVersion += 1L
            runtime.workVersion += 1L
            runtime.commitVersion += 1L
            runtime.releaseVersion += 1L
        }
        // Cancelled outside the lock, once the shared state no longer references these jobs.
        retiredRoom?.cancel()
        retiredPending?.cancel()
        retiredClosing?.cancel()
        retiredCommit?.cancel()
        // Detach the previous manager's sinks and drop its queued work.
        previousManager?.eventSink = null
        previousManager?.fallbackSink = null
        previousManager?.retrySink = null
        previousManager?.messageQueue?.clear()
        previousManager?.pendingRoom = null
        previousManager?.eventQueue?.clear()

        // With a SupervisorJob, one failing child does not cancel its siblings; Main.immediate
        // makes launches that name no dispatcher run on the main thread, without a redispatch when
        // already there.
        val rootJob = SupervisorJob()
        SdkRuntime.rootJob = rootJob
        SdkRuntime.runtimeScope = CoroutineScope(rootJob + Dispatchers.Main.immediate)
        // Read back from the counter; this value is passed to every generation-aware object built
        // below.
        val generation = SdkRuntime.runtimeGeneration.get()

        SdkRuntime.appContext = appContext.applicationContext
        SdkRuntime.liveConfig = config
        SdkRuntime.liveTheme = theme
        LiveSdkLog.enabled = config.debuggable
        ImManager.debugLogging = config.debuggable
        // Every cached identity and token field of the new store is overwritten with null, zero or
        // empty before the store is shared with auth and the IM session.
        val tokenStore = TokenStore(appContext.applicationContext).apply {
            cachedAppId = null
            cachedChatId = null
            cachedTokenTime = 0L
            cachedAppName = ""
            chatAppKey = ""
            chatUserId = ""
            chatToken = ""
            tokenExpireAt = 0
            cachedLabel = ""
        }
        SdkRuntime.tokenStore = tokenStore
        val connectivity = appContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetwork = connectivity?.activeNetwork
        // Without a connectivity service the network is assumed to be online.
        val online = connectivity?.let {
            // Online only when the active network reports both INTERNET and VALIDATED; a missing
            // active network or missing capabilities counts as offline.
            val caps = if (activeNetwork != null) it.getNetworkCapabilities(activeNetwork) else null
            caps != null &&
                caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } ?: true
        SdkRuntime.networkGate = NetworkGate(online)
        SdkRuntime.networkMonitor = NetworkMonitor(activeNetwork)
        // Domain discovery is turned off whenever debuggable is true; the router's coroutines run
        // in the new runtimeScope and are cancelled with its root job.
        val domainRouter = DomainRouter(
            context = appContext.applicationContext,
            seedBaseUrl = config.apiBaseUrl,
            domainDiscoveryEnabled = !config.debuggable,
            awaitNetwork = SdkRuntime::awaitHttpNetworkReady,
            listener = NetworkRetryHandler(generation, connectivity, 0),
            scope = SdkRuntime.runtimeScope
        )
        SdkRuntime.domainRouter = domainRouter
        SdkRuntime.auth = AuthManager(
            config = config,
            session = SdkRuntime.tokenStore,
            apiBaseUrlProvider = DomainRouterAccessor(domainRouter, 2),
            resourceBaseUrlProvider = DomainRouterAccessor(domainRouter, 3),
            loginCall = DomainRouterTask(domainRouter, null, 1),
            onUnauthorized = DomainRouterAccessor(domainRouter, 4),
            afterLoginHook = AuthenticatedHandler(0, generation, config, tokenStore),
            beforeRequest = DomainRouterAccessor(domainRouter, 5),
            endpointProvider = SessionStateProvider(0, domainRouter)
        )
        val imSession = ImRuntimeSession(
            generation,
            SdkRuntime.runtimeScope,
            SdkRuntime.auth,
            SdkRuntime.tokenStore
        )
        SdkRuntime.activeImSession = imSession
        SdkRuntime.packages = PackageRuntime(
            appContext.applicationContext,
            DomainRouterAccessor(domainRouter, 0),
            DomainRouterAccessor(domainRouter, 1)
        )
        // Engine reuse follows feedPagerEngineReuse, which LiveConfig fixes to true; the RTC
        // performance log sink is attached only in debug.
        val rtcController = RtcController(appContext.applicationContext).apply {
            enabled = config.feedPagerEngineReuse
            if (config.debuggable) {
                logSink = sdk.runtime.ProtocolMessageHandler { RtcPerfLog.logRtc(it) }
            }
        }
        V2Store.isDebug = config.debuggable
        SdkRuntime.rtc = rtcController
        SdkRuntime.gift = GiftManager(appContext.applicationContext)
        SdkRuntime.metrics = SdkMetricsBuffer(appContext.applicationContext, config)
        SdkRuntime.system = SystemService(appContext.applicationContext)
        SdkRuntime.resources = SdkResourceBroker(
            appContext.applicationContext,
            ContextBoundAction(3, appContext)
        )
        (appContext.applicationContext).let { context ->
            val manager = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (manager != null) {
                // Tagged with the current generation; if registration throws, the network gate is
                // released, the error is logged and networkCallback stays null.
                val callback = NetworkChangeCallback(SdkRuntime.runtimeGeneration.get())
                runCatching {
                    manager.registerDefaultNetworkCallback(callback)
                    SdkRuntime.networkCallback = callback
                }.onFailure { error ->
                    SdkRuntime.networkGate.release()
                    LiveSdkLog.w("SdkRuntime", "network recovery listener unavailable: ${error.message}")
                }
            }
        }
        // Runs on the IO dispatcher inside the new scope, so the next full initialize cancels it
        // through the root job.
        SdkRuntime.runtimeScope.launch(Dispatchers.IO) { DomainInitTask(domainRouter).run() }

        // A manager carried over from the previous runtime is reconnected with autoClearOnAuthFail
        // false; only a newly created manager gets true.
        if (previousManager !== null) {
            SdkRuntime.startConnect(generation, previousManager, autoClearOnAuthFail = false)
            LiveSdkLog.i("SdkRuntime", "IM manager retained for runtime generation=$generation")
        } else {
            SdkRuntime.startConnect(
                generation,
                ImManager(appContext.applicationContext.applicationContext),
                autoClearOnAuthFail = true
            )
        }

        val packages = SdkRuntime.packages
        SdkRuntime.runtimeScope.launch(Dispatchers.IO) {
            WarmUpdateCoroutine(packages, generation).run()
        }
        // Set last, after connect and warm-update work has been launched, so the reuse path
        // applies only to a runtime that finished building.
        installedConfig = config
        initialized = true
        notifyRuntimeReady(callback)
    }

    /**
     * If SdkRuntime.onIntentResult returns true for "recharge", nothing is launched; a null
     * handler or any other result opens a container activity on the recharge page with header
     * navigation.
     */
    @JvmStatic
    fun openRecharge(activity: android.app.Activity, theme: LiveTheme) {
        if (SdkRuntime.onIntentResult?.invoke("recharge") == true) {
            LiveSdkLog.i(TAG, "openRecharge reused active embedded runtime")
            return
        }
        launch(activity, ContainerPage.RECHARGE, theme, NavigationMode.HEADER_ENTRIES)
    }

    private fun notifyRuntimeReady(callback: ((Boolean, String?) -> Unit)?) {
        callback?.invoke(true, null)
    }

    @JvmStatic
    fun isAuthReady(): Boolean = true

    /**
     * Reflects only the initialized flag; isR2Configured and isS3Configured return this same
     * value.
     */
    @JvmStatic
    fun isFileUploadAvailable(): Boolean = initialized

    @JvmStatic
    fun isR2Configured(): Boolean = isFileUploadAvailable()

    @JvmStatic
    fun isS3Configured(): Boolean = isFileUploadAvailable()

    /**
     * Throws IllegalStateException before initialize; otherwise the fetch runs on the IO
     * dispatcher in SdkRuntime.appScope and reports through the callback.
     */
    @JvmStatic
    fun getWalletBalance(callback: WalletBalanceCallback) {
        check(initialized) { "Call LiveSDK.initialize() before getWalletBalance()" }
        SdkRuntime.appScope.launch(Dispatchers.IO) { fetchWalletBalance(callback) }
    }

    /**
     * Passing null stores null, clearing any earlier callback.
     */
    @JvmStatic
    fun setContainerCallback(callback: LiveContainerCallback?) {
        SdkRuntime.containerCallback = callback
    }

    @JvmStatic
    fun close() {
        SdkRuntime.shutdown()
    }

    /**
     * True only when initialized, a back handler is registered and that handler itself returns
     * true; any other case returns false.
     */
    @JvmStatic
    fun handleBack(): Boolean {
        val cb = SdkRuntime.backHandler
        return initialized && cb != null && cb.invoke()
    }

    @JvmStatic
    @JvmOverloads
    fun open(activity: android.app.Activity, theme: LiveTheme? = null) {
        launch(activity, ContainerPage.HOME, theme, NavigationMode.HEADER_ENTRIES)
    }

    @JvmStatic
    @JvmOverloads
    fun openBottomTabs(activity: android.app.Activity, theme: LiveTheme? = null) {
        launch(activity, ContainerPage.HOME, theme, NavigationMode.BOTTOM_TABS)
    }

    /**
     * Shared by open, openBottomTabs and openRecharge; the page extra is added only for pages
     * other than HOME, and the navigation extra only for modes other than HEADER_ENTRIES.
     */
    private fun launch(
        activity: android.app.Activity,
        page: ContainerPage,
        theme: LiveTheme?,
        navigationMode: NavigationMode
    ) {
        check(initialized) { "Call LiveSDK.initialize() before open()" }
        // A live fragment reference means a container is already showing; the call is logged and
        // dropped instead of throwing, unlike createFragment.
        if (SdkRuntime.fragmentRef?.get() != null) {
            LiveSdkLog.w(TAG, "open ignored: container already active")
            return
        }
        // An explicit theme wins over the runtime theme; for example, open(activity) after
        // initialize with its default LIGHT resolves to LiveContainerLightActivity, while any
        // other theme selects LiveContainerActivity.
        val resolved = theme ?: SdkRuntime.liveTheme ?: throw IllegalStateException("LiveSDK is not initialized")
        val cls = if (resolved == LiveTheme.LIGHT) {
            LiveContainerLightActivity::class.java
        } else {
            LiveContainerActivity::class.java
        }
        val intent = Intent(activity, cls)
        intent.putExtra("extra_theme", resolved.name)
        if (page != ContainerPage.HOME) {
            intent.putExtra("extra_page", page.name)
        }
        if (navigationMode != NavigationMode.HEADER_ENTRIES) {
            intent.putExtra("extra_navigation_mode", navigationMode.name)
        }
        (activity).startActivity(intent)
    }

    /**
     * The overloads fill in defaults one step at a time (HOME page, BOTTOM_TABS embed mode,
     * AUTOMATIC screen mode) until the four-argument version does the work.
     */
    @JvmStatic
    @JvmOverloads
    fun createFragment(theme: LiveTheme? = null): Fragment =
        createFragment(theme, ContainerPage.HOME)

    @JvmStatic
    fun createFragment(page: ContainerPage): Fragment =
        createFragment(null, page)

    @JvmStatic
    fun createFragment(theme: LiveTheme?, page: ContainerPage): Fragment =
        createFragment(theme, page, EmbedMode.BOTTOM_TABS)

    @JvmStatic
    fun createFragment(embedMode: EmbedMode): Fragment =
        createFragment(null, ContainerPage.HOME, embedMode)

    @JvmStatic
    fun createFragment(theme: LiveTheme?, embedMode: EmbedMode): Fragment =
        createFragment(theme, ContainerPage.HOME, embedMode)

    @JvmStatic
    fun createFragment(page: ContainerPage, embedMode: EmbedMode): Fragment =
        createFragment(null, page, embedMode)

    @JvmStatic
    fun createFragment(theme: LiveTheme?, page: ContainerPage, embedMode: EmbedMode): Fragment =
        createFragment(theme, page, embedMode, ScreenMode.AUTOMATIC)

    @JvmStatic
    fun createFragment(
        theme: LiveTheme?,
        page: ContainerPage,
        embedMode: EmbedMode,
        secondaryPresentation: ScreenMode
    ): Fragment {
        // Unlike launch, an already active container makes this throw IllegalStateException
        // instead of returning quietly.
        check(initialized) { "Call LiveSDK.initialize() before createFragment()" }
        if (SdkRuntime.fragmentRef?.get() != null) {
            error("Live container already active; call LiveSDK.close() or destroy the embed first")
        }
        val resolved = theme ?: SdkRuntime.liveTheme ?: throw IllegalStateException("LiveSDK is not initialized")
        val fragment = LiveContainerFragment.create(
            theme = resolved,
            host = false,
            initialPage = page,
            embedMode = embedMode,
            secondaryPresentation = secondaryPresentation
        )
        // A false result from registerFragment also throws, even when the fragmentRef check above
        // passed, so the caller never gets an unregistered fragment.
        if (!SdkRuntime.registerFragment(fragment)) {
            error("Live container already active; call LiveSDK.close() or destroy the embed first")
        }
        return fragment
    }
}
