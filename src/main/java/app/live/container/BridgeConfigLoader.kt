/*
 * Builds the JSON config for the container's web page from the exported auth state plus device,
 * build and container settings, then runs BridgeSession on the main thread, which hands that
 * config to AuthSessionInjector.
 */
package app.live.container

import android.os.Build
import app.player.log.LiveSdkLog
import com.zb.live.sdk.LiveContainerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import sdk.runtime.RoomTab
import sdk.runtime.SdkRuntime

private suspend fun LiveContainerFragment.loadBridgeConfig() {
    // Any failure of the token refresh is swallowed, so the config is still built from whatever
    // auth state exists.
    runCatching { SdkRuntime.auth.ensureValidAccessToken(null) }
    val config = SdkRuntime.auth.toJsonState().apply {
        put("packageVersion", bridge.getVersionInfo().packageVersion)
        put("deviceId", SdkRuntime.metrics.deviceId)
        SdkRuntime.rtc
        put("nativeVideoBlur", Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        put("nativeFeedPager", true)
        put("debuggable", LiveSdkLog.enabled)
        // This is true when closing the container does not finish the host.
        put("tabEmbed", !finishHostOnClose)
        put("embedMode", embedMode.wireName())
        put("navigationMode", when (navigationMode) {
            RoomTab.HEADER_ENTRIES -> "header-entries"
            RoomTab.BOTTOM_TABS -> "bottom-tabs"
        })
        // On the HOME page the key is left out; any other page sends its enum name in lowercase.
        if (containerPage != ContainerPage.HOME) put(
            "hostEntry",
            containerPage.name.lowercase(),
        )
    }
    // The config is built off the main thread, but the injection runs on Main.
    withContext(Dispatchers.Main) { BridgeSession(config, this@loadBridgeConfig) }
}

/** Builds the page config from the auth state and injects it as the session ([loadBridgeConfig]). */
internal suspend fun LiveContainerFragment.loadSessionConfig() {
    loadBridgeConfig()
}

/** Injects [config] into the container's page as its session (AuthSessionInjector's body). */
internal fun BridgeSession(config: JSONObject, fragment: LiveContainerFragment) {
    AuthSessionInjector(config, fragment, null).invokeSuspend(Unit)
}
