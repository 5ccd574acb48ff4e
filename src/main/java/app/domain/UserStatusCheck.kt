/*
 * Accepts a candidate only if its health URL returns JSON with service "user" and status "ok";
 * otherwise returns null.
 */
package app.domain

import org.json.JSONObject

suspend fun UserStatusCheck(store: DomainDiscovery, candidate: ClientDomainItem): ClientDomainItem? {
    val healthUrl = store.resolveHealthUrl(candidate) ?: return null
    val remoteList: String? = store.fetchDomainList(healthUrl.h)
    if (remoteList == null) return null
    return try {
        val jsonObject = JSONObject(remoteList)
        if (jsonObject.optString("service") == "user" && jsonObject.optString("status") == "ok") {
            candidate
        } else {
            null
        }
    } catch (unused: Throwable) {
        null
    }
}
