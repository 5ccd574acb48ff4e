package app.callback;

/**
 * Receives the result code of a chat-room join: 0 on success, the SDK's error code otherwise, -1
 * when the join could not be started.
 */
public interface JoinCallback {
    void accept(int code);

    default void fail(int code) {
        accept(code);
    }
}
