package app.api

import app.auth.BeforeRequestHook
import app.auth.ChatTokenProvider
import app.auth.SessionInvalidator
import app.auth.TokenProvider
import sdk.runtime.DomainRouterAccessor
import sdk.runtime.RetryHandler
import sdk.runtime.SessionStateProvider

/**
 * An API client of the auth manager. Requests go to the endpoint provider's route (the router's
 * API base when it gives none), carry tokenProvider's token when authenticated, run beforeRequest
 * first, and a failed GET may be re-sent once to another route the router finds. The client keeps
 * neither chatTokenProvider nor onUnauthorized: it sends only the access token and has no 401
 * handler.
 */
fun ApiClient(
    tokenProvider: TokenProvider,
    chatTokenProvider: ChatTokenProvider,
    onUnauthorized: SessionInvalidator,
    beforeRequest: BeforeRequestHook,
    endpointProvider: SessionStateProvider,
): ApiClient = ApiClient(
    DomainRouterAccessor(endpointProvider.router, 2),
    tokenProvider,
    beforeRequest,
    endpointProvider,
    RetryHandler(endpointProvider.router),
    0,
)
