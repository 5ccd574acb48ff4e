/*
 * Runs a block with the calling coroutine's Job registered as router.activeJob. Registration
 * happens only after checkNotInvalidated passes under router.lock. The finally block releases the
 * registration whether the block returns, throws or is cancelled.
 */
package app.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.coroutineContext

internal class ScopedJobRunner<R>(
    private val router: DomainRouter,
    private val block: suspend () -> R,
    private val jobDeadlineMillis: Long,
) : suspend (CoroutineScope) -> R {
    override suspend fun invoke(scope: CoroutineScope): R {
        // This requires a coroutine context that contains a Job; without one, the !! throws.
        val job = coroutineContext[Job]!!
        synchronized(router.lock) {
            router.checkNotInvalidated(jobDeadlineMillis)
            router.activeJob = job
        }

        try {
            return block()
        } finally {
            // Only clear the active job if no newer job replaced it meanwhile.
            synchronized(router.lock) {
                if (router.activeJob === job) router.activeJob = null
            }
        }
    }
}
