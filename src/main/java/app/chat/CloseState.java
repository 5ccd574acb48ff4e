package app.chat;

/**
 * The closed flag of a ChatRoomSession together with the lock it is read and written under, which
 * is the monitor of the session's task buffer.
 */
public final class CloseState {
    public final Object lock;
    public boolean closed;

    public CloseState(Object lock) {
        this.lock = lock;
    }
}
