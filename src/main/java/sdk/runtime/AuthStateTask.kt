package sdk.runtime

import app.bridge.BridgeSession
import app.live.container.LiveCallbackAdapter

class AuthStateTask(
    private val session: BridgeSession,
    private val callback: LiveCallbackAdapter,
) {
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
