/*
 * Retries SdkRuntime.connectRoom with growing backoff until it succeeds or the session is no
 * longer current, optionally waiting once before the first try.
 */
package sdk.runtime

import kotlinx.coroutines.delay

internal suspend fun statusPollParticipant(immediate: Boolean, session: AuthSession) {
    var attempt = 0
    if (!immediate) { delay(SdkRuntime.backoffDelay(0)); attempt = 1 }
    if (!SdkRuntime.isCurrent(session)) return
    while (!SdkRuntime.connectRoom(session)) {
        delay(SdkRuntime.backoffDelay(attempt)); attempt++
        if (!SdkRuntime.isCurrent(session)) return
    }
}
