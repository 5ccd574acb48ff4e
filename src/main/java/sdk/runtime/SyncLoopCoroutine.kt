/*
 * Repeatedly fetches an IM token under the shared runtime mutex, saves it and connects with it. It
 * stops once a pass saves the token, the client reports terminal status or the runtime generation
 * changes. Success also clears the state's sync-pending flag.
 */
package sdk.runtime

import app.chat.ImManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

internal suspend fun ImRuntimeSession.syncParticipant(generation: Long, imClient: ImManager) {
    var attempt = 0
    while (generation == SdkRuntime.runtimeGeneration.get()) {
        if (imClient.snapshot().status == "terminal") return
        val synced = SdkRuntime.mutex.withLock {
            var ok = false
            val token = this.auth.fetchImToken()
            // Checked again after the token fetch, so a pass whose generation is already stale
            // never saves a token.
            if (generation == SdkRuntime.runtimeGeneration.get()) {
                if (token != null && token.exists) ok = this.imSdk.saveToken(
                    token.expireAt,
                    token.appKey,
                    token.userId,
                    token.token,
                )
                // ok reflects only the save result; the outcome of the connect call does not count
                // toward it.
                if (ok && generation == SdkRuntime.runtimeGeneration.get()) SdkRuntime.connectWithCredentials(generation, this.imSdk, imClient)
            }
            ok
        }
        if (synced) {
            // Clear the pending flag only if the state still belongs to this generation.
            val state = SdkRuntime.state
            synchronized(state) {
                if (generation == state.generation) {
                    state.syncPending = false
                }
            }
            return
        }
        // Unlike pollAccount, the first pass runs at once, and backoff starts at attempt 0.
        delay(SdkRuntime.backoffDelay(attempt))
        attempt++
    }
}
