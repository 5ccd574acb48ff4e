package sdk.runtime

import app.api.ApiEndpoint
import app.domain.DomainRouter
import kotlinx.coroutines.runBlocking

/**
 * The ApiClient's retry handler: after a transient failure of a call to endpoint it has the domain
 * router re-probe within the given milliseconds and answers whether the call may be re-sent to
 * the route that is active afterwards.
 */
class RetryHandler(private val router: DomainRouter) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        val endpoint = first as ApiEndpoint
        val timeoutMs = second as Long
        return runBlocking { router.fetchWithTimeout(timeoutMs, endpoint) }
    }
}
