/*
 * A lambda with two jobs picked by constructor; the two constructors differ only in argument
 * order. Kind 0 treats token as a room id and fails the wanted room with 705 when they match. Kind
 * 1 installs token in the connection's credentials, then restarts, defers or renews depending on
 * the account state and on whether a renewal is pending.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TokenTask extends Lambda implements Function0 {
    public final ChatConnection owner;
    public final String token;
    public final int kind;

    public TokenTask(String token, ChatConnection owner) {
        super(0);
        this.kind = 0;
        this.token = token;
        this.owner = owner;
    }

    public TokenTask(ChatConnection owner, String token) {
        super(0);
        this.kind = 1;
        this.owner = owner;
        this.token = token;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ChatConnection conn = owner;
                String roomId = conn.roomId;
                String tk = token;
                if (Intrinsics.areEqual(tk, roomId)) {
                    // previousRoomId is cleared only when it names this room, before the room is
                    // failed.
                    if (Intrinsics.areEqual(conn.previousRoomId, tk)) {
                        conn.previousRoomId = null;
                    }
                    conn.failRoomTerminal(705);
                }
                return Unit.INSTANCE;
            }
            default: {
                ChatConnection conn = owner;
                Credentials creds = conn.credentials;
                // Without credentials there is nothing to update, so the token is dropped.
                if (creds != null) {
                    String appKey = creds.appKey;
                    String tk = token;
                    // A blank token is dropped without any change.
                    if (!kotlin.text.StringsKt.isBlank(tk)) {
                        // unchanged is measured against the old token before the credentials are
                        // replaced, and it decides whether a terminal account restarts.
                        boolean unchanged = tk.equals(creds.token);
                        String uid = creds.userId;
                        Intrinsics.checkNotNullParameter(appKey, "appKey");
                        Intrinsics.checkNotNullParameter(uid, "userId");
                        conn.credentials = new Credentials(appKey, uid, tk);
                        // A terminal account restarts only for a different token: it calls
                        // nextSession(false), clears the finished error, becomes DISCONNECTED and
                        // initialises with the app key and sessionId. The same token leaves the
                        // account terminal.
                        if (conn.state == AccountState.TERMINAL) {
                            if (!unchanged) {
                                conn.nextSession(false);
                                conn.clearFinishedError();
                                conn.state = AccountState.DISCONNECTED;
                                conn.loginPending = false;
                                conn.initialize(appKey, conn.sessionId);
                            }
                        } else if (conn.tokenRenewPending) {
                            conn.pendingToken = tk;
                        } else {
                            // Otherwise renewal starts at once, after the retry count is reset and
                            // tokenSeq is advanced.
                            conn.tokenRetryCount = 0;
                            conn.tokenSeq++;
                            conn.renewToken(tk, conn.sessionId);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
