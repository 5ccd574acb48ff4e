/*
 * A callback that takes an integer result code and hands it back to its ChatConnection as a posted
 * InitCallbackTask. The task carries the operation and generation captured when the emitter was
 * built, alongside the code.
 */
package app.chat;

public final class EventEmitter implements ValueCallback2 {
    public final ChatConnection connection;
    public final long operation;
    public final long generation;
    public final int kind;

    public EventEmitter(ChatConnection connection, long operation, long generation, int kind) {
        this.kind = kind;
        this.connection = connection;
        this.operation = operation;
        this.generation = generation;
    }

    @Override
    public final void accept(int code) {
        // Both kinds post an InitCallbackTask with the same values, but they call two different
        // constructors: one takes the operation first and the other takes the connection first.
        switch (kind) {
            case 0: {
                long op = this.operation;
                ChatConnection conn = this.connection;
                long gen = this.generation;
                conn.postTask(new InitCallbackTask(op, conn, gen, code));
                return;
            }
            default: {
                connection.postTask(new InitCallbackTask(connection, operation, generation, code));
                return;
            }
        }
    }

    /** Reports a failure code through the same path as a result. */
    public final void emitError(int code) {
        accept(code);
    }
}
