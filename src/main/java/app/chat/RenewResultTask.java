/*
 * Deferred call of ChatConnection.onTokenRenewResult with a captured outcome. Its seq field is
 * passed as the session id and its sessionSeq field as the renewal request sequence, so callers
 * must fill them in that order.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RenewResultTask extends Lambda implements Function0 {
    public final ChatConnection connection;
    public final long seq;
    public final long sessionSeq;
    public final String token;
    public final int code;

    public RenewResultTask(ChatConnection connection, long seq, long sessionSeq, String token, int code) {
        super(0);
        this.connection = connection;
        this.seq = seq;
        this.sessionSeq = sessionSeq;
        this.token = token;
        this.code = code;
    }

    @Override
    public final Object invoke() {
        String token = this.token;
        int code = this.code;
        ChatConnection.onTokenRenewResult(connection, seq, sessionSeq, token, code);
        return Unit.INSTANCE;
    }
}
