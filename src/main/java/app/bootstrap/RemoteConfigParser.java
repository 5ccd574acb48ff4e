/*
 * Turns a JSON payload into a ClientDomainsResponse, with every field optional. Each object in the
 * "domains" array becomes a ClientDomainItem whose base URL is normalized.
 */
package app.bootstrap;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.domain.ClientDomainItem;
import app.domain.ClientDomainsResponse;
import app.text.StringPredicatesKt;
import app.text.StringTable;

public abstract class RemoteConfigParser {
    public static ClientDomainsResponse parse(JSONObject payload) {
        // A missing or non-array "domains" value is treated as an empty array, so the result then
        // has an empty list.
        JSONArray domainsJson = payload.optJSONArray("domains");
        if (domainsJson == null) {
            domainsJson = new JSONArray();
        }

        ArrayList<ClientDomainItem> domains =
                new ArrayList<>(Math.max(domainsJson.length(), 0));

        int count = domainsJson.length();
        for (int i = 0; i < count; i++) {
            JSONObject item = domainsJson.optJSONObject(i);
            // Entries that are not JSON objects, such as numbers or nulls, are skipped without
            // error.
            if (item == null) {
                continue;
            }

            // org.json's optString returns an empty string for missing keys, so type and
            // health_check_path are never null.
            String type = item.optString("type");
            String baseUrl = item.optString("base_url");
            // The URL is trimmed first and then has its trailing '/' stripped, so surrounding
            // whitespace cannot hide the slash.
            String baseUrll = StringTable.trimmed(baseUrl).toString();
            baseUrl = StringTable.stripTrailing(baseUrll, '/');
            // Blank URLs become empty; URLs without a scheme default to https.
            if (StringTable.isEmpty(baseUrl)) {
                baseUrl = "";
            } else if (!StringPredicatesKt.startsWith(baseUrl, "https://", true)
                    && !StringPredicatesKt.startsWith(baseUrl, "http://", true)) {
                baseUrl = "https://" + baseUrl;
            }

            String healthCheckPath = item.optString("health_check_path");
            int priority = item.optInt("priority", 0);

            domains.add(new ClientDomainItem(type, baseUrl, healthCheckPath, priority));
        }

        // Missing top-level numbers default to 0, and FreshnessChecker reads an expires_at of 0 as
        // no expiry.
        return new ClientDomainsResponse(
                payload.optLong("revision", 0L),
                payload.optLong("server_time", 0L),
                domains,
                payload.optLong("expires_at", 0L)
        );
    }
}
