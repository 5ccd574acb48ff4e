package A0

import app.domain.DomainRouter
import app.player.log.LiveSdkLog
import java.io.IOException
import kotlin.coroutines.Continuation

/**
 * Suspending work on the domain router, chosen by kind. Kind 1 runs before every log-in: it makes
 * sure an API route is active, finding one first when there is none. A failed search is only
 * logged; the log-in then fails on its own request.
 */
class DomainRouterTask(
    private val router: DomainRouter,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        when (kind) {
            1 -> try {
                router.ensureRoute()
            } catch (error: IOException) {
                LiveSdkLog.logWarning("DomainRouter", "no API route before login: ${error.message}", null)
            }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
