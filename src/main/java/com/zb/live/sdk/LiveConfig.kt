/*
 * Carries the app's identity and debug flag into the SDK; every other property is derived from
 * that flag or from a fixed companion constant.
 */
package com.zb.live.sdk

/**
 * Equality covers only these four constructor values, so LiveSDK.initialize reuses its runtime
 * when an equal config is passed again.
 */
data class LiveConfig @JvmOverloads constructor(
    val appId: String,
    val hostUid: String,
    val appSecret: String = "",
    val debuggable: Boolean = false
) {
    val apiBaseUrl: String
        get() = if (debuggable) TEST_API_BASE_URL else PROD_API_BASE_URL

    val feedPagerEngineReuse: Boolean
        get() = DEFAULT_FEED_PAGER_ENGINE_REUSE

    val feedPagerIdlePreloadMs: Long
        get() = DEFAULT_FEED_PAGER_IDLE_PRELOAD_MS

    val seamlessEnter: Boolean
        get() = DEFAULT_SEAMLESS_ENTER

    companion object {
        const val TEST_API_BASE_URL = "https://staging.example"
        const val PROD_API_BASE_URL = "https://prod.example"
        const val DEFAULT_FEED_PAGER_ENGINE_REUSE = true
        const val DEFAULT_FEED_PAGER_IDLE_PRELOAD_MS = 200L
        const val DEFAULT_SEAMLESS_ENTER = true
    }
}
