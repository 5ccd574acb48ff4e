package sdk.runtime

import app.auth.ApiBaseUrlProvider
import app.auth.SessionInvalidator
import app.domain.DomainRouter
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.runBlocking

/**
 * Reads of the domain router for the auth manager and the package runtime, chosen by kind:
 * 0 and 2 the active API base URL, 1 and 3 the resource base URL, 4 the user service base under
 * the API base, 5 the wait before a request (see invoke). The URLs are read anew on every call
 * and are "" while no route is active.
 */
class DomainRouterAccessor(
    private val router: DomainRouter,
    private val kind: Int,
) : Lambda<Any?>(0), ApiBaseUrlProvider, SessionInvalidator, BeforeRequestHook {
    /**
     * Kind 5 blocks the calling thread: it waits for the HTTP network gate and, when no API
     * route is active yet, for the router to find one; it throws when none can be found.
     */
    override fun invoke(): Any? = when (kind) {
        0, 2 -> router.apiBaseUrl
        1, 3 -> router.activeResourceBaseUrl
        4 -> router.apiBaseUrl.trimEnd('/').let { base -> if (base.isBlank()) "" else "$base/user/api/v1" }
        5 -> {
            SdkRuntime.awaitNetwork()
            if (router.apiBaseUrl.isBlank()) {
                runBlocking { router.ensureRoute() }
            }
            Unit
        }
        else -> throw IllegalArgumentException("unknown kind $kind")
    }

    override fun get(): String = invoke() as String
}
