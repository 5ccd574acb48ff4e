package app.domain

import okhttp3.HttpUrl

/** The URL as text (HttpUrl.toString). */
internal val HttpUrl.url: String
    get() = toString()

/** The URL as text (HttpUrl.toString). */
internal val HttpUrl.h: String
    get() = toString()

/**
 * A copy of this seed with the given fields replaced; lastSuccessAt is kept.
 */
internal fun SeedDomain.copy(
    baseUrl: String = this.baseUrl,
    consecutiveFailures: Int = this.consecutiveFailures,
    unavailableUntil: Long = this.unavailableUntil,
): SeedDomain = SeedDomain.copy(this, baseUrl, consecutiveFailures, unavailableUntil, 0)

/**
 * Asks the seeds for the domain list with check, at most parallelism at a time, and returns the
 * first list that comes back; of the lists already in by then the one with the highest revision
 * wins. Null when no seed gave a list within the discovery timeout.
 */
internal suspend fun DomainDiscovery.probeSeeds(
    seeds: List<String>,
    parallelism: Int,
    check: suspend (String) -> ClientDomainsResponse?,
): ClientDomainsResponse? =
    TimedProbe(
        this,
        seeds,
        parallelism,
        { seed -> check(seed as String) },
        { first, next -> if ((next as ClientDomainsResponse).revision > (first as ClientDomainsResponse).revision) next else first },
    ) as ClientDomainsResponse?
