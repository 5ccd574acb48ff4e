/*
 * Registers the calling coroutine's job as the seed manager's discovery job, resets the manager
 * and reads its generation, all under the manager's lock. It then runs seed discovery with a clock
 * limited to the manager's discovery timeout. Throws CancellationException when the manager is
 * already invalidated.
 */
package app.domain

import timing.Clock
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import java.util.concurrent.CancellationException

class CachedDomainProbe(
    private val resolver: SeedDomainManager,
    private val oldVersion: Long,
    private val cacheEntry: Clock,
) {
    suspend fun run(): ClientDomainsResponse? {
        val context = currentCoroutineContext()
        // Needs a Job in the context; the !! throws without one, and the coroutineScope in
        // DomainRouter supplies it.
        val job = context[Job]!!
        val generation: Long
        synchronized(resolver.lock) {
            if (resolver.invalidated) throw CancellationException("Seed manager closed")
            resolver.reset()
            resolver.discoveryJob = job
            generation = resolver.generation
        }
        try {
            return resolver.discoverSeeds(
                timeoutMs = oldVersion,
                clock = cacheEntry.withTimeout(resolver.discoveryTimeoutMs),
                generation = generation,
            )
        } finally {
            synchronized(resolver.lock) {
                // An identity check, because a later run may have replaced discoveryJob and its
                // registration must survive.
                if (resolver.discoveryJob === job) resolver.discoveryJob = null
            }
        }
    }
}
