/*
 * A callback that, on receiving a result code, posts a RenewResultTask to its ChatConnection. The
 * task carries the operation, generation and access token captured when the emitter was built.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;

public final class TokenEmitter implements ValueCallback2 {
    public final ChatConnection connection;
    public final long operation;
    public final long generation;
    public final String accessToken;

    public TokenEmitter(ChatConnection connection, long operation, long generation, String accessToken) {
        this.connection = connection;
        this.operation = operation;
        this.generation = generation;
        this.accessToken = accessToken;
    }

    @Override
    public final void accept(int code) {
        String token = accessToken;
        // The captured token must not be null; the check throws before anything is posted.
        Intrinsics.checkNotNullParameter(token, "$token");
        ChatConnection conn = connection;
        conn.postTask(new RenewResultTask(conn, operation, generation, token, code));
    }
}
