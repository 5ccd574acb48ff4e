package retry;

import app.binding.BindingProvider;
import app.chat.ChatConnection;
import app.chat.ImManager;
import app.chat.RoomBinding;
import app.chat.Snapshot;

/**
 * Reads the manager's current room binding: the joined room and its join generation. A delivery
 * made for another room or an earlier join of the same room no longer matches it.
 */
public final class RetryRunner implements BindingProvider {
    public final int kind;
    public final ImManager manager;

    public RetryRunner(int kind, ImManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        ChatConnection connection = manager.chatClient;
        if (connection == null) {
            return new RoomBinding(null, Long.MIN_VALUE);
        }
        Snapshot snapshot = connection.snapshot;
        return new RoomBinding(snapshot.joinedRoomId, snapshot.roomGeneration);
    }
}
