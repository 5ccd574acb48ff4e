/*
 * Deactivates the SdkRuntime domain router, logging any Throwable as a warning instead of
 * rethrowing it.
 */
package sdk.runtime

import app.player.log.LiveSdkLog

internal suspend fun recoveryParticipant() {
    try { SdkRuntime.domainRouter.deactivate() } catch (error: Throwable) { LiveSdkLog.logWarning("SdkRuntime", "domain recovery failed: ${error.message}", null) }
}
