/*
 * Loads the account repeatedly for one runtime generation until it is missing, has started, or the
 * run goes stale, backing off between tries.
 */
package sdk.runtime

import app.chat.ImManager
import kotlinx.coroutines.delay

suspend fun ImRuntimeSession.pollAccount(immediate: Boolean, generation: Long, imManager: ImManager) {
    var attempt = 0
    // A non-immediate start waits one base backoff first, so the next wait uses attempt 1.
    if (!immediate) {
        delay(SdkRuntime.backoffDelay(0))
        attempt = 1
    }
    if (!SdkRuntime.state.isActive(generation)) return
    if (!SdkRuntime.ready) return
    if (generation != SdkRuntime.runtimeGeneration.get()) return
    while (true) {
        // Each load gets a fresh ticket from the shared sequence.
        val ticket = SdkRuntime.ticketSeq.incrementAndGet()
        val result = SdkRuntime.loadAccount(this, imManager, ticket)
        if (generation != SdkRuntime.runtimeGeneration.get()) return
        // null means existence is unknown, so retry with a growing backoff; false clears active
        // and stops; true stays active and keeps polling only until started.
        when (result.exists) {
            null -> {
                delay(SdkRuntime.backoffDelay(attempt))
                attempt++
            }
            false -> {
                SdkRuntime.state.setActive(generation, false)
                return
            }
            true -> {
                SdkRuntime.state.setActive(generation, !result.started)
                if (result.started) return
                delay(SdkRuntime.backoffDelay(attempt))
                attempt++
            }
        }
        // Checked again after each pass, since active state, ready or the generation may change
        // during the delay.
        if (!SdkRuntime.state.isActive(generation)) return
        if (!SdkRuntime.ready) return
        if (generation != SdkRuntime.runtimeGeneration.get()) return
    }
}
