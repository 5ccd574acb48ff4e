package app.logging

import app.player.log.LiveSdkLog

/** Short logging calls of the domain code, written to the SDK log. */
object AppLog {
    @JvmStatic
    fun warn(tag: String, message: String) {
        LiveSdkLog.logWarning(tag, message, null)
    }
}
