/*
 * Makes one discoverDomains call per domain with a fixed revision floor and timestamp, and passes
 * every result, null included, to onResult before returning it.
 */
package app.domain

internal class SeedDomainChecker(
    private val source: DomainDiscovery,
    private val timeoutMs: Long,
    private val now: Long,
    private val onResult: (String, ClientDomainsResponse?) -> Unit,
) {
    suspend fun check(domain: String): ClientDomainsResponse? =
        source.discoverDomains(
            domain = domain,
            minimumConfigRevision = timeoutMs,
            nowMillis = now,
        ).also { result -> onResult(domain, result) }
}
