package sdk.runtime

/**
 * Runs on the calling thread before an ApiClient request resolves its endpoint; it may block until
 * the request can be sent, and a failure it throws fails the request.
 */
interface BeforeRequestHook : () -> Any?
