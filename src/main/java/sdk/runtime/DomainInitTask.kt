/*
 * Refreshes the domain list through the router. Cancellation is rethrown so it still propagates;
 * any other exception is only logged, and startup carries on.
 */
package sdk.runtime

import app.domain.DomainRouter
import app.player.log.LiveSdkLog
import java.util.concurrent.CancellationException

class DomainInitTask(
    private val initializer: DomainRouter,
) {
    suspend fun run() {
        try {
            initializer.refreshDomains()
        } catch (err: CancellationException) {
            throw err
        } catch (err: Exception) {
            LiveSdkLog.logWarning("SdkRuntime", "domain initialization failed: ${err.message}", null)
        }
    }
}
