package app.auth

/** Runs after every successful login; a failure is only logged. */
interface AfterLoginHook : () -> Any?
