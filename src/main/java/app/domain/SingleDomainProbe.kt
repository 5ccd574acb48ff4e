/*
 * Fetches the domain list from baseUrl through the manager's source, sending the cached revision
 * (ttl when there is no cache) and the manager's clock reading.
 */
package app.domain

class SingleDomainProbe(
    private val resolver: SeedDomainManager,
    private val baseUrl: String,
    private val cachedList: ClientDomainsResponse?,
    private val ttl: Long,
) {
    suspend fun run(): ClientDomainsResponse? {
        val l1 = cachedList?.revision ?: ttl
        val longValue = resolver.clock()
        return resolver.source.discoverDomains(baseUrl, l1, longValue)
    }
}
