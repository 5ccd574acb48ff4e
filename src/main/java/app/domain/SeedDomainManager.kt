/*
 * Keeps a short list of stored seed domains in SeedStore preferences and refreshes it from
 * discovery. discoverSeeds normalizes the stored seeds and runs DiscoverSeedsJob under a timeout.
 * Then, under lock, it turns the shared outcomes map into per-URL success flags, persists a merged
 * list and launches PersistSeedStateJob for URLs still undecided. Every job compares its captured
 * generation with the manager's under lock; reset bumps it and cancels running jobs, so stale work
 * either throws CancellationException or skips writing.
 */
package app.domain

import android.content.SharedPreferences
import app.storage.SeedStore
import app.timing.Clock
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.coroutineScope
import org.json.JSONArray
import org.json.JSONObject

/** Persistent client seed domain list manager. */
@Suppress("LongParameterList", "TooManyFunctions")
class SeedDomainManager(
    private val prefs: SeedStore,
    val source: DomainDiscovery,
    parentScope: CoroutineScope?,
    val clock: () -> Long,
) {
    /**
     * A SupervisorJob parented to the caller's Job, if there is one, so cancelling the parent
     * stops background persists while one failing child does not cancel the others.
     */
    internal val scope = CoroutineScope(SupervisorJob(parentScope?.coroutineContext?.get(Job)) + Dispatchers.IO)
    val lock = Any()
    internal companion object {
        internal const val FAILURE_BACKOFF_MS = 60_000L
        internal const val MAX_LOCAL_SEEDS = 3
        internal const val MAX_RESULT_DOMAINS = 32
        internal const val DOMAIN_PROBE_PARALLELISM = 3
        private const val DISCOVERY_TIMEOUT_MS = 8_000L
        private const val SHORT_TIMEOUT_MS = 4_000L
        private const val PERSIST_TIMEOUT_MS = 8_000L
        internal const val UNKNOWN_OUTCOME_MS = -1L

        /**
         * discoverSeeds for Java callers, with the continuation passed explicitly; returns the
         * result or COROUTINE_SUSPENDED.
         */
        @JvmStatic
        fun discoverSeeds(
            manager: SeedDomainManager,
            timeoutMs: Long,
            clock: Clock,
            generation: Long,
            continuation: Continuation<ClientDomainsResponse?>,
        ): Any? {
            val call: suspend () -> ClientDomainsResponse? = { manager.discoverSeeds(timeoutMs, clock, generation) }
            // The cast works because a suspend function type takes its continuation as an extra
            // final argument at runtime.
            @Suppress("UNCHECKED_CAST")
            return (call as (Continuation<ClientDomainsResponse?>) -> Any?).invoke(continuation)
        }
    }
    /**
     * Discovery checks both fields under lock; a captured generation that no longer matches makes
     * its results be discarded.
     */
    var generation = 0L
    var invalidated = false
    internal var discoveryJob: Job? = null
    private var persistJob: Job? = null
    val discoveryTimeoutMs = DISCOVERY_TIMEOUT_MS
    val timeoutMs = SHORT_TIMEOUT_MS
    val persistTimeoutMs = PERSIST_TIMEOUT_MS

    suspend fun discoverSeeds(
        timeoutMs: Long,
        clock: Clock,
        generation: Long,
    ): ClientDomainsResponse? {
        coroutineContext.ensureActive()
        // A non-positive value from clock returns null without reading storage or probing.
        if (clock.now() <= 0L) return null
        // Unparseable stored URLs are dropped, and trailing '/' is stripped so the same seed
        // written two ways is deduplicated below.
        val persisted =
            prefs.readSeeds()
                .mapNotNull { entry ->
                    source.parseBaseUrl(entry.baseUrl)?.let { url ->
                        entry.copy(baseUrl = url.toString().trimEnd('/'))
                    }
                }
        // Keeps the first entry per URL, at most MAX_LOCAL_SEEDS of them.
        val localSeeds =
            persisted.distinctBy(SeedDomain::baseUrl).take(MAX_LOCAL_SEEDS)
        val outcomes = ConcurrentHashMap<String, Long>()
        val responses = ConcurrentHashMap<String, ClientDomainsResponse>()
        val fetched =
            withTimeoutOrNull(clock.now()) {
                DiscoverSeedsJob(
                    localSeeds = localSeeds,
                    manager = this@SeedDomainManager,
                    clock = clock,
                    timeoutMs = timeoutMs,
                    outcomes = outcomes,
                    responses = responses,
                    generation = generation,
                ).run()
            }
        coroutineContext.ensureActive()
        synchronized(lock) {
            if (invalidated || generation != this.generation) throw CancellationException("Seed discovery invalidated")
            // The seed whose response was used, if any.
            val label = responses.entries.firstOrNull { entry -> entry.value === fetched }?.key
            val results =
                fetched?.domains.orEmpty()
                    .mapNotNull { domain -> source.parseBaseUrl(domain.baseUrl)?.toString()?.trimEnd('/') }
                    .distinct()
                    .take(MAX_RESULT_DOMAINS)
            val seeds = LinkedHashMap<String, Boolean>()
            // Example with fetched null and timeoutMs 4000: an outcome of -1 becomes false, 5000
            // becomes true, and 1500 is skipped and left for the background recheck.
            for ((url, completedAt) in outcomes) {
                if (completedAt != UNKNOWN_OUTCOME_MS && completedAt < (fetched?.expiresAt ?: timeoutMs)) continue
                seeds[url] = completedAt != UNKNOWN_OUTCOME_MS
            }
            persist(
                preferred = localSeeds,
                results = results,
                seeds = seeds,
                label = label,
            )
            // Stored and result URLs with no flag yet, in first-seen order; the background job
            // shares the seeds map and fills these in.
            val pending =
                (localSeeds.map(SeedDomain::baseUrl) + results)
                    .distinct()
                    .filterNotTo(ArrayList()) { url -> seeds.containsKey(url) }
            if (pending.isNotEmpty()) {
                persistJob =
                    scope.launch {
                        PersistSeedStateJob(
                            timeoutMs,
                            generation,
                            this@SeedDomainManager,
                            fetched,
                            label,
                            pending,
                            seeds,
                            localSeeds,
                            results,
                        ).run()
                    }
            }
        }
        return fetched
    }

    /**
     * A full discovery for recovery: the stored seeds, then the built-in entry points, within
     * clock's budget (at most the discovery timeout). Returns a list whose revision is at least
     * minimumRevision, or null; like every discovery it replaces any one still running.
     */
    suspend fun resolveConfig(minimumRevision: Long, clock: timing.Clock): ClientDomainsResponse? =
        coroutineScope { CachedDomainProbe(this@SeedDomainManager, minimumRevision, clock).run() }

    fun reset() {
        synchronized(lock) {
            // Bumping generation makes in-flight discoverSeeds throw at their check and makes
            // persist jobs drop their results; invalidated is left unchanged.
            generation += 1L
            discoveryJob?.cancel()
            discoveryJob = null
            persistJob?.cancel()
            persistJob = null
        }
    }

    fun persist(
        preferred: List<SeedDomain>,
        results: List<String>,
        seeds: LinkedHashMap<String, Boolean>,
        label: String?,
    ) {
        val normalizedNow = clock()
        val previousByUrl = preferred.associateBy { entry -> entry.baseUrl }
        val path = preferred.map { entry -> entry.baseUrl }.toMutableList()
        var replacedPreferred = false
        // Only domains that succeeded are merged. Example: with stored [A,B,C], B failed, result D
        // succeeded and label A, D replaces B, giving [A,D,C].
        for (candidate in results.filter { url -> seeds[url] == true }) {
            if (candidate in path) continue
            if (path.size < MAX_LOCAL_SEEDS) {
                path.add(candidate)
                continue
            }
            // Prefer replacing a failed seed other than the one that answered.
            val failedIndex = path.indexOfLast { url -> url != label && seeds[url] == false }
            if (failedIndex >= 0) {
                path[failedIndex] = candidate
            } else if (!replacedPreferred) {
                // A working stored seed is replaced at most once, and only when all stored seeds succeeded.
                if (preferred.any { entry -> seeds[entry.baseUrl] != true }) continue
                // Only a stored seed that is neither the answering one nor among the results can
                // be displaced.
                val index = path.indexOfLast { url -> url in previousByUrl && url != label && url !in results }
                if (index >= 0) {
                    path[index] = candidate
                    replacedPreferred = true
                }
            }
        }
        val ordered =
            path.sortedWith(
                compareBy<String> { url -> seeds[url] != true }.thenBy { url -> results.indexOf(url) },
            ).take(MAX_LOCAL_SEEDS)

        val updated =
            ordered.map { entry ->
                val existingEntry = previousByUrl[entry] ?: SeedDomain(entry, normalizedNow)
                when (seeds[entry]) {
                    true -> SeedDomain(entry, normalizedNow)
                    false ->
                        existingEntry.copy(
                            consecutiveFailures =
                                (existingEntry.consecutiveFailures + 1L)
                                    .coerceAtMost(Int.MAX_VALUE.toLong())
                                    .toInt(),
                            unavailableUntil = normalizedNow + FAILURE_BACKOFF_MS,
                        )
                    // Only stored seeds can lack a flag here, because new URLs enter path only
                    // after succeeding, so these stay as stored.
                    null -> existingEntry
                }
            }

        // Skips the write when the new list equals what is stored; apply commits asynchronously.
        if (updated != prefs.readSeeds()) {
            (prefs.prefs as SharedPreferences).edit().putString(
                "client.seed_domains",
                JSONArray().apply {
                    updated.forEach { entry ->
                        put(
                            JSONObject()
                                .put("base_url", entry.baseUrl)
                                .put("last_success_at", entry.lastSuccessAt)
                                .put("consecutive_failures", entry.consecutiveFailures)
                                .put("unavailable_until", entry.unavailableUntil),
                        )
                    }
                }.toString(),
            ).apply()
        }
    }
}
