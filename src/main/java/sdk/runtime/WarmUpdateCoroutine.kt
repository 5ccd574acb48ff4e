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
    fun run() {
        if (generation != SdkRuntime.runtimeGeneration.get()) return
        val entryUrl = packages.getEntryUrl()
        LiveSdkLog.logInfo("PackageRuntime", "warm entry=$entryUrl")
        if (generation != SdkRuntime.runtimeGeneration.get()) return
        packages.startSilentUpdate()
    }
}
