package app.domain

/**
 * Health-probes API domain candidates in parallel and returns as soon as one answers healthy; of
 * the healthy answers in by then, the one with the lowest priority value (then the one listed
 * first) wins. Resource and websocket entries are not API candidates. timeoutMs caps how many
 * probes run at once (the callers pass 32, the size limit of a domain list); the whole probe is
 * bounded by the discovery client's timeout.
 */
class BatchDomainProbe(
    private val source: DomainDiscovery,
    private val candidates: List<ClientDomainItem>,
    private val timeoutMs: Int,
    private val probe: suspend (ClientDomainItem) -> ClientDomainItem?,
) {
    /**
     * The reachable candidate, or null when none answered healthy in time.
     */
    suspend fun reachable(): ClientDomainItem? {
        val usable = candidates
            .filter { item ->
                !item.type.equals("resource", ignoreCase = true) &&
                    !item.type.equals("websocket", ignoreCase = true)
            }
            .sortedBy { item -> item.priority }
        if (usable.isEmpty()) return null
        return TimedProbe(
            source,
            usable,
            timeoutMs.coerceAtLeast(1),
            { item -> probe(item as ClientDomainItem) },
            { first, next -> if (usable.indexOf(next) < usable.indexOf(first)) next else first },
        ) as ClientDomainItem?
    }
}
