/*
 * Rechecks in the background the seed URLs that discovery left undecided, then writes the merged
 * seed list. Probes run one at a time within the manager's persist timeout. Each result goes into
 * the seeds map shared with SeedDomainManager.discoverSeeds, but only while the generation still
 * matches. Afterwards it takes the manager lock again and gives up if reset has moved the
 * generation on; otherwise it hands the completed map to persist.
 */
package app.domain

import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.coroutineContext

@Suppress("LongParameterList")
/** Records seed success/failure outcomes from a discovery attempt. */
internal class PersistSeedStateJob(
    private val timeout: Long,
    private val generation: Long,
    private val manager: SeedDomainManager,
    private val cachedResult: ClientDomainsResponse?,
    private val label: String?,
    private val domains: ArrayList<String>,
    private val seeds: LinkedHashMap<String, Boolean>,
    private val preferred: List<SeedDomain>,
    private val results: List<String>,
) {
    suspend fun run() {
        withTimeoutOrNull(manager.persistTimeoutMs) {
            // Check the seeds whose outcome is still unknown.
            for (domain in domains) {
                // The timeout field is passed as the minimum config revision, and any non-null
                // response counts as reachable.
                val reachable =
                    manager.source.discoverDomains(
                        domain = domain,
                        minimumConfigRevision = timeout,
                        nowMillis = manager.clock(),
                    ) != null
                synchronized(manager.lock) {
                    if (generation == manager.generation) seeds[domain] = reachable
                }
            }
        }
        coroutineContext.ensureActive()
        synchronized(manager.lock) {
            if (generation != manager.generation) return
            // Seeds that were not checked in time count as failed.
            domains.forEach { seeds.putIfAbsent(it, false) }
            manager.persist(preferred, results, seeds, label)
        }
    }
}
