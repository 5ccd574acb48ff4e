package app.connection

/** The connection a conversation event is delivered over, as handed to a ConnectionHandler. */
open class ConnectionInfo
