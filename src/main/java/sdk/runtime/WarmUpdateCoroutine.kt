package sdk.runtime

import app.player.log.LiveSdkLog
import app.runtime.PackageRuntime

/**
 * Started by initialize for one runtime generation: resolves the entry URL (installing the
 * bundled package on first run) and then runs the silent update, so the next container that
 * opens loads the newest installed package. Work for a generation that has been replaced is
 * skipped.
 */
class WarmUpdateCoroutine(
    private val packages: PackageRuntime,
    private val generation: Long,
) {
    suspend fun run() {
        if (generation != SdkRuntime.runtimeGeneration.get()) return
        val entryUrl = packages.getEntryUrl()
        LiveSdkLog.logInfo("PackageRuntime", "warm entry=$entryUrl")
        if (generation != SdkRuntime.runtimeGeneration.get()) return
        // The update check asks the active API domain, which domain discovery may not have found
        // yet: wait for the network and a route first, as the other backend calls do. When none
        // is found the update fails and the current package stays.
        val router = SdkRuntime.requireDomainRouter()
        SdkRuntime.awaitNetwork()
        runCatching { router.ensureRoute() }
        if (generation != SdkRuntime.runtimeGeneration.get()) return
        packages.startSilentUpdate()
    }
}
