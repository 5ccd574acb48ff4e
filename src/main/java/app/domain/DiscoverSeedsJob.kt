/*
 * Resolves a domain list by probing the stored seeds first and, only if none of them answers in
 * time, falling back to the source's built-in bootstrap domains. The local stage runs a
 * ProbeSeedsJob that fills the caller's shared outcomes and responses maps. The fallback uses a
 * checker with a do-nothing callback, so bootstrap probes never appear in those maps. Between the
 * two stages the job checks for cancellation and compares its generation with the manager's under
 * the manager's lock, so a reset during the local stage stops the fallback.
 */
package app.domain

import app.logging.AppLog
import app.timing.Clock
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.coroutineContext

@Suppress("LongParameterList")
internal class DiscoverSeedsJob(
    private val localSeeds: List<SeedDomain>,
    private val manager: SeedDomainManager,
    private val clock: Clock,
    private val timeoutMs: Long,
    private val outcomes: ConcurrentHashMap<String, Long>,
    private val responses: ConcurrentHashMap<String, ClientDomainsResponse>,
    private val generation: Long,
) {
    suspend fun run(): ClientDomainsResponse? {
        if (localSeeds.isNotEmpty()) {
            // The local stage gets the smaller of the manager's short timeout and half of
            // clock.now(); for example, 4000 and 6000 give 3000 ms.
            val localTimeout = minOf(manager.timeoutMs, clock.now() / 2)
            val local =
                withTimeoutOrNull(localTimeout) {
                    ProbeSeedsJob(
                        manager,
                        localSeeds,
                        timeoutMs,
                        outcomes,
                        responses,
                    ).run()
                }
            // A null result covers both a timeout and a probe that produced no response, and
            // either case falls through to the fallback.
            if (local != null) return local
        }
        coroutineContext.ensureActive()
        synchronized(manager.lock) {
            if (manager.invalidated || generation != manager.generation) {
                throw CancellationException("Seed discovery invalidated")
            }
        }
        // Stored seeds with no recorded outcome are marked unknown, and the manager later records
        // that as a failure.
        localSeeds.forEach { seed -> outcomes.putIfAbsent(seed.baseUrl, SeedDomainManager.UNKNOWN_OUTCOME_MS) }
        AppLog.warn(
            "SeedDomainManager",
            if (localSeeds.isEmpty()) {
                "no local seeds; using built-in entry points"
            } else {
                "all local seeds unavailable; using built-in entry points"
            },
        )
        val source = manager.source
        val checker = SeedDomainChecker(source, timeoutMs, manager.clock()) { _, _ -> }
        return withContext(Dispatchers.IO) {
            source.probeSeeds(
                source.bootstrapDomains.distinct(),
                SeedDomainManager.DOMAIN_PROBE_PARALLELISM,
                checker::check,
            )
        }
    }
}
