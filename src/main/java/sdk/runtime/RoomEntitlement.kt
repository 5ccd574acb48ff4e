package sdk.runtime

import android.os.SystemClock
import app.player.log.LiveSdkLog

/**
 * Paid-access notices sent to the page. It only reports what the server decided: it never grants
 * access itself.
 */
class RoomEntitlement {
    private val lastPrompt = HashMap<String, Long>()

    /**
     * Asks the page to show the unlock prompt for roomId after the server refused access (reason,
     * e.g. "paid_balance_reject"). The same room and reason is prompted at most once per
     * cooldownMs.
     */
    suspend fun requestUnlockPrompt(roomId: String, reason: String, cooldownMs: Long, message: String?) {
        val key = "$roomId|$reason"
        val now = SystemClock.elapsedRealtime()
        synchronized(lastPrompt) {
            val last = lastPrompt[key]
            if (last != null && now - last < cooldownMs) {
                LiveSdkLog.logInfo("Entitlement", "unlock prompt suppressed room=$roomId reason=$reason")
                return
            }
            lastPrompt[key] = now
        }
        SdkRuntime.report(
            "live_access_unlock_prompt",
            mapOf("roomId" to roomId, "reason" to reason, "message" to message.orEmpty()),
        )
    }
}
