package app.domain

import kotlinx.coroutines.CoroutineScope

/**
 * The probe launcher for one refresh of the seed outcomes: one DomainProbeUpdate per seed in
 * items, launched in scope with at most 8 running at once; each records its seed's reachability
 * in results and persists the seeds (candidates, the stored seeds; healthy, the result domains;
 * baseUrl, the seed that answered).
 */
internal fun DomainProbeCoroutine(
    scope: CoroutineScope,
    timeout: Long,
    version: Long,
    cache: ClientDomainsResponse?,
    resolver: SeedDomainManager,
    baseUrl: String,
    items: ArrayList<String>,
    results: LinkedHashMap<String, Boolean>,
    candidates: List<SeedDomain>,
    healthy: List<String>,
): DomainProbeCoroutine = DomainProbeCoroutine(
    timeout, version, cache, resolver, null, baseUrl, items, results, candidates, healthy,
).also { it.receiver = scope }

/**
 * Launches the probes into the scope the launcher was made for and returns without waiting.
 */
internal fun DomainProbeCoroutine.runProbes() {
    invokeSuspend(Unit)
}
