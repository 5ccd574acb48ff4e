/*
 * Reports whether an existing IM connection is live. run() refreshes the runtime state and always
 * answers the callback with code 0, a status word and a JSON summary, even when the refresh fails.
 * invoke lets Java start run() as a coroutine body on the continuation it is given.
 */
package sdk.runtime

import app.bridge.BridgeSession
import app.live.container.LiveCallbackAdapter
import app.player.log.LiveSdkLog
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class ConnectExistingTask(
    private val session: BridgeSession,
    private val callback: LiveCallbackAdapter,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /** The form the bridge launches: the middle argument is an unused coroutine completion slot. */
    constructor(session: BridgeSession, completion: Continuation<*>?, callback: LiveCallbackAdapter) : this(session, callback)

    /** Runs as a coroutine body launched from Java: run() continues on the given continuation. */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // Starts run() without dispatcher interception, so it runs on the calling thread until it
        // first suspends; the return value is either COROUTINE_SUSPENDED or the finished result.
        val body: suspend () -> Unit = { run() }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }

    suspend fun run() {
        // A failed refresh is logged and treated like an absent result, so the callback still gets
        // a normal reply rather than an error code.
        val result = try {
            SdkRuntime.refreshState()
        } catch (err: Throwable) {
            LiveSdkLog.logWarning("BridgeDispatcher", "im_connectExisting failed", err)
            null
        }
        // Only the exact state "connected" counts; a null result or null state gives false.
        val connected = result?.state?.accountState == "connected"
        callback.respond(
            0,
            if (!connected) {
                // Example: started true with accountState "connecting" gives "started", and a
                // failed refresh gives "unavailable".
                if (result?.started == true) "started" else "unavailable"
            } else {
                "connected"
            },
            JSONObject()
                .put("connected", connected)
                .put("exists", result?.exists ?: JSONObject.NULL)
                .put("started", result?.started == true)
                .put("accountState", result?.state?.accountState ?: "unavailable")
                .put("roomState", result?.state?.roomState ?: "none"),
        )
    }
}
