package app.chat;

/**
 * A connection loss reported by the chat SDK's connection listener with its error code: kind 0
 * for onDisconnected, kind 1 for onLogout (see ImTask kinds 0 and 1).
 */
public final class ConnectionErrorEvent extends ImTask {
    public ConnectionErrorEvent(ChatConnection connection, int code, int kind) {
        super(connection, code, kind);
    }
}
