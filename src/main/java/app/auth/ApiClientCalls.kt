package app.auth

import app.api.ApiClient
import i5.ResourceLifecycle
import org.json.JSONObject

/**
 * sendRequest as the auth manager writes it: useToken sends the access token, manifestEntry tags
 * the request, and decodeDataRef returns the unwrapped "data" object instead of the whole body.
 * Always a first attempt, so a failed GET may be retried.
 */
internal fun ApiClient.sendRequest(
    method: String,
    path: String,
    query: JSONObject?,
    body: JSONObject?,
    useToken: Boolean,
    decodeDataRef: Boolean = false,
    manifestEntry: ResourceLifecycle?,
): JSONObject {
    val response = sendRequest(method, path, query, body, useToken, false, manifestEntry)
    return if (decodeDataRef) ApiClient.unwrapData(response) else response
}
