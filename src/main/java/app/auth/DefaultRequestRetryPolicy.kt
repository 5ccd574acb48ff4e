package app.auth

import java.io.IOException

/**
 * The before-request hook of the client that logs in, refreshes tokens and uploads: it runs hook
 * and, when that fails with an IOException (no route could be found), runs it once more before the
 * failure reaches the request.
 */
class DefaultRequestRetryPolicy(private val hook: BeforeRequestHook) : BeforeRequestHook {
    override fun invoke(): Any? = try {
        hook.invoke()
    } catch (first: IOException) {
        hook.invoke()
    }
}
