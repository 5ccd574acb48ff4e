/*
 * Probes the given seeds' base URLs, deduplicated, on the IO dispatcher with the manager's fixed
 * parallelism, and returns whatever response source.probeSeeds settles on. Every per-domain
 * result, null included, goes through a BridgeCallback built over the caller's outcomes and
 * responses maps, which is how the manager later learns which seeds answered.
 */
package app.domain

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Checks seed domains and delivers each result to the bridge callback. */
internal class ProbeSeedsJob(
    private val manager: SeedDomainManager,
    private val seeds: List<SeedDomain>,
    private val timeoutMs: Long,
    private val outcomes: ConcurrentHashMap<String, Long>,
    private val responses: ConcurrentHashMap<String, ClientDomainsResponse>,
) {
    suspend fun run(): ClientDomainsResponse? {
        val source = manager.source
        val labels = seeds.map(SeedDomain::baseUrl)
        val now = manager.clock()
        val onResult: (String, ClientDomainsResponse?) -> Unit = BridgeCallback(outcomes, 0, responses)::invoke
        val checker = SeedDomainChecker(source, timeoutMs, now, onResult)
        return withContext(Dispatchers.IO) {
            source.probeSeeds(labels.distinct(), SeedDomainManager.DOMAIN_PROBE_PARALLELISM, checker::check)
        }
    }
}
