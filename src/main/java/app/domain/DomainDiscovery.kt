/*
 * Validates candidate API base URLs and fetches a domain list from one base domain, bridging an
 * asynchronous OkHttp call into a coroutine. discoverDomains parses the domain, fetches the list,
 * checks the JSON envelope and hands the data to RemoteConfigParser. It accepts the result only if
 * usableDomains is not empty. usableDomains relies on resolveHealthUrl, which relies on
 * parseAllowedUrl and parseBaseUrl, so every accepted domain has passed the same origin rules.
 * Apart from cancellation, every failure becomes a null result.
 */
package app.domain

import app.bootstrap.RemoteConfigParser
import app.player.log.LiveSdkLog
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class DomainDiscovery {
    internal val bootstrapDomains = bootstrapUrls
    internal val timeoutMillis = 8_000L
    internal val requireSecure = true
    /**
     * Redirects are disabled, so a response can never move a request to another host. callTimeout
     * caps the whole call, retries included, at timeoutMillis.
     */
    internal val httpClient = OkHttpClient().newBuilder()
        .connectTimeout(3, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.SECONDS)
        .callTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
        .retryOnConnectionFailure(true)
        .followRedirects(false)
        .followSslRedirects(false)
        .build()

    /**
     * Keeps only domains whose health URL resolves, in their original order. Duplicates are
     * dropped by normalized base URL, with the first one winning, and the list is capped at 32
     * entries. The filter runs first, so parseAllowedUrl is non-null inside distinctBy.
     */
    internal fun usableDomains(config: ClientDomainsResponse): List<ClientDomainItem> =
        config.domains
            .filter { resolveHealthUrl(it) != null }
            .distinctBy { parseAllowedUrl(it.baseUrl).toString() }
            .take(32)

    internal fun parseAllowedUrl(raw: String): HttpUrl? {
        val parsed = parseBaseUrl(raw) ?: return null

        // Bootstrap hosts are never accepted as API domains.
        val host = parsed.host.trimEnd('.').lowercase(Locale.ROOT)
        if (host in reservedHosts) {
            return null
        }

        return parsed
    }

    internal fun parseBaseUrl(raw: String): HttpUrl? {
        var value = raw.trim().trimEnd('/')
        if (value.isBlank()) {
            value = ""
        } else if (!value.startsWith("https://", ignoreCase = true) &&
            !value.startsWith("http://", ignoreCase = true)
        ) {
            value = "https://$value"
        }
        val parsed = value.toHttpUrlOrNull() ?: return null
        if (requireSecure && !parsed.isHttps) return null
        if (parsed.username.isNotEmpty() || parsed.password.isNotEmpty()) return null
        // Only a bare origin is accepted: any path other than the root, any query or any fragment
        // causes rejection.
        if (parsed.encodedPath != "/" || parsed.encodedQuery != null || parsed.fragment != null) return null
        return parsed
    }

    internal fun resolveHealthUrl(domain: ClientDomainItem): HttpUrl? {
        val base = parseAllowedUrl(domain.baseUrl) ?: return null
        // The path must be absolute on the same host. A "//" prefix would name another host, and
        // backslashes are refused outright.
        val path = domain.healthCheckPath.trim().ifEmpty { "/user/healthz" }
        if (!path.startsWith("/") || path.startsWith("//") || path.contains('\\')) return null
        val url = base.resolve(path) ?: return null
        // A resolved URL is rejected if it lands on a different scheme, host or port, or if it
        // carries a fragment, as a path containing "#" would.
        return url.takeIf {
            it.scheme == base.scheme &&
                it.host == base.host &&
                it.port == base.port &&
                it.fragment == null
        }
    }

    suspend fun discoverDomains(
        domain: String,
        minimumConfigRevision: Long,
        nowMillis: Long,
    ): ClientDomainsResponse? = try {
        val baseUrl = parseBaseUrl(domain)
        if (baseUrl == null) null else {
            val domainPattern = baseUrl.toString().trimEnd('/') + "/user/api/v1/client/domains"
            fetchDomainList(domainPattern)?.let { body ->
                val root = JSONObject(body)
                // A missing code reads as -1, so it fails this check just like a non-zero code.
                if (root.optInt("code", -1) != 0) return null
                val data = root.optJSONObject("data") ?: return null
                if (!data.has("revision") || data.optJSONArray("domains") == null) return null
                // The values are discarded on purpose: getLong throws JSONException for
                // non-numeric revision or expires_at values, and the catch below turns that into
                // null.
                data.getLong("revision")
                if (data.has("expires_at")) data.getLong("expires_at")
                // An expiresAt of 0 means the config never expires; any other value is compared in
                // seconds. For example, nowMillis 5_000_000 gives 5000, so an expiresAt of 5000 is
                // rejected and 5001 is accepted. The revision must be at least the caller's
                // minimum.
                RemoteConfigParser.parse(data).takeIf { parsed ->
                    parsed.revision >= minimumConfigRevision &&
                        parsed.revision >= 0 &&
                        parsed.expiresAt >= 0 &&
                        (parsed.expiresAt <= 0 || parsed.expiresAt > nowMillis / 1000) &&
                        usableDomains(parsed).isNotEmpty()
                }
            }
        }
    } catch (ex: CancellationException) {
        // This is the same class as the coroutine CancellationException, so rethrowing it keeps
        // cancellation propagating instead of logging it as a failure.
        throw ex
    } catch (ex: Exception) {
        LiveSdkLog.logWarning(
            "DomainDiscovery",
            "configuration failed: $domain (${ex.message})",
            null,
        )
        null
    }

    internal suspend fun fetchDomainList(domainPattern: String): String? =
        suspendCancellableCoroutine { continuation ->
            val request = Request.Builder()
                .url(domainPattern)
                .get()
                .build()
            val call = httpClient.newCall(request)
            // Cancelling the coroutine cancels the in-flight HTTP call.
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    // The body is read whatever the HTTP status. A null body resumes with null,
                    // and discoverDomains then returns null through ?.let; use closes the
                    // response.
                    response.use { continuation.resume(it.body?.string()) }
                }
            })
        }

    companion object {
        internal val bootstrapUrls = listOf(
            "https://bootstrap1.example",
            "https://bootstrap2.example",
            "https://bootstrap3.example",
        )

        /**
         * Contains every bootstrap host plus two more, so none of them can become an API domain.
         */
        private val reservedHosts = setOf(
            "bootstrap1.example",
            "bootstrap2.example",
            "bootstrap3.example",
            "bootstrap4.example",
            "bootstrap5.example",
        )
    }
}
