/*
 * Stores JSON text and parses a fresh JSONObject per hit; every map access is synchronized on
 * entries.
 */
package app.auth

import org.json.JSONObject

/**
 * Successful (code 0) responses of requestWithDefaults kept for the seconds the caller asked for,
 * keyed by method, path, query and body. Readers get a copy.
 */
internal class ResponseCache {
    private class Entry(val body: String, val expiresAtMillis: Long)

    private val entries = HashMap<String, Entry>()

    fun get(method: String, path: String, query: JSONObject?, body: JSONObject?): JSONObject? {
        val key = key(method, path, query, body)
        synchronized(entries) {
            val entry = entries[key] ?: return null
            // Expired entries are dropped by the read that finds them.
            if (System.currentTimeMillis() >= entry.expiresAtMillis) {
                entries.remove(key)
                return null
            }
            return JSONObject(entry.body)
        }
    }

    fun put(method: String, path: String, query: JSONObject?, body: JSONObject?, ttlSeconds: Int, response: JSONObject) {
        // A response without code counts as -1 and is skipped.
        if (ttlSeconds <= 0 || response.optInt("code", -1) != 0) return
        val now = System.currentTimeMillis()
        synchronized(entries) {
            // Each put also sweeps out every expired entry.
            entries.values.removeAll { it.expiresAtMillis <= now }
            // Multiplying by 1000L keeps large ttls from overflowing Int.
            entries[key(method, path, query, body)] = Entry(response.toString(), now + ttlSeconds * 1000L)
        }
    }

    /**
     * Method is uppercased, so get and GET share a key; null query or body adds nothing.
     */
    private fun key(method: String, path: String, query: JSONObject?, body: JSONObject?): String =
        "${method.uppercase()} $path ${query ?: ""} ${body ?: ""}"
}
