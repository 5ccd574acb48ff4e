package app.metrics

import android.content.Context
import app.player.log.LiveSdkLog
import com.zb.live.sdk.LiveConfig
import java.util.UUID

/**
 * The SDK's metrics: events from the page (metrics_track) and from the SDK, each stamped with the
 * identity set after log-in (user_id, merchant_id) and this install's device id. The tree names no
 * collector, so events are kept in a bounded in-memory buffer, oldest dropped first, and logged
 * when the config is debuggable.
 */
open class MetricsClient(context: Context, @JvmField val config: LiveConfig) {
    @JvmField
    @Volatile
    var userId: String = ""

    @JvmField
    @Volatile
    var merchantId: String = ""

    /** A random id made on first use and kept in the app's preferences, so it survives restarts. */
    val deviceId: String = loadDeviceId(context.applicationContext ?: context)

    private val buffer = ArrayDeque<Map<String, Any?>>()

    /** Records one event; a blank name carries nothing and is ignored. */
    fun track(name: String?, props: Map<String, Any?>?) {
        if (name.isNullOrBlank()) {
            LiveSdkLog.logWarning(TAG, "track ignored: blank event name", null)
            return
        }
        val event = linkedMapOf<String, Any?>(
            "name" to name,
            "props" to (props ?: emptyMap<String, Any?>()),
            "user_id" to userId,
            "merchant_id" to merchantId,
            "device_id" to deviceId,
            "ts" to System.currentTimeMillis(),
        )
        synchronized(buffer) {
            while (buffer.size >= MAX_BUFFERED) buffer.removeFirst()
            buffer.addLast(event)
        }
        if (config.debuggable) {
            LiveSdkLog.logInfo(TAG, "track $name props=${props ?: emptyMap<String, Any?>()}")
        }
    }

    /** The buffered events, oldest first. */
    fun snapshot(): List<Map<String, Any?>> = synchronized(buffer) { buffer.toList() }

    private fun loadDeviceId(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs.getString(KEY_DEVICE_ID, null)?.takeIf { it.isNotBlank() }?.let { return it }
        val created = UUID.randomUUID().toString().replace("-", "")
        prefs.edit().putString(KEY_DEVICE_ID, created).apply()
        return created
    }

    companion object {
        private const val TAG = "Metrics"
        private const val PREFS_NAME = "live_sdk_metrics"
        private const val KEY_DEVICE_ID = "device_id"
        private const val MAX_BUFFERED = 200
    }
}
