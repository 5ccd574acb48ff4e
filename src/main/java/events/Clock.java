package events;

import app.chat.ChatConnection;
import kotlin.jvm.functions.Function0;
import sdk.runtime.SessionAction;

/**
 * The route from the chat SDK's listeners into a ChatConnection. Each registration of listeners
 * gets its own Clock carrying that registration's listenerSeq; work handed to it runs on the
 * connection's thread and only while no newer registration has replaced it.
 */
public final class Clock {
    public final ChatConnection target;
    public final ChatConnection owner;
    public final ChatConnection connection;
    public final long seq;
    public final int kind;

    public Clock(ChatConnection connection, long seq, int kind) {
        this.target = connection;
        this.owner = connection;
        this.connection = connection;
        this.seq = seq;
        this.kind = kind;
    }

    public final void post(Function0 task) {
        connection.postTask(new SessionAction(seq, connection, task));
    }

    public final void dispatch(Function0 task) {
        post(task);
    }

    public final void schedule(Function0 task) {
        post(task);
    }
}
