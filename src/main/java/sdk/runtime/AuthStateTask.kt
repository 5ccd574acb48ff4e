package sdk.runtime

import app.bridge.BridgeSession
import app.live.container.LiveCallbackAdapter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class AuthStateTask(
    private val session: BridgeSession,
    private val callback: LiveCallbackAdapter,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The form the bridge launches: the middle slot is the coroutine completion, which a task
     * started by launch does not need.
     */
    constructor(session: BridgeSession, completion: Continuation<*>?, callback: LiveCallbackAdapter) : this(session, callback)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            // The token is ensured before the state is serialized; any failure here or below
            // reports 500.
            SdkRuntime.auth.ensureValidAccessToken(null)
            val data = SdkRuntime.auth.toJsonState().put("deviceId", SdkRuntime.metrics.deviceId)
            callback.respond(0, "success", data)
        } catch (err: Throwable) {
            callback.respond(500, err.message ?: "auth failed", null)
        }
    }
}
