/*
 * Two scheduled login tasks chosen by kind. Kind 0 is the backoff retry from onLoginResult: its
 * seq is a loginTaskSeq value, and it calls login only while that value is current, the session is
 * unchanged, credentials exist, the account is DISCONNECTED and no login is pending. Kind 1 is the
 * 15-second timeout from login, built with the session id in seq and the login sequence in
 * sessionSeq, and it reports -2 while that login is still current and LOGGING_IN.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginTask extends Lambda implements Function0 {
    public final int kind;
    public final long seq;
    public final ChatConnection connection;
    public final long sessionSeq;

    public LoginTask(long seq, ChatConnection connection, long sessionSeq, int kind) {
        super(0);
        this.kind = kind;
        this.seq = seq;
        this.connection = connection;
        this.sessionSeq = sessionSeq;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    long seq = this.seq;
                    ChatConnection connection = this.connection;
                    if (seq == connection.loginTaskSeq) {
                        // Cleared even if the checks below fail, so a later failure can schedule a
                        // new retry.
                        connection.loginRetryPending = false;
                        if (!connection.closed) {
                            long sessionSeq = this.sessionSeq;
                            ChatConnection connection1 = this.connection;
                            if (sessionSeq == connection1.sessionId && connection1.credentials != null && connection1.state == AccountState.DISCONNECTED && !connection1.loginPending) {
                                connection1.login(sessionSeq);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    long seq = this.seq;
                    ChatConnection connection = this.connection;
                    if (seq == connection.sessionId) {
                        long sessionSeq = this.sessionSeq;
                        if (sessionSeq == connection.loginSeq && connection.state == AccountState.LOGGING_IN) {
                            // -2 is neither a token code nor in TERMINAL_CODES, so onLoginResult
                            // treats the timeout as a transient failure and schedules a retry; it
                            // also advances loginSeq, so a late real result is ignored.
                            ChatConnection.onLoginResult(seq, connection, sessionSeq, -2);
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
