package app.domain

import app.player.log.LiveSdkLog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * One refresh of the router's API route under the invalidation epoch current when it starts: with
 * discovery off the configured domain is activated, otherwise the domains are discovered and the
 * first healthy one is activated (ApplyDomainJob), as the router's active job. A failure is kept as
 * the router's lastError and logged; a refresh overtaken by invalidate() ends quietly.
 */
internal class RefreshDomainsJob(private val router: DomainRouter) {
    suspend fun run() {
        val requestId = router.invalidationCounter.get()
        try {
            coroutineScope {
                ScopedJobRunner(router, ApplyDomainJob(router, requestId), requestId).invoke(this)
            }
        } catch (cancelled: CancellationException) {
            // Rethrown when this coroutine itself was cancelled; otherwise invalidate() stopped the
            // refresh.
            currentCoroutineContext().ensureActive()
            LiveSdkLog.logInfo("DomainRouter", "domain refresh superseded: ${cancelled.message}")
        } catch (failure: Exception) {
            router.lastError = failure as? java.io.IOException ?: java.io.IOException(failure.message, failure)
            router.lastFailureAtMillis = router.uptimeProvider()
            LiveSdkLog.logWarning("DomainRouter", "domain refresh failed: ${failure.message}", null)
        }
    }
}
