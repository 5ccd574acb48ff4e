/*
 * Calls the router's fetch with the timeout on Dispatchers.IO and returns its result.
 */
package sdk.runtime

import app.api.ApiEndpoint
import app.domain.DomainRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DomainRouter.fetchWithTimeout(timeoutMs: Long, endpoint: ApiEndpoint) = withContext(Dispatchers.IO) {
    fetch(endpoint, timeoutMs)
}
