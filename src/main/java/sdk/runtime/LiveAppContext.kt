package sdk.runtime

import app.domain.BridgeCallback
import app.gift.GiftManager
import app.live.container.LiveCallbackAdapter
import app.live.container.LiveEventHandler
import app.liveroom.LiveRoomCoordinator
import app.metrics.MetricsReporter
import container.PageRenderListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import live.rtc.RtcController
import system.SystemCapabilities

/**
 * What the bridge dispatcher sees of the runtime: the managers of [SdkRuntime] and the hooks the
 * active container fragment registers while its views exist (all null without a container).
 */
object LiveAppContext {
    /** Scope of bridge work; it outlives single containers, replies go to the bridge that asked. */
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    @JvmField @Volatile var feedCoordinator: LiveRoomCoordinator? = null
    @JvmField @Volatile var roomEntryCallback: LiveCallbackAdapter? = null
    @JvmField @Volatile var feedRefresh: FeedRefreshAction? = null
    @JvmField @Volatile var onHostTabSwitch: LiveEventHandler? = null
    @JvmField @Volatile var onHorizontalLock: LiveEventHandler? = null
    @JvmField @Volatile var onPanelOpen: LiveEventHandler? = null
    @JvmField @Volatile var onFeedVisible: LiveEventHandler? = null
    @JvmField @Volatile var screenCapturePage: PageRenderListener? = null
    @JvmField @Volatile var pageRendered: PageRenderListener? = null
    @JvmField @Volatile var secondaryPrepare: BridgeCallback? = null

    /** The RTC settings live_joinRoom uses: the Agora app id from log-in and the host's uid. */
    class RtcConfig(
        @JvmField val appId: String,
        @JvmField val defaultUid: String,
    )

    @JvmStatic
    fun rtcController(): RtcController = SdkRuntime.rtc

    @JvmStatic
    fun giftManager(): GiftManager = SdkRuntime.gift

    @JvmStatic
    fun metricsTracker(): MetricsReporter = SdkRuntime.metrics

    @JvmStatic
    fun systemCapabilities(): SystemCapabilities = SdkRuntime.system

    /** Empty app id until a log-in has stored the server's Agora app id. */
    @JvmStatic
    fun liveConfig(): RtcConfig = RtcConfig(
        SdkRuntime.tokenStore.cachedAppName.orEmpty(),
        SdkRuntime.liveConfig?.hostUid.orEmpty(),
    )

    /** Starts a room intent for the IM side of a join; the ticket fences older intents. */
    @JvmStatic
    fun ticketFor(roomId: String): ImRoomIntentTicket = SdkRuntime.openRoomIntent(roomId)

    @JvmStatic
    fun cancelRoomJoin(roomId: String) {
        SdkRuntime.cancelRoomJoin(roomId)
    }

    @JvmStatic
    fun shutdown() {
        SdkRuntime.shutdown()
    }

    /** Drops the hooks of a container that goes away. */
    @JvmStatic
    fun clearContainerHooks() {
        feedCoordinator = null
        roomEntryCallback = null
        feedRefresh = null
        onHostTabSwitch = null
        onHorizontalLock = null
        onPanelOpen = null
        onFeedVisible = null
        screenCapturePage = null
        pageRendered = null
        secondaryPrepare = null
    }
}
