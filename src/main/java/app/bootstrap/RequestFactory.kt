package app.bootstrap

import org.json.JSONObject

/** Builds the JSON body of a page's http_request call. */
object RequestFactory {
    /**
     * GET sends no body, so a body given with it is dropped; every other method sends body as
     * given (ApiClient sends "{}" for a missing POST, PUT or PATCH body). path is the request's
     * path and is not part of the body.
     */
    fun build(method: String, path: String, body: JSONObject?): JSONObject? =
        if (method.trim().equals("GET", ignoreCase = true)) null else body
}
