package app.storage

import android.content.SharedPreferences
import app.bootstrap.RemoteConfigParser
import app.domain.ClientDomainItem
import app.domain.ClientDomainsResponse
import app.domain.SeedDomain
import org.json.JSONArray
import org.json.JSONObject

/**
 * The client configuration preferences (live_sdk_client_config) as the domain router keeps them:
 * the persisted seed domains (client.seed_domains), the last domain list it fetched
 * (client.domains) and when that list was saved (client.domains_saved_at, epoch ms).
 */
class SeedStore {
    lateinit var prefs: SharedPreferences

    /**
     * The stored seeds in stored order. Entries without a base_url are skipped; an unreadable
     * value reads as no seeds.
     */
    fun readSeeds(): List<SeedDomain> {
        val raw = prefs.getString(SEEDS_KEY, null) ?: return emptyList()
        val array = runCatching { JSONArray(raw) }.getOrNull() ?: return emptyList()
        val seeds = ArrayList<SeedDomain>(array.length())
        for (i in 0 until array.length()) {
            val item = array.optJSONObject(i) ?: continue
            val baseUrl = item.optString("base_url").trim()
            if (baseUrl.isEmpty()) continue
            seeds.add(
                SeedDomain(
                    item.optLong("last_success_at", 0L),
                    item.optInt("consecutive_failures", 0),
                    baseUrl,
                    item.optLong("unavailable_until", 0L),
                ),
            )
        }
        return seeds
    }

    /**
     * The saved domain list, or null when none was saved or it can't be read. Its age is
     * client.domains_saved_at.
     */
    fun readCache(): ClientDomainsResponse? {
        val raw = prefs.getString(DOMAINS_KEY, null) ?: return null
        return runCatching { RemoteConfigParser.parse(JSONObject(raw)) }.getOrNull()
    }

    /**
     * Saves config as the current domain list, stamped with the current time.
     */
    fun save(config: ClientDomainsResponse) {
        val domains = JSONArray()
        for (item: ClientDomainItem in config.domains) {
            domains.put(
                JSONObject()
                    .put("type", item.type)
                    .put("base_url", item.baseUrl)
                    .put("health_check_path", item.healthCheckPath)
                    .put("priority", item.priority),
            )
        }
        val json = JSONObject()
            .put("revision", config.revision)
            .put("server_time", config.serverTime)
            .put("domains", domains)
            .put("expires_at", config.expiresAt)
        prefs.edit()
            .putString(DOMAINS_KEY, json.toString())
            .putLong(SAVED_AT_KEY, System.currentTimeMillis())
            .apply()
    }

    private companion object {
        const val SEEDS_KEY = "client.seed_domains"
        const val DOMAINS_KEY = "client.domains"
        const val SAVED_AT_KEY = "client.domains_saved_at"
    }
}
