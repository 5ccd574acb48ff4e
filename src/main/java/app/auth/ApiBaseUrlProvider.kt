package app.auth

/**
 * Supplies a base URL (the API or the resource base) as it is at the time of the call; invoke
 * gives the same value as get.
 */
interface ApiBaseUrlProvider : () -> Any? {
    fun get(): String
}
