/*
 * Runs an authenticated API call for the bridge. After making sure the access token is valid, it
 * reads method, path, query and body from the request JSON, sends them through the runtime's API
 * client, and passes the HTTP status and body to the callback. Any thrown error becomes a 500
 * reply carrying its message.
 */
package sdk.runtime

import app.bootstrap.RequestFactory
import app.bridge.BridgeSession
import app.live.container.LiveCallbackAdapter
import app.media.ManifestEntry
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation

class HttpRequestTask(
    private val session: BridgeSession,
    private val request: JSONObject,
    private val callback: LiveCallbackAdapter,
    private val listener: ManifestEntry,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The form the bridge launches (a suspend lambda's constructor ends with its completion).
     */
    constructor(
        session: BridgeSession,
        request: JSONObject,
        callback: LiveCallbackAdapter,
        listener: ManifestEntry,
        completion: Continuation<*>?,
    ) : this(session, request, callback, listener)

    override suspend fun invoke(p1: CoroutineScope) {
        run()
    }

    suspend fun run() {
        try {
            SdkRuntime.auth.ensureValidAccessToken(null)
            val method = request.optString("method", "GET")
            val path = request.optString("path")
            // A missing or blank path is rejected with 400 before any body is built or request
            // sent.
            if (path.isBlank()) {
                callback.respond(400, "path required", null)
                return
            }
            val body = RequestFactory.build(method, path, request.optJSONObject("body"))
            val response = SdkRuntime.auth.apiClient.sendRequest(
                method,
                path,
                request.optJSONObject("query"),
                body,
                true,
                listener,
            )
            // The client puts the status in "_httpStatus" (default 200). Removing it leaves only
            // payload fields, so {"_httpStatus":404,"msg":"x"} becomes httpStatus 404 with body
            // {"msg":"x"}.
            val statusCode = response.optInt("_httpStatus", 200)
            response.remove("_httpStatus")
            // The reply code stays 0 even for non-2xx statuses, so callers must check httpStatus.
            callback.respond(0, "success", JSONObject().put("httpStatus", statusCode).put("body", response))
        } catch (err: Throwable) {
            callback.respond(500, err.message ?: "http failed", null)
        }
    }
}
