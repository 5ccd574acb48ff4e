package app.live.container

import app.live.manifest.ManifestEntry
import app.player.log.LiveSdkLog
import sdk.runtime.SdkRuntime

private suspend fun checkImAccount(
    params: ManifestEntry,
) {
    // 记录直播模块进入后再执行既有 IM 账号检查；记录失败时不阻塞 UI。
    if (!SdkRuntime.auth.recordLiveModuleEnter(params)) {
        LiveSdkLog.logWarning("LiveContainerFragment", "live module enter record failed; continuing without blocking UI", null)
    }
    // Runs whether or not the enter record succeeded; the state is only logged.
    val state = SdkRuntime.refreshState()
    LiveSdkLog.logInfo("LiveContainerFragment", "live module IM existing-account exists=${state.exists} started=${state.started} connected=${state.state.status == "connected"}")
}

/** Records the live-module enter for [versionInfo] and checks the IM account ([checkImAccount]). */
internal suspend fun checkLiveModuleEnter(versionInfo: ManifestEntry) {
    checkImAccount(versionInfo)
}
