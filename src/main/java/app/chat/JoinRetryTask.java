/*
 * Delayed join retry scheduled by onJoinFailed. It acts only while its seq still equals
 * joinTaskSeq, so any newer join start, failure or session reset cancels it; it then clears
 * joinRetryPending and calls tryJoinRoom only if the connection is open, auto-join is on, and the
 * session, room generation and room id it captured are unchanged.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class JoinRetryTask extends Lambda implements Function0 {
    public final long seq;
    public final ChatConnection connection;
    public final long sessionSeq;
    public final long roomSeq;
    public final String roomId;

    public JoinRetryTask(long seq, ChatConnection connection, long sessionSeq, long roomSeq, String roomId) {
        super(0);
        this.seq = seq;
        this.connection = connection;
        this.sessionSeq = sessionSeq;
        this.roomSeq = roomSeq;
        this.roomId = roomId;
    }

    @Override
    public final Object invoke() {
        long seq = this.seq;
        ChatConnection connection = this.connection;
        if (seq == connection.joinTaskSeq) {
            // The pending flag is cleared even when the later checks fail, so onJoinFailed can
            // schedule another retry.
            connection.joinRetryPending = false;
            if (!connection.closed) {
                ChatConnection connection1 = this.connection;
                if (connection1.autoJoin && sessionSeq == connection1.sessionId && roomSeq == connection1.roomSeq && Intrinsics.areEqual(roomId, connection1.roomId)) {
                    ChatConnection connection2 = this.connection;
                    // tryJoinRoom repeats these checks; the ones above keep the retry from acting
                    // for a different session or room.
                    if (connection2.state == AccountState.CONNECTED && !connection2.isTerminalForCurrentRoom()) {
                        this.connection.tryJoinRoom();
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
