package app.domain

import android.content.Context
import android.os.SystemClock
import app.api.ApiEndpoint
import app.bootstrap.FreshnessChecker
import app.bootstrap.UrlPathExtractor
import app.player.log.LiveSdkLog
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import sdk.runtime.NetworkRetryHandler
import sdk.runtime.ResourceDomainReporter
import storage.SynchronousResult
import timing.Clock
import java.io.IOException
import java.net.URI
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong

/** 动态 API 域名发现与广播，这里只决定调用哪个候选域名。 */
class DomainRouter(
    context: Context,
    private val seedBaseUrl: String,
    internal val domainDiscoveryEnabled: Boolean,
    internal val awaitNetwork: (suspend () -> Unit)?,
    internal val listener: NetworkRetryHandler,
    private val scope: CoroutineScope,
) {
    internal val prefsHolder = SynchronousResult().apply {
        prefs = context.applicationContext.getSharedPreferences(
            "live_sdk_client_config",
            Context.MODE_PRIVATE,
        )
    }
    internal val nowProvider: () -> Long = { System.currentTimeMillis() }
    @Suppress("UNCHECKED_CAST")
    internal val expiryProvider: () -> Long = NanoTimeClock.INSTANCE as () -> Long
    private val onBaseUrlChanged = ResourceDomainReporter
    private val domainRepository = DomainDiscovery()
    internal val domainResolver = SeedDomainManager(
        prefs = prefsHolder,
        source = domainRepository,
        parentScope = scope,
        clock = nowProvider,
    )
    internal val probeLock = Mutex()
    internal val lock = Any()
    internal val invalidationCounter = AtomicLong(0)
    @Volatile internal var invalidated = false
    internal var activeJob: Job? = null
    internal var lastTimestamp: Long? = null
    private fun savedAt() = prefsHolder.prefs.getLong("client.domains_saved_at", 0L)
    private var updatedAt = 0L
    internal var lastError: IOException? = null
    internal var healthCheckedAt = -1L
    private var routeVersion = 0L
    private var resourceVersion = -1L
    @Volatile internal var activeRouteId = -1L
    /**
     * When domainDiscoveryEnabled is false, the seed must pass parseAllowedUrl or construction throws. Its
     * trailing slash is stripped so later joins never produce "//".
     */
    @Volatile internal var activeRoute = ApiEndpoint(
        0L,
        0L,
        if (domainDiscoveryEnabled) "" else domainRepository.parseAllowedUrl(seedBaseUrl)?.url?.trimEnd('/') ?: error("Invalid fixed API domain"),
    )
    @Volatile private var resourceBaseUrl = "https://resources.example"
    internal val failedDomains = LinkedHashMap<String, Long>()
    /**
     * Every activation bumps routeVersion, so each published ApiEndpoint carries a strictly larger
     * version than the last. The resource host is only recomputed when the result carries a
     * response.
     */
    internal fun activateRoute(p: DomainResult, id: Long) {
        val a1 = p.baseUrl
        routeVersion += 1L
        activeRoute = ApiEndpoint(routeVersion, id, a1)
        endpoints.apiBase = activeRoute.baseUrl
        prefsHolder.prefs.edit().putString("client.active_base_url", a1?.trimEnd('/')).apply()
        val b1 = p.response
        if (b1 != null) {
            // The lowest priority value wins. Blank or disallowed resource entries are skipped,
            // and if none remain the default resource host is used.
            val s = b1.domains.filter {
                it.type.equals("resource", ignoreCase = true) && it.baseUrl.isNotBlank()
            }.sortedWith(compareBy<ClientDomainItem> { it.priority })
                .firstNotNullOfOrNull { domainRepository.parseAllowedUrl(it.baseUrl)?.url?.trimEnd('/') }
                ?: "https://resources.example"
            // The host is saved and reported only when it changes, so repeated activations with
            // the same list don't notify the reporter again.
            if (s != resourceBaseUrl) {
                resourceBaseUrl = s
                prefsHolder.prefs.edit().putString("client.active_resource_base_url", resourceBaseUrl.trimEnd('/')).apply()
                onBaseUrlChanged(resourceBaseUrl)
            }
        }
        lastError = null
        activeRouteId = id
        LiveSdkLog.logInfo("DomainRouter", "active api base=${p.baseUrl}")
    }
    /**
     * Fails if the invalidated flag is set or if invalidate() bumped the counter after this
     * request captured its id.
     */
    internal fun checkNotInvalidated(requestId: Long) { if (invalidated || requestId != invalidationCounter.get()) throw CancellationException("Domain discovery invalidated") }
    /**
     * Domains already marked in failedDomains are dropped first. Entries that don't parse are kept
     * for usableDomains to judge. Returns null unless a domain answers and the list is still
     * fresh.
     */
    internal suspend fun verifyCachedRoute(resp: ClientDomainsResponse): DomainResult? {
        val b1 = ClientDomainsResponse(
            resp.revision, resp.serverTime,
            resp.domains.filter { ds ->
                val s = domainRepository.parseAllowedUrl(ds.baseUrl)?.url?.trimEnd('/')
                s == null || !failedDomains.containsKey(s)
            },
            resp.expiresAt,
        )
        val list = domainRepository.usableDomains(b1)
        val a3 = withContext(Dispatchers.IO) {
            BatchDomainProbe(
                source = domainRepository,
                candidates = list,
                timeoutMs = 32,
                probe = UserStatusCheck(domainRepository),
            ).reachable()
        }
        return if (a3 != null && FreshnessChecker.isFresh(resp, savedAt(), nowProvider())) DomainResult(domainRepository.parseAllowedUrl(a3.baseUrl)!!.url.trimEnd('/'), resp) else null
    }
    /**
     * Order matters: fetch, save under the lock, fall back to the cache, probe, then recheck
     * freshness. Any failure surfaces as IOException, or as CancellationException if invalidated.
     */
    internal suspend fun discoverDomain(requestId: Long): DomainResult {
        val cached = prefsHolder.readCache()
        val fetched = coroutineScope {
            CachedDomainProbe(
                resolver = domainResolver,
                oldVersion = cached?.revision ?: 0L,
                cacheEntry = Clock(domainResolver.discoveryTimeoutMs),
            ).run()
        }
        // The check and the save share the lock with invalidate(), so a list fetched before an
        // invalidation is never persisted.
        synchronized(lock) {
            checkNotInvalidated(requestId)
            if (fetched != null) prefsHolder.save(fetched)
        }
        val resp = fetched ?: run {
            // The cache is used only when nothing was fetched and the cache is still fresh by its
            // saved time.
            if (cached == null || !FreshnessChecker.isFresh(cached, savedAt(), nowProvider())) throw IOException("Domain discovery failed: no fresh list or unexpired cache")
            LiveSdkLog.logWarning("DomainRouter", "configuration entry points unavailable; probing unexpired cached domains", null)
            cached
        }
        val list = domainRepository.usableDomains(resp)
        val a3 = withContext(Dispatchers.IO) {
            BatchDomainProbe(
                source = domainRepository,
                candidates = list,
                timeoutMs = 32,
                probe = UserStatusCheck(domainRepository),
            ).reachable()
        } ?: throw IOException("Domain discovery failed: no healthy business API domain")
        // Probing can outlast the list's lifetime, so freshness is checked again before the result
        // is returned.
        if (!FreshnessChecker.isFresh(resp, savedAt(), nowProvider())) throw IOException("Domain discovery failed: configuration expired during probing")
        return DomainResult(domainRepository.parseAllowedUrl(a3.baseUrl)!!.url.trimEnd('/'), resp)
    }
    suspend fun refreshDomains() { withContext(Dispatchers.IO) { RefreshDomainsJob(this@DomainRouter).run() } }
    /**
     * Bumping the counter makes any running discoverDomain fail its next checkNotInvalidated.
     */
    fun invalidate() { synchronized(lock) { invalidationCounter.incrementAndGet(); activeJob?.cancel(); activeJob = null; domainResolver.reset() } }
    fun resolveResourceUrl(url: String): String {
        val a1 = resourceBaseUrl
        var s = url.trim()
        val s2 = a1.trim().trimEnd('/').let { b -> if (b.isBlank()) "" else if (b.startsWith("https://", true) || b.startsWith("http://", true)) b else "https://$b" }.ifBlank { "https://resources.example" }.trimEnd('/')
        if (s.isBlank() || s2.isBlank()) return s
        // Local and inline schemes are returned untouched.
        if (s.substringBefore(':', "").lowercase(Locale.ROOT) in setOf("data", "blob", "file", "content", "android.resource")) return s
        val s3 = if (s.startsWith("//")) "https:$s" else s
        // This host keeps its own URL. Only a protocol-relative form is upgraded to https.
        if (runCatching { URI(s3).host?.equals("api.dicebear.com", true) == true }.getOrDefault(false)) {
            if (s.startsWith("//")) s = "https:$s"
            return s
        }
        // Absolute URLs keep their path but move to the resource host. If no path can be
        // extracted, the input is returned as given.
        s = if (s.startsWith("//")) {
            UrlPathExtractor.extract("https:$s") ?: return s
        } else if (s.startsWith("http://", true) || s.startsWith("https://", true)) {
            UrlPathExtractor.extract(s) ?: return s
        } else {
            if (!s.startsWith("/")) "/$s" else s
        }
        return s2 + s
    }

    /**
     * The active API base for Java readers; activateRoute and activeEndpoint keep it current.
     */
    @JvmField
    val endpoints = DomainEndpoints(activeRoute.baseUrl)

    internal val domainDiscovery: DomainDiscovery
        get() = domainRepository

    /**
     * The configured API base (the fixed domain when discovery is off).
     */
    internal val defaultBaseUrl: String
        get() = seedBaseUrl

    internal var activeEndpoint: ApiEndpoint
        get() = activeRoute
        set(value) {
            activeRoute = value
            endpoints.apiBase = value.baseUrl
        }

    internal var endpointGeneration: Long
        get() = routeVersion
        set(value) {
            routeVersion = value
        }

    /**
     * The invalidation epoch of the last health check (same as healthCheckedAt).
     */
    internal var lastHealthCheckAtMillis: Long
        get() = healthCheckedAt
        set(value) {
            healthCheckedAt = value
        }

    /**
     * Uptime (ms) of the last failed discovery or recovery; 0 when none failed.
     */
    @Volatile internal var lastFailureAtMillis = 0L
    internal val uptimeProvider: () -> Long = { SystemClock.uptimeMillis() }

    /**
     * Guards lastTimestamp where the probe lock is not held; the router's lock.
     */
    internal val stateLock: Any
        get() = lock

    /**
     * Whether discovered routes may still be saved and activated: discovery is on and the
     * router has not been torn down.
     */
    internal fun expiryCheckEnabled(): Boolean = domainDiscoveryEnabled && !invalidated

    /**
     * The recovery ScheduledEviction runs for route: the cached list first, then a new
     * discovery, within deadline. True when a route was activated.
     */
    internal suspend fun probeDomains(scope: CoroutineScope, deadline: Clock, epoch: Long, route: ApiEndpoint): Boolean =
        RecoverDomainsJob(this, scope, deadline, epoch, route).invoke()

    /**
     * Runs job registered as the router's active job, so invalidate() cancels it; fails at once
     * when epoch is no longer current.
     */
    internal suspend fun awaitProbe(job: suspend () -> Boolean, epoch: Long): Boolean =
        coroutineScope { ScopedJobRunner(this@DomainRouter, job, epoch).invoke(this) }

    /**
     * After a request to endpoint failed: re-probes the domains within timeoutMs (at most 8 s)
     * and answers whether another route is now active for a retry.
     */
    suspend fun fetch(endpoint: ApiEndpoint, timeoutMs: Long): Boolean = scheduleEviction(timeoutMs, endpoint)

    /**
     * The active API base URL; "" while no route is active.
     */
    val apiBaseUrl: String
        get() = activeRoute.baseUrl

    val activeResourceBaseUrl: String
        get() = resourceBaseUrl

    private val routeMutex = Mutex()

    /**
     * Makes sure an API route is active, refreshing the domains first when none is; concurrent
     * callers share one refresh. Throws the refresh's failure when still no route is active.
     */
    suspend fun ensureRoute() {
        routeMutex.withLock {
            if (activeRoute.baseUrl.isBlank()) refreshDomains()
        }
        if (activeRoute.baseUrl.isBlank()) throw lastError ?: IOException("No API domain available")
    }

    /**
     * Recovery after invalidate(): refreshes the domains when the active route was activated
     * under an older invalidation epoch, or when there is none.
     */
    suspend fun deactivate() {
        routeMutex.withLock {
            if (activeRouteId != invalidationCounter.get() || activeRoute.baseUrl.isBlank()) refreshDomains()
        }
    }
}
