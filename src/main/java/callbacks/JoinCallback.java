package callbacks;

import app.chat.ActiveJoin;
import app.chat.ChatConnection;
import app.chat.RoomTask;
import app.chat.ValueCallback2;

/**
 * Hands a join result back to the connection's thread, where RoomTask applies it to the join
 * attempt it was made for.
 */
public final class JoinCallback implements app.callback.JoinCallback, ValueCallback2 {
    public final ChatConnection connection;
    public final int kind;
    public final ActiveJoin join;

    public JoinCallback(ChatConnection connection, int kind, ActiveJoin join) {
        this.connection = connection;
        this.kind = kind;
        this.join = join;
    }

    @Override
    public final void accept(int code) {
        connection.postTask(new RoomTask(connection, join, code));
    }
}
