/*
 * Handles the signed login, access-token lifetime and session storage for the live SDK, and sends
 * authenticated calls through two ApiClient instances that read the current tokens from the shared
 * TokenStore on each request. Callers go through ensureValidAccessToken, which under loginMutex
 * runs loginCall, logs in again when the token is missing or close to expiry, and sets ready and
 * errorMessage. The IM-token, wallet, module-entry and upload methods call it first and stop when
 * it yields no token. login and refreshToken write tokens both to the in-memory session fields and
 * to session.preferences, and clearSession wipes both. login and refreshToken take no lock
 * themselves, so concurrent use relies on callers holding loginMutex.
 */
package app.auth

import app.api.ApiClient
import app.api.ApiException
import app.chat.JsonFieldReader
import app.live.container.WalletBalanceParser
import app.player.log.LiveSdkLog
import com.zb.live.sdk.LiveConfig
import com.zb.live.sdk.WalletBalance
import manifest.ManifestEntry
import sdk.runtime.SessionStateProvider
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject
import java.io.File
import java.nio.charset.StandardCharsets
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class AuthManager(
    private val config: LiveConfig,
    @JvmField val session: TokenStore,
    @JvmField val apiBaseUrlProvider: ApiBaseUrlProvider,
    private val resourceBaseUrlProvider: ApiBaseUrlProvider,
    private val loginCall: suspend () -> Unit,
    onUnauthorized: SessionInvalidator,
    private val afterLoginHook: AfterLoginHook,
    beforeRequest: BeforeRequestHook,
    endpointProvider: SessionStateProvider
) {
    /**
     * Serialises token validation, refresh and revocation so that two coroutines never log in or
     * refresh at the same time. Mutex is not reentrant, so code already holding it must call
     * refreshToken or login directly, not refreshAccessToken.
     */
    private val loginMutex = Mutex()
    /**
     * Client for login, refresh, live-module entry and uploads. It wraps beforeRequest in
     * DefaultRequestRetryPolicy, and its providers are lambdas, so every request reads the token
     * current at that moment.
     */
    private val httpClient = ApiClient(
        tokenProvider = TokenProvider { session.cachedAppId },
        chatTokenProvider = ChatTokenProvider { session.cachedChatId },
        onUnauthorized = onUnauthorized,
        beforeRequest = DefaultRequestRetryPolicy(beforeRequest),
        endpointProvider = endpointProvider
    )
    /**
     * Public client used by requestWithDefaults, fetchImToken and fetchWalletBalance. It is built
     * like httpClient but passes beforeRequest through unwrapped.
     */
    val apiClient = ApiClient(
        tokenProvider = TokenProvider { session.cachedAppId },
        chatTokenProvider = ChatTokenProvider { session.cachedChatId },
        onUnauthorized = onUnauthorized,
        beforeRequest = beforeRequest,
        endpointProvider = endpointProvider
    )

    /**
     * Volatile because it is written inside loginMutex and read without the lock, for example by
     * toJsonState.
     */
    @Volatile
    var ready: Boolean = false
        private set

    @Volatile
    var errorMessage: String? = null
        private set

    /**
     * Does not call ensureValidAccessToken, so it sends whatever access token the session holds,
     * which may be none or expired.
     */
    fun requestWithDefaults(
        method: String,
        path: String,
        params: JSONObject? = null,
        body: JSONObject? = null,
        cacheTtlSeconds: Int = 0
    ): JSONObject {
        // A cached entry is looked up only when a positive TTL is given. The response is still
        // handed to put with the TTL as passed, including zero.
        if (cacheTtlSeconds > 0) {
            responseCache.get(method, path, params, body)?.let { return it }
        }
        return apiClient.sendRequest(
            method = method,
            path = path,
            body = body,
            query = params,
            useToken = true,
            manifestEntry = null
        ).also { response -> responseCache.put(method, path, params, body, cacheTtlSeconds, response) }
    }

    /**
     * Returns the access token, or null on failure. A failure never throws: it clears the session
     * and stores the message in errorMessage.
     */
    suspend fun ensureValidAccessToken(autoRegister: Boolean? = null, minValidSeconds: Long? = null): String? {
        return loginMutex.withLock {
            // loginCall runs on every call while the lock is held, before any token check.
            loginCall.invoke()
            try {
                val current = session.cachedAppId
                if (current.isNullOrBlank()) {
                    login(autoRegister)
                } else {
                    // Log in again when the token is missing or expires within a minute
                    val needLogin = session.cachedAppId.isNullOrBlank() ||
                        session.cachedTokenTime <= 0L ||
                        System.currentTimeMillis() > session.cachedTokenTime - (minValidSeconds ?: 60L) * 1000L
                    if (needLogin) {
                        login(autoRegister)
                    }
                }
                val token = session.cachedAppId
                // ready follows what login left in the session, so a login that returns without
                // error but leaves no token still reports "login failed".
                ready = !token.isNullOrBlank()
                errorMessage = if (ready) {
                    null
                } else {
                    "login failed"
                }
                session.cachedAppId
            } catch (e: Exception) {
                // Any exception, including a JSONException from a login response with missing
                // fields, wipes both the memory and the persisted session.
                clearSession()
                errorMessage = e.message ?: "login failed"
                ready = false
                LiveSdkLog.logError("AuthManager", "ensureValidAccessToken failed", e)
                null
            }
        }
    }

    /**
     * ensureValidAccessToken with the one-minute margin.
     */
    suspend fun ensureValidAccessToken(autoRegister: Boolean?): String? =
        ensureValidAccessToken(autoRegister, null)

    suspend fun fetchImToken(): ImTokenResult? {
        // Returns null rather than throwing when authentication or the request fails.
        if (ensureValidAccessToken(null).isNullOrBlank()) {
            return null
        }
        return try {
            val response = apiClient.sendRequest(
                method = "GET",
                path = "/message/api/v1/im/token",
                body = null,
                query = null,
                useToken = true,
                decodeDataRef = false,
                manifestEntry = null
            )
            val data = ApiClient.unwrapData(response)
            val existsRaw = data.opt("exists")
            // The server's "exists" may come in several types. For example, true, 2, "TRUE" and
            // "1" give true, while "yes", 0 and a missing key give false.
            val exists = when (existsRaw) {
                is Boolean -> existsRaw
                is Number -> existsRaw.toInt() != 0
                is String -> existsRaw.equals("true", ignoreCase = true) || existsRaw == "1"
                else -> false
            }
            ImTokenResult(
                exists,
                JsonFieldReader.firstString(data, "appkey", "app_key") ?: session.chatAppKey,
                JsonFieldReader.firstString(data, "userId", "user_id").orEmpty(),
                JsonFieldReader.firstString(data, "token", "im_token").orEmpty(),
                JsonFieldReader.firstInt(
                    data,
                    "expire",
                    "token_expire_at",
                    "expire_at",
                    "expires_at"
                ) ?: 0
            )
        } catch (e: Throwable) {
            LiveSdkLog.logWarning("AuthManager", "fetchImToken failed: ${e.message}", null)
            null
        }
    }

    suspend fun fetchWalletBalance(): WalletBalance {
        if (ensureValidAccessToken(false).isNullOrBlank()) {
            // Unlike fetchImToken, authentication or request failures reach the caller as
            // exceptions.
            throw ApiException(-1, 0, errorMessage ?: "authentication failed")
        }
        val response = apiClient.sendRequest(
            method = "GET",
            path = "/wallet/api/v1/wallet/balance",
            body = null,
            query = null,
            useToken = true,
            decodeDataRef = false,
            manifestEntry = null
        )
        val data = ApiClient.unwrapData(response)
        return WalletBalance(
            diamond = WalletBalanceParser.parseBalance("diamond", data),
            diamondDebt = WalletBalanceParser.parseBalance("diamond_debt", data)
        )
    }

    /**
     * Runs without the lock and throws on network or parse errors. Callers decide whether to clear
     * the session.
     */
    fun login(autoRegister: Boolean?) {
        val timestamp = System.currentTimeMillis() / 1000
        // The signed text is appId, hostUid and the Unix time in seconds, joined by newlines. The
        // server can only check the signature if it rebuilds this exact text.
        val signMessage = "${config.appId}\n${config.hostUid}\n$timestamp"
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(config.appSecret.toByteArray(StandardCharsets.UTF_8), "HmacSHA256"))
        // HMAC-SHA256 gives 32 bytes, and each is printed as two lowercase hex digits, giving a
        // 64-character sign.
        val sign = mac.doFinal(signMessage.toByteArray(StandardCharsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

        val body = JSONObject()
            .put("app_id", config.appId)
            .put("host_uid", config.hostUid)
            .put("timestamp", timestamp)
            .put("sign", sign)
            .put("nickname", "LiveUser")
        if (autoRegister != null) {
            body.put("auto_register", autoRegister)
        }

        val response = httpClient.sendRequest(
            method = "POST",
            path = "/auth/login",
            body = body,
            query = null,
            useToken = false,
            decodeDataRef = false,
            manifestEntry = null
        )

        val data = ApiClient.unwrapData(response)
        // getString and getInt throw if these fields are missing, so a partial response stores
        // nothing.
        val accessToken = data.getString("access_token")
        val refreshToken = data.getString("refresh_token")
        val expiresIn = data.getInt("expires_in")
        val appId = JsonFieldReader.firstString(data, "appid", "app_id")
        val appKey = JsonFieldReader.firstString(data, "appkey", "app_key")
        val chatUserId = JsonFieldReader.firstString(data, "userId", "user_id")
        val chatToken = JsonFieldReader.firstString(data, "token", "im_token")
        val tokenExpireAt = JsonFieldReader.firstInt(
            data,
            "expire",
            "token_expire_at",
            "expire_at",
            "expires_at"
        )
        val nickname = JsonFieldReader.firstString(data, "nickname", "nick", "name")
            ?: data.optJSONObject("user")?.let { user -> JsonFieldReader.firstString(user, "nickname", "nick", "name") }
            ?: "LiveUser".trim()

        session.cachedAppId = accessToken
        session.cachedChatId = refreshToken
        // The expiry is held as absolute epoch milliseconds. For example, expires_in 3600 gives
        // now + 3,600,000.
        session.cachedTokenTime = System.currentTimeMillis() + expiresIn * 1000L
        if (appId != null) {
            session.cachedAppName = appId
        }
        if (!appKey.isNullOrBlank()) {
            session.chatAppKey = appKey
        }
        // Chat user id and token are stored only as a pair, so a response with just one of them
        // keeps the previous pair.
        if (!chatUserId.isNullOrBlank() && !chatToken.isNullOrBlank()) {
            session.chatUserId = chatUserId
            session.chatToken = chatToken
            if (tokenExpireAt != null) {
                session.tokenExpireAt = tokenExpireAt
            }
        }
        if (!nickname.isNullOrBlank()) {
            session.cachedLabel = nickname.trim()
        }

        // apply() writes to disk asynchronously. The in-memory fields set above are what the
        // clients read at once.
        session.preferences.edit()
            .putString("auth.access_token", accessToken)
            .putString("auth.refresh_token", refreshToken)
            .putInt("auth.expires_in", expiresIn)
            .putLong("auth.expires_at_ms", session.cachedTokenTime)
            .putString("agora.app_id", session.cachedAppName)
            .putString("agora.chat_app_key", session.chatAppKey)
            .putString("agora.chat_user_id", session.chatUserId)
            .putString("agora.chat_token", session.chatToken)
            .putInt("agora.chat_token_expire_at", session.tokenExpireAt)
            .apply()

        LiveSdkLog.logInfo("AuthManager", "login ok agoraAppId=${session.cachedAppName.isNotEmpty()} chatUserId=${session.chatUserId}")
        // A failing hook is only logged, so it never undoes or fails a login whose session is
        // already stored.
        runCatching { afterLoginHook.invoke() }.onFailure { error ->
            LiveSdkLog.logWarning("AuthManager", "post-login side effect failed: ${error.message}", null)
        }
    }

    /**
     * Returns false both when no token can be obtained and when the request or unwrapData fails.
     */
    suspend fun recordLiveModuleEnter(entry: ManifestEntry): Boolean {
        if (ensureValidAccessToken(null).isNullOrBlank()) {
            return false
        }
        return try {
            val body = JSONObject()
                .put("sdk_version", entry.sdkVersion)
                .put("h5_resource_version", entry.h5ResourceVersion)
            val response = httpClient.sendRequest(
                method = "POST",
                path = "/live-module/enter",
                body = body,
                query = null,
                useToken = true,
                decodeDataRef = false,
                manifestEntry = entry
            )
            ApiClient.unwrapData(response)
            true
        } catch (e: Throwable) {
            LiveSdkLog.logWarning("AuthManager", "recordLiveModuleEnter failed: ${e.message}", null)
            false
        }
    }

    /**
     * Runs without the lock. refreshAccessToken and the upload retry wrap it in loginMutex.
     */
    fun refreshToken() {
        val refreshToken = session.cachedChatId
        // With no refresh token stored, it falls straight back to a full login with server-default
        // registration.
        if (refreshToken.isNullOrBlank()) {
            clearSession()
            login(null)
            return
        }
        try {
            val body = JSONObject().put("refresh_token", refreshToken)
            val response = httpClient.sendRequest(
                method = "POST",
                path = "/auth/refresh",
                body = body,
                query = null,
                useToken = false,
                decodeDataRef = false,
                manifestEntry = null
            )
            // Only the access token and its expiry change here. Stored refresh token and chat
            // credentials are kept.
            val data = ApiClient.unwrapData(response)
            val accessToken = data.getString("access_token")
            val expiresIn = data.getInt("expires_in")
            session.cachedAppId = accessToken
            session.cachedTokenTime = System.currentTimeMillis() + expiresIn * 1000L
            session.preferences.edit()
                .putString("auth.access_token", accessToken)
                .putInt("auth.expires_in", expiresIn)
                .putLong("auth.expires_at_ms", session.cachedTokenTime)
                .apply()
            LiveSdkLog.logInfo("AuthManager", "token refreshed")
        } catch (e: ApiException) {
            LiveSdkLog.logWarning("AuthManager", "refresh failed, silent login: ${e.message}", null)
            clearSession()
            login(null)
        }
    }

    /**
     * Builds a snapshot of state with empty strings for a missing token or error. Trailing slashes
     * are removed from both base URLs.
     */
    fun toJsonState(): JSONObject {
        return JSONObject()
            .put("accessToken", session.cachedAppId ?: "")
            .put("apiBaseUrl", apiBaseUrlProvider.get().trimEnd('/'))
            .put("resourceBaseUrl", resourceBaseUrlProvider.get().trimEnd('/'))
            .put("appId", config.appId)
            .put("hostUid", config.hostUid)
            .put("nickname", session.cachedLabel)
            .put("ready", ready)
            .put("lastError", errorMessage ?: "")
            .put("debuggable", config.debuggable)
            .put("seamlessEnter", config.seamlessEnter)
            .put("recommendEnabled", false)
    }

    /**
     * Retries exactly once after a 401, whether it arrives as the HTTP status or as the response
     * code. Any other ApiException is rethrown unchanged.
     */
    suspend fun uploadWithAuth(file: File, folder: String, message: String, entry: ManifestEntry?): JSONObject {
        if (ensureValidAccessToken(null).isNullOrBlank()) {
            throw ApiException(401, 401, errorMessage ?: "authentication failed")
        }
        // Captured so that the retry can tell whether another caller has already replaced the
        // token.
        val tokenBefore = session.cachedAppId
        try {
            return httpClient.uploadFile(file, folder, message, entry)
        } catch (e: ApiException) {
            val unauthorized = e.httpStatus == 401 || e.code == 401
            if (!unauthorized) {
                throw e
            }
            // Refresh only if no other caller has replaced the token meanwhile
            loginMutex.withLock {
                if (session.cachedAppId == tokenBefore) {
                    refreshToken()
                }
            }
            // The second attempt is not caught, so a second 401 reaches the caller.
            return httpClient.uploadFile(file, folder, message, entry)
        }
    }

    /**
     * Callers must hold loginMutex or be inside login/refresh flows. It clears every key in
     * session.preferences, not only the auth keys written above.
     */
    private fun clearSession() {
        session.cachedAppId = null
        session.cachedChatId = null
        session.cachedTokenTime = 0L
        session.cachedAppName = ""
        session.chatAppKey = ""
        session.chatUserId = ""
        session.chatToken = ""
        session.tokenExpireAt = 0
        session.cachedLabel = ""
        session.preferences.edit().clear().apply()
    }

    /**
     * The client that logs in, refreshes tokens, records live-module entry and uploads.
     */
    val refreshClient: ApiClient
        get() = httpClient

    /**
     * Used only by requestWithDefaults. It is declared after the clients, but is initialised
     * during construction, before any method can run.
     */
    private val responseCache = ResponseCache()

    /**
     * refreshToken under the login lock, so it never runs alongside a login.
     */
    suspend fun refreshAccessToken() {
        loginMutex.withLock { refreshToken() }
    }

    /**
     * Drops the session: tokens, chat credentials and the persisted preferences.
     */
    suspend fun revokeToken() {
        loginMutex.withLock {
            clearSession()
            // errorMessage is left as it was, so toJsonState can still report the last failure.
            ready = false
        }
    }

    /**
     * Example: mask 12 sets bits 4 and 8, so both params and body are sent as null. Mask 0 passes
     * both through.
     */
    companion object {
        /**
         * requestWithDefaults for Java callers: mask bits 2 and 3 leave params and body out, and
         * cacheTtlSeconds (bit 4) always keeps its default.
         */
        @JvmStatic
        fun requestWithDefaults(
            manager: AuthManager,
            method: String,
            path: String,
            params: JSONObject?,
            body: JSONObject?,
            mask: Int
        ): JSONObject = manager.requestWithDefaults(
            method,
            path,
            if (mask and 4 != 0) null else params,
            if (mask and 8 != 0) null else body
        )
    }
}
