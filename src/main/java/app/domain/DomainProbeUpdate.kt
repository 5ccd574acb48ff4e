/*
 * Probes one domain key as a suspend function value that a launcher invokes with a scope, which it
 * ignores. A probe with SingleDomainProbe runs under a semaphore permit and a time limit. The
 * outcome is then written to the shared results map and persisted through the seed manager, inside
 * that manager's lock.
 */
package app.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.Continuation

/** 域名刷新中的候选探测任务：受并发限制和版本校验约束，只写入仍然有效的刷新结果。 */
class DomainProbeUpdate(
    private val semaphore: Semaphore,
    private val sharedResolver: SeedDomainManager,
    private val domainKey: String,
    private val cacheEntry: ClientDomainsResponse?,
    private val timeout: Long,
    private val version: Long,
    private val results: LinkedHashMap<String, Boolean>, // 记录每个域名的健康状态
    private val candidates: List<SeedDomain>,
    private val healthy: List<String>,
    private val baseUrl: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The form the Java launcher builds (a suspend lambda's constructor ends with its completion).
     */
    constructor(
        semaphore: Semaphore,
        sharedResolver: SeedDomainManager,
        domainKey: String,
        cacheEntry: ClientDomainsResponse?,
        timeout: Long,
        version: Long,
        results: LinkedHashMap<String, Boolean>,
        candidates: List<SeedDomain>,
        healthy: List<String>,
        baseUrl: String,
        completion: Continuation<*>?,
    ) : this(semaphore, sharedResolver, domainKey, cacheEntry, timeout, version, results, candidates, healthy, baseUrl)

    override suspend fun invoke(p1: CoroutineScope) {
        run()
    }

    suspend fun run() {
        val reachable = semaphore.withPermit {
            // Example: timeoutMs 5000 and discoveryTimeoutMs 8000 give min(5000, 4000) = 4000 ms,
            // so one probe uses at most half the discovery budget.
            val min = minOf(sharedResolver.timeoutMs, sharedResolver.discoveryTimeoutMs / 2)
            // 直连探测该域名，超时视为不可达
            withTimeoutOrNull(min) {
                val mRemoved = SingleDomainProbe(sharedResolver, domainKey, cacheEntry, timeout).run()
                // A timeout gives null, and so does a probe that returns null, so either case
                // records the domain as false.
                mRemoved
            }
        }
        // Rethrows if the coroutine was cancelled during the probe, so a cancelled refresh writes
        // nothing.
        currentCoroutineContext().ensureActive()
        synchronized(sharedResolver.lock) {
            // A changed generation means a newer refresh has started, so this stale result is
            // dropped.
            if (version == sharedResolver.generation) {
                results[domainKey] = reachable != null
                sharedResolver.persist(candidates, healthy, results, baseUrl)
            }
        }
    }
}
