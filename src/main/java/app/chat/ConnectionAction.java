/*
 * A lambda whose kind picks one of four reactions, each reading and changing fields of its owner
 * ChatConnection. Kind 0 marks the account CONNECTED and kind 1 drops it to DISCONNECTED with a
 * recoverable TOKEN error. Kind 2 reports FALSE to loginCallback. The default kind adopts an
 * account the SDK already knows or starts a login. Kinds 0 and 1 and the default kind publish a
 * snapshot after changing state, and kinds 0 and the default may go on to join the room.
 */
package app.chat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public class ConnectionAction extends Lambda implements Function0 {
    public final int kind;
    public final ChatConnection owner;

    public ConnectionAction(ChatConnection owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    public final Object invoke() {
        switch (kind) {
            case 0: {
                ChatConnection chatConnection = owner;
                // Without credentials there is no account to mark connected, so the signal is
                // ignored.
                if (chatConnection.credentials == null) {
                    return kotlin.Unit.INSTANCE;
                }
                AccountState state = chatConnection.state;
                // TERMINAL, LOGGING_IN and INITIALIZING all suppress the change, so only IDLE,
                // DISCONNECTED or CONNECTED reach the next check.
                if (state == AccountState.TERMINAL || state == AccountState.LOGGING_IN || state == AccountState.INITIALIZING) {
                    return kotlin.Unit.INSTANCE;
                }
                boolean recoveredFromDisconnect = (state == AccountState.DISCONNECTED);
                // recoveredFromDisconnect already implies state is not CONNECTED, so this holds
                // for IDLE and DISCONNECTED and fails only when already CONNECTED, which makes a
                // repeated signal a no-op.
                if (recoveredFromDisconnect || state != AccountState.CONNECTED) {
                    chatConnection.state = AccountState.CONNECTED;
                    chatConnection.loginPending = false;
                    chatConnection.loginRetryCount = 0;
                    chatConnection.clearFinishedError();
                    if (recoveredFromDisconnect) {
                        ChatConnection chatConnection2 = owner;
                        // After a disconnect the old room membership is dropped, and a wanted room
                        // that is not terminal goes back to waiting so that it can be joined
                        // again.
                        chatConnection2.joinedRoomId = null;
                        if (!chatConnection2.isTerminalForCurrentRoom() && owner.roomId != null) {
                            ChatConnection chatConnection3 = owner;
                            chatConnection3.roomState = RoomState2.WAITING_FOR_ACCOUNT;
                        }
                    }
                    ChatConnection chatConnection4 = owner;
                    // The CONNECTED snapshot is published before tryJoinRoom, so observers see the
                    // account change before any join state change.
                    chatConnection4.publishSnapshot();
                    if (owner.autoJoin && !owner.isTerminalForCurrentRoom()) {
                        owner.tryJoinRoom();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                ChatConnection chatConnection = owner;
                if (chatConnection.state == AccountState.TERMINAL) {
                    return kotlin.Unit.INSTANCE;
                }
                // This path leaves loginPending false and the state DISCONNECTED, which is exactly
                // the case where the default kind later calls login.
                chatConnection.nextSession(true);
                ChatConnection chatConnection2 = owner;
                chatConnection2.loginPending = false;
                chatConnection2.state = AccountState.DISCONNECTED;
                chatConnection2.joinedRoomId = null;
                chatConnection2.restoreRoomState();
                ChatConnection chatConnection3 = owner;
                // The TOKEN error with code 108 is recorded only when the current room is not
                // terminal, so a room failure already recorded is not replaced.
                if (!chatConnection3.isTerminalForCurrentRoom()) {
                    ChatConnection chatConnection4 = owner;
                    chatConnection4.setError(108, ErrorKind.TOKEN, true);
                }
                ChatConnection chatConnection5 = owner;
                chatConnection5.publishSnapshot();
                ChatConnection chatConnection6 = owner;
                // loginCallback may be null; it receives TRUE here and FALSE from kind 2.
                SnapshotHandler snapHandler = chatConnection6.loginCallback;
                if (snapHandler != null) {
                    snapHandler.invoke(Boolean.TRUE);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                ChatConnection chatConnection = owner;
                SnapshotHandler snapHandler = chatConnection.loginCallback;
                if (snapHandler != null) {
                    snapHandler.invoke(Boolean.FALSE);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                ChatConnection chatConnection = owner;
                Credentials cred = chatConnection.credentials;
                if (cred == null) {
                    return kotlin.Unit.INSTANCE;
                }
                AccountState state = chatConnection.state;
                if (state == AccountState.TERMINAL) {
                    return kotlin.Unit.INSTANCE;
                }
                // If the SDK already knows this user, the account is adopted without a new login.
                // Unlike kind 0, this also runs when the state is CONNECTED, LOGGING_IN or
                // INITIALIZING.
                if (chatConnection.sdk.hasUser(cred.userId)) {
                    owner.loginPending = false;
                    owner.state = AccountState.CONNECTED;
                    owner.joinedRoomId = null;
                    if (!owner.isTerminalForCurrentRoom() && owner.roomId != null) {
                        owner.roomState = RoomState2.WAITING_FOR_ACCOUNT;
                    }
                    owner.clearFinishedError();
                    owner.publishSnapshot();
                    if (owner.autoJoin && !owner.isTerminalForCurrentRoom()) {
                        owner.tryJoinRoom();
                    }
                } else if (!owner.loginPending && owner.state == AccountState.DISCONNECTED) {
                    owner.login(owner.sessionId);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }

}
