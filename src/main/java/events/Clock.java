package events;

import app.chat.ChatConnection;

import kotlin.jvm.functions.Function0;

/**
 * The poster built for one registration of the chat listeners: connection is the ChatConnection
 * and seq the listener sequence of that registration. It has no time limit.
 */
public final class Clock extends app.timing.Clock {
    public Clock(Object connection, long seq, int kind) {
        super(connection, seq, kind, UNLIMITED);
    }

    /**
     * Hands task to the connection's task queue while the listeners of this registration are
     * still the registered ones (the connection's listenerSeq is unchanged); otherwise drops it,
     * so listeners detached on an account change deliver nothing.
     */
    @Override
    public void dispatch(Function0 task) {
        ChatConnection connection = (ChatConnection) this.target;
        if (connection != null && connection.listenerSeq == this.seq) {
            connection.postTask(task);
        }
    }
}
