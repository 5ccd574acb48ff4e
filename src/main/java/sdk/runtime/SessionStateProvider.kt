package sdk.runtime

import app.api.ApiEndpoint
import app.domain.DomainRouter

/**
 * The ApiClient's endpoint provider. Kind 0 gives the router's active API endpoint, so every
 * request is sent to the route that is active when it starts.
 */
class SessionStateProvider(private val kind: Int, val router: DomainRouter) : () -> ApiEndpoint? {
    override fun invoke(): ApiEndpoint? = when (kind) {
        0 -> router.activeEndpoint
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
