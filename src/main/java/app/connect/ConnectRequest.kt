package app.connect

import app.chat.EventEmitter
import app.chat.ImManager

/**
 * A request to connect a chat room session: the app key to log in with, the emitter that reports
 * the outcome, and the IM manager that owns the connection.
 */
class ConnectRequest(
    @JvmField val appKey: String,
    @JvmField val emitter: EventEmitter,
    @JvmField val manager: ImManager,
)
