package app.auth

/**
 * The auth manager's on-unauthorized function, handed on to its API clients. The ApiClient as
 * built keeps no 401 handler, so those clients do not run it.
 */
interface SessionInvalidator : () -> Any?
