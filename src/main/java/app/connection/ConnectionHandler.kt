package app.connection

import app.listener.ListenerCallback

/** Connects a conversation event's payload over a connection, reporting to callback. */
fun interface ConnectionHandler {
    fun connect(payload: Any?, connection: ConnectionInfo, callback: ListenerCallback)
}
