package app.auth

/** The hook the auth manager's API clients run before each request. */
typealias BeforeRequestHook = sdk.runtime.BeforeRequestHook
