/*
 * Recovers an API route and returns true only when a route was activated. A cached config that is
 * fresh enough is tried first under a short timeout. Otherwise a new config is resolved, saved,
 * and checked against the endpoint being recovered; if that endpoint is gone, a new empty endpoint
 * generation replaces it. The result is verified and then activated under router.lock.
 */
package app.domain

import app.api.ApiEndpoint
import app.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import java.io.IOException

internal class RecoverDomainsJob(
    private val router: DomainRouter,
    private val scope: CoroutineScope,
    private val clock: Clock,
    private val jobDeadlineMillis: Long,
    private val recoveringEndpoint: ApiEndpoint,
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        val cached = router.prefsHolder.readCache()

        var discoveredRoute: ActiveRoute? = null
        if (cached != null) {
            // The saved time is in milliseconds and must not be in the future. The age limit of
            // 86_400_000 ms is one day.
            val cacheTimestamp = router.prefsHolder.prefs.getLong("client.domains_saved_at", 0L)
            val currentTime = router.nowProvider()
            // A cached configuration is tried first while it is younger than a day and not expired.
            val hasValidCache = cacheTimestamp > 0 && currentTime >= cacheTimestamp &&
                currentTime - cacheTimestamp < 86_400_000L &&
                cached.expiresAt >= 0 &&
                (cached.expiresAt == 0L || cached.expiresAt > currentTime / 1000)

            if (hasValidCache) {
                // The budget is a quarter of the remaining time, capped at 2 s: 6000 ms remaining
                // gives 1500 ms, and 20000 ms gives 2000 ms.
                val budget = minOf(2_000L, clock.remaining() / 4)
                discoveredRoute = withTimeoutOrNull(budget, FetchConfigJob(router, cached))
            }
        }

        if (discoveredRoute == null) {
            val remaining = clock.remaining()
            // A reserve is held back for verification after resolving. With 6000 ms remaining the
            // resolver gets 4500 ms.
            val reserved = minOf(2_000L, remaining / 4)
            val config = router.domainResolver.resolveConfig(
                cached?.revision ?: 0L,
                clock.limitedTo(remaining - reserved),
            ) ?: return false

            if (!router.expiryCheckEnabled()) return false

            synchronized(router.lock) {
                router.checkNotInvalidated(jobDeadlineMillis)
                router.prefsHolder.save(config)
                // Base URLs are normalized and trimmed the same way before comparing, so the
                // endpoint counts as listed only if some allowed domain equals it exactly.
                val endpointStillListed = config.domains.any { domain ->
                    router.domainDiscovery.parseAllowedUrl(domain.baseUrl)
                        ?.toString()
                        ?.trimEnd('/') == recoveringEndpoint.baseUrl
                }
                if (!endpointStillListed) {
                    // The generation counter is incremented and an endpoint with an empty base URL
                    // is installed, while routeId -1 marks that no route is active.
                    router.activeEndpoint = ApiEndpoint(++router.endpointGeneration, jobDeadlineMillis, "")
                    router.activeRouteId = -1L
                    router.lastHealthCheckAtMillis = jobDeadlineMillis
                    router.lastFailureAtMillis = router.uptimeProvider()
                    router.lastError = IOException("Domain recovery failed: active domain removed from configuration")
                }
            }

            discoveredRoute = router.verifyCachedRoute(config)
        }

        // expiryCheckEnabled is checked again because verification can take time.
        if (discoveredRoute != null && router.expiryCheckEnabled()) {
            synchronized(router.lock) {
                router.checkNotInvalidated(jobDeadlineMillis)
                router.activateRoute(discoveredRoute, jobDeadlineMillis)
            }
            return true
        }
        return false
    }
}
