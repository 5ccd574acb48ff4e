/*
 * Runs body over items on at most concurrency coroutines within config.timeoutMillis, returning
 * the first non-null result merged by reducer with any non-null results already waiting, or null
 * on timeout, empty input or all-null outcomes. Items are preloaded into a closed channel that
 * workers drain, and each outcome, with failures as null, comes back through a second channel, so
 * the caller stops at the first success and then cancels everything.
 */
package app.domain

import app.player.log.LiveSdkLog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.math.min

suspend fun TimedProbe(
    config: DomainDiscovery,
    items: List<Any?>,
    concurrency: Int,
    body: suspend (Any?) -> Any?,
    reducer: (Any?, Any?) -> Any?
): Any? {
    return withTimeoutOrNull(config.timeoutMillis) {
        coroutineScope {
            if (items.isEmpty()) return@coroutineScope null
            // Both channels hold items.size elements, so trySend never fails and workers never
            // block on send; closing the candidate channel ends each worker's loop once it is
            // drained.
            val candidates = Channel<Any?>(items.size)
            for (item in items){
                candidates.trySend(item)
            }
            candidates.close()
            val results = Channel<Any?>(items.size)
            val workers = ArrayList<Job>(min(concurrency, items.size))
            // For example, concurrency 4 with 2 items launches only 2 workers.
            repeat(min(concurrency, items.size)){
                workers.add(launch {
                    for (candidate in candidates){
                        results.send(try {
                            body(candidate)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            LiveSdkLog.logWarning("DomainDiscovery", "candidate failed: $candidate (${e.message})", null)
                            null
                        })
                    }
                })
            }
            var result: Any? = null
            var found = false
            try {
                var received = 0
                // Every item produces exactly one outcome, so after items.size nulls the loop ends
                // with found still false.
                while(received < items.size){
                    val first = results.receive()
                    if(first != null){
                        result = first
                        // Fold in any further results that are already available without waiting
                        while(true){
                            val next = results.tryReceive()
                            if(next.isFailure){
                                break
                            }
                            val value: Any? = next.getOrNull()
                            if(value != null){
                                result = reducer(result, value)
                            }
                        }
                        found = true
                        break
                    }
                    received ++
                }
            } finally {
                // Runs on success, timeout or error, stopping probes still in flight once a winner
                // is taken.
                for (worker in workers){
                    worker.cancel()
                }
                candidates.cancel()
                results.cancel()
            }
            if (found) result else null
        }
    }
}
