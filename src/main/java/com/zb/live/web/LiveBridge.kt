/*
 * Receives JSON messages from page script through a JavaScript interface and answers by running
 * script in the same WebView. postMessage reads action, params and callbackId, answers
 * runtime_getVersion itself from versionInfo, and hands every other action to LiveActionDispatcher
 * with a callback that feeds respond. respond and emitEvent wrap payloads as JS literals for
 * window.LiveBridge handlers. evaluate posts each script to the main looper because
 * JavascriptInterface calls arrive off the UI thread while WebView must be driven on it.
 */
package com.zb.live.web

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import common.toJsLiteral
import app.player.log.LiveSdkLog
import org.json.JSONObject
import sdk.runtime.LiveActionDispatcher
import version.LiveVersionInfo

class LiveBridge(private val webView: WebView) {
    private val dispatcher = LiveActionDispatcher()

    /**
     * Volatile so a value set by setVersionInfo on one thread is seen by postMessage on the
     * JavaScript bridge thread.
     */
    @Volatile
    internal var versionInfo: LiveVersionInfo = LiveVersionInfo()

    /** The version info the bridge reports; also the version tag of bridge requests. */
    @JvmName("getVersionInfo\$live_core_release")
    fun getVersionInfo(): LiveVersionInfo = versionInfo

    /**
     * Replaces the whole snapshot; later version replies and dispatched actions see the new value.
     */
    @JvmName("setVersionInfo\$live_core_release")
    fun setVersionInfo(info: LiveVersionInfo) {
        versionInfo = info
    }

    @JavascriptInterface
    fun postMessage(raw: String) {
        // Any parse or dispatch exception is logged and swallowed, so no reply is sent from this
        // path for a malformed message.
        runCatching {
            val json = JSONObject(raw)
            val action = json.optString("action")
            val params = json.optJSONObject("params") ?: JSONObject()
            // A missing callbackId becomes an empty string; for runtime_getVersion a blank id
            // means the request is dropped without a reply.
            val callbackId = json.optString("callbackId", "")

            if (action == "runtime_getVersion") {
                if (!callbackId.isBlank()) {
                    // Read the volatile field once so all three values come from the same snapshot.
                    val info = versionInfo
                    respond(
                        callbackId,
                        0,
                        "success",
                        JSONObject()
                            .put("sdkVersion", info.sdkVersion)
                            .put("h5Version", info.h5Version)
                            .put("h5VersionCode", info.h5VersionCode),
                    )
                }
                // Stops runtime_getVersion from also reaching the dispatcher.
                return
            }

            // Other actions, unknown ones included, go to the dispatcher with the current
            // versionInfo; its callback passes code, message and data to respond with this
            // message's callbackId, even when it is empty.
            dispatcher.dispatch(action, params, versionInfo) { code, message, data ->
                respond(callbackId, code, message, data)
            }
        }.onFailure { error ->
            LiveSdkLog.e("LiveBridge", "bridge message failed", error)
        }
    }

    /**
     * With org.json a null callbackId or message removes that key from the payload, while a null
     * data becomes an empty object.
     */
    fun respond(callbackId: String?, code: Int, message: String?, data: JSONObject?) {
        val payload = JSONObject()
            .put("callbackId", callbackId)
            .put("code", code)
            .put("message", message)
            .put("data", data ?: JSONObject())
        // The && chain makes the script do nothing when the page has not installed
        // window.LiveBridge or its onNativeResponse handler.
        evaluate("window.LiveBridge && window.LiveBridge.onNativeResponse && window.LiveBridge.onNativeResponse(${payload.toJsLiteral()});")
    }

    /**
     * JSONObject(map) copies the entries, so with the default empty map the event carries data {}.
     */
    fun emitEvent(event: String, data: Map<String, Any?> = emptyMap()) {
        val payload = JSONObject()
            .put("event", event)
            .put("data", JSONObject(data))
        evaluate("window.LiveBridge && window.LiveBridge.onNativeEvent && window.LiveBridge.onNativeEvent(${payload.toJsLiteral()});")
    }

    /**
     * The main-thread Handler runs scripts in posting order; evaluation results are ignored.
     */
    private fun evaluate(script: String) {
        mainHandler.post {
            webView.evaluateJavascript(script, null)
        }
    }

    companion object {
        const val JS_INTERFACE_NAME = "NativeBridge"
        private const val TAG = "LiveBridge"

        /** Handles one raw page message on [bridge], as postMessage does. */
        @JvmStatic
        fun handleMessage(bridge: LiveBridge, raw: String) {
            bridge.postMessage(raw)
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())
}
