/*
 * Deferred handler for two results, picked by constructor: the first (kind 0) handles the SDK
 * initialization result, the second (kind 1) forwards a login result to
 * ChatConnection.onLoginResult. For kind 0 the loginSeq field holds the init sequence and is
 * compared with initSeq together with sessionId, so results from an older initialize or session
 * are ignored. A successful init registers the SDK listeners once per connection, then either
 * treats an already signed-in matching user as connected and starts the room join, or sets
 * DISCONNECTED and calls login.
 */
package app.chat;

import events.Clock;
import io.agora.chat.ChatClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InitCallbackTask extends Lambda implements Function0 {
    public final int kind;
    public final long sessionSeq;
    public final ChatConnection connection;
    public final long loginSeq;
    public final int code;

    public InitCallbackTask(long sessionSeq, ChatConnection connection, long loginSeq, int code) {
        super(0);
        this.kind = 0;
        this.sessionSeq = sessionSeq;
        this.connection = connection;
        this.loginSeq = loginSeq;
        this.code = code;
    }

    public InitCallbackTask(ChatConnection connection, long sessionSeq, long loginSeq, int code) {
        super(0);
        this.kind = 1;
        this.sessionSeq = sessionSeq;
        this.connection = connection;
        this.loginSeq = loginSeq;
        this.code = code;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    long sessionSeq = this.sessionSeq;
                    ChatConnection connection = this.connection;
                    if (sessionSeq == connection.sessionId && loginSeq == connection.initSeq) {
                        int code = this.code;
                        // A failed init is not retried: the error is recorded as non-recoverable
                        // CONFIG and the account ends through terminate, which is told not to add
                        // its own ACCOUNT_TERMINAL error.
                        if (code != 0) {
                            connection.setError(code, ErrorKind.CONFIG, false);
                            this.connection.terminate(this.code, true);
                            this.connection.logger.invoke("initialize failed code=" + this.code);
                        } else {
                            // Listeners are added once; connect clears listenersRegistered on an
                            // account switch, so a new account registers them again.
                            if (!connection.listenersRegistered) {
                                ChatRoomSession session = connection.sdk;
                                // A new listenerSeq and session generation go to the Clock and
                                // both listeners, so values captured by listeners registered
                                // earlier differ from the current ones.
                                long seq = connection.listenerSeq += 1L;
                                Clock clock = new Clock(connection, seq, 12);
                                session.generation += 1L;
                                long generation = session.generation;
                                ConnectionStateListener connectionListener = new ConnectionStateListener(session, generation, clock);
                                ChatRoomEventListener chatRoomListener = new ChatRoomEventListener(session, generation, clock);
                                session.connectionListener = connectionListener;
                                session.chatRoomListener = chatRoomListener;
                                ChatClient instance = ChatClient.getInstance();
                                instance.addConnectionListener(connectionListener);
                                instance.chatroomManager().addChatRoomChangeListener(chatRoomListener);
                                // The message listener is added only by the call that flips
                                // isReleasing from false to true, so it is registered at most once
                                // while the flag stays true.
                                if (session.owner.isReleasing.compareAndSet(false, true)) {
                                    instance.chatManager().addMessageListener(session.owner.listenerAdapter);
                                }
                                this.connection.listenersRegistered = true;
                            }
                            ChatConnection connection1 = this.connection;
                            Credentials credentials = connection1.credentials;
                            // Without stored credentials the state stays INITIALIZING after a
                            // successful init.
                            if (credentials != null) {
                                // If the SDK already reports this user, login is skipped and the
                                // account goes straight to CONNECTED.
                                if (connection1.sdk.isCurrentUser(credentials.userId)) {
                                    ChatConnection connection2 = this.connection;
                                    connection2.state = AccountState.CONNECTED;
                                    connection2.clearFinishedError();
                                    this.connection.publishSnapshot();
                                    ChatConnection connection3 = this.connection;
                                    if (connection3.autoJoin && !connection3.isTerminalForCurrentRoom()) {
                                        this.connection.tryJoinRoom();
                                    }
                                } else {
                                    // DISCONNECTED is set first; login then moves the state on to
                                    // LOGGING_IN and publishes it.
                                    ChatConnection connection2 = this.connection;
                                    connection2.state = AccountState.DISCONNECTED;
                                    connection2.login(this.sessionSeq);
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Kind 1 adds no checks of its own; onLoginResult does the session and login
                    // sequence checks.
                    ChatConnection connection = this.connection;
                    ChatConnection.onLoginResult(this.sessionSeq, connection, this.loginSeq, this.code);
                    return Unit.INSTANCE;
                }
        }
    }
}
