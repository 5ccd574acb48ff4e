/*
 * Opens a coroutine scope and hands it, with all the refresh state, to DomainProbeCoroutine for
 * runProbes. run returns only after every child started in that scope has finished, and a failure
 * in one child cancels the rest.
 */
package app.domain

import kotlinx.coroutines.coroutineScope

/** 在协程作用域中执行候选域名探测。 */
class DomainListRefresh(
    private val timeout: Long,
    private val version: Long,
    private val cache: ClientDomainsResponse?,
    private val resolver: SeedDomainManager,
    private val baseUrl: String,
    private val items: ArrayList<String>,
    private val results: LinkedHashMap<String, Boolean>,
    private val candidates: List<SeedDomain>,
    private val healthy: List<String>,
) {
    suspend fun run() {
        coroutineScope {
            // The coroutineScope receiver is passed, so probes launched on it become children of
            // this call.
            DomainProbeCoroutine(
                scope = this,
                timeout = timeout,
                version = version,
                cache = cache,
                resolver = resolver,
                baseUrl = baseUrl,
                items = items,
                results = results,
                candidates = candidates,
                healthy = healthy
            ).runProbes()
        }
    }
}
