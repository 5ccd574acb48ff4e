/*
 * Two scheduled token tasks chosen by constructor. Kind 0, the backoff retry from
 * onTokenRenewResult, holds a tokenSeq value in seq and renews again only while that value and the
 * session are current, the account is not TERMINAL, the stored token still equals the captured one
 * and no renewal is pending. Kind 1, the 15-second timeout from renewToken, holds the session id
 * in seq and the request sequence in sessionSeq, and reports -2 while that renewal is still
 * pending.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RenewTokenTask extends Lambda implements Function0 {
    public final int kind;
    public final long seq;
    public final ChatConnection connection;
    public final long sessionSeq;
    public final String token;

    public RenewTokenTask(ChatConnection connection, long seq, long sessionSeq, String token) {
        super(0);
        this.kind = 0;
        this.seq = seq;
        this.connection = connection;
        this.sessionSeq = sessionSeq;
        this.token = token;
    }

    public RenewTokenTask(long seq, ChatConnection connection, long sessionSeq, String token) {
        super(0);
        this.kind = 1;
        this.seq = seq;
        this.connection = connection;
        this.sessionSeq = sessionSeq;
        this.token = token;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                if (!this.connection.closed) {
                    long seq = this.seq;
                    ChatConnection connection = this.connection;
                    if (seq == connection.tokenSeq && this.sessionSeq == connection.sessionId && connection.state != AccountState.TERMINAL) {
                        Credentials credentials = connection.credentials;
                        // If the credentials now hold a different token, or none, the retry is
                        // dropped.
                        if (Intrinsics.areEqual(credentials != null ? credentials.token : null, this.token)) {
                            ChatConnection connection1 = this.connection;
                            if (!connection1.tokenRenewPending) {
                                connection1.renewToken(this.token, this.sessionSeq);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                {
                    long seq = this.seq;
                    ChatConnection connection = this.connection;
                    if (seq == connection.sessionId) {
                        long sessionSeq = this.sessionSeq;
                        if (sessionSeq == connection.tokenReqSeq && connection.tokenRenewPending) {
                            // -2 is neither a token code nor in TERMINAL_CODES, so unless a queued
                            // token is renewed first it takes the transient path, which schedules
                            // a kind 0 retry when credentials exist and the account is not
                            // terminal.
                            ChatConnection.onTokenRenewResult(connection, seq, sessionSeq, this.token, -2);
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
