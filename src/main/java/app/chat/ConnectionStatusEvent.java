package app.chat;

/**
 * A status reported by the chat SDK's connection listener: 0 connected, 1 token expired, 2 token
 * about to expire (see ConnectionAction).
 */
public final class ConnectionStatusEvent extends ConnectionAction {
    public ConnectionStatusEvent(ChatConnection connection, int status) {
        super(connection, status);
    }
}
