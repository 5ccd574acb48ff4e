/*
 * Wraps router.verifyCachedRoute for one config as a block that withTimeoutOrNull can run under a
 * budget.
 */
package app.domain

import kotlinx.coroutines.CoroutineScope

internal class FetchConfigJob(
    private val router: DomainRouter,
    private val config: ClientDomainsResponse,
) : suspend (CoroutineScope) -> ActiveRoute? {
    override suspend fun invoke(scope: CoroutineScope): ActiveRoute? =
        router.verifyCachedRoute(config)
}
