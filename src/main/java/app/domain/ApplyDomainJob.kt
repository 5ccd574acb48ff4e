/*
 * Produces the route to activate, either from the fixed default base URL when discovery is off or
 * by optionally waiting for network and then running discovery. It then activates that route
 * inside one hold of router.lock. Because checkNotInvalidated and activateRoute share that hold,
 * nothing else that takes the lock can run between the check and the switch.
 */
package app.domain

import java.io.IOException

internal class ApplyDomainJob(
    private val router: DomainRouter,
    private val jobDeadlineMillis: Long,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // With discovery off the fixed default domain is used directly and discovery is skipped.
        val route = if (!router.domainDiscoveryEnabled) {
            // A default URL that fails parsing or names a reserved host aborts the job with
            // IOException instead of producing a route. The trailing slash is dropped so the base
            // has the same form as other trimmed base URLs.
            val base = router.domainDiscovery
                .parseAllowedUrl(router.defaultBaseUrl)
                ?.toString()
                ?.trimEnd('/')
                ?: throw IOException("Invalid fixed API domain")
            ActiveRoute(
                baseUrl = base,
                statusUrl = null,
            )
        } else {
            // When awaitNetwork is null, discovery starts immediately without waiting.
            router.awaitNetwork?.invoke()
            router.discoverDomain(jobDeadlineMillis)
        }

        synchronized(router.lock) {
            router.checkNotInvalidated(jobDeadlineMillis)
            router.activateRoute(route, jobDeadlineMillis)
        }
    }
}
