/*
 * Drives one chat account through SDK initialization, login, token renewal and an automatic join
 * of one desired chatroom, and publishes each change as an immutable Snapshot to stateCallback.
 * connect starts the chain: initialize runs the SDK setup on the main looper, the init result
 * either marks the account connected or calls login, and a successful login result calls
 * tryJoinRoom. Requests and scheduled tasks carry copies of sessionId and of a per-step sequence
 * counter, and their handlers drop any result whose copies no longer match, so advancing a counter
 * cancels that step's work in flight. Errors are account-level (setError, tied to sessionId) or
 * room-level (tied to roomSeq), and transient failures are retried with computeBackoffDelay.
 */
package app.chat;

import android.os.Looper;

import app.dispatch.CallbackRunnable;
import callbacks.JoinCallback;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import requests.TokenRenewRequest;
import scheduling.TaskScheduler;
import sdk.runtime.ProtocolMessageHandler;
import sdk.runtime.UiTask;
import util.ErrorThrower;

import java.util.Set;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The task classes LoginTask, JoinRetryTask, RenewTokenTask and InitCallbackTask read and write
 * these public fields directly, comparing the sequence values they captured with the current ones
 * before acting.
 */
public final class ChatConnection {
    public final ChatRoomSession sdk;
    /**
     * Runs the delayed retry and timeout tasks, and through postTask the work posted to the
     * connection's thread.
     */
    public final TaskScheduler executor;
    /** The same scheduler as executor. */
    public final TaskScheduler scheduler;
    /**
     * Takes the base backoff delay in milliseconds and returns a jittered delay, which
     * computeBackoffDelay then clamps to within 20% of the base.
     */
    public final Function1 backoffFunction;
    /**
     * Receives plain diagnostic strings such as scheduled retry delays and failure codes.
     */
    public final Function1 logger;
    /**
     * Invoked with the failure code after terminate has published the terminal snapshot.
     */
    public ImCallbacks terminalCallback;
    /**
     * Receives every Snapshot built by publishSnapshot, on the thread that published it.
     */
    public SnapshotHandler stateCallback;
    /**
     * Invoked with Boolean.TRUE when login or token renewal fails with code 104 or 108.
     */
    public SnapshotHandler loginCallback;
    /**
     * Volatile so scheduled tasks on other threads see the change; postTask and the retry tasks
     * skip their work while it is true.
     */
    public volatile boolean closed;
    public AccountState state;
    public RoomState2 roomState;
    /**
     * Starts at Long.MIN_VALUE and is advanced, saturating at Long.MAX_VALUE, each time connect
     * switches to a different account.
     */
    public long roomRetryCount;
    public long joinSeq;
    public Credentials credentials;
    public String roomId;
    /**
     * tryJoinRoom treats the desired room as already joined when this equals it and roomState is
     * JOINED.
     */
    public String joinedRoomId;
    public boolean autoJoin;
    /**
     * roomSeq at which the room was marked terminal; isTerminalForCurrentRoom honours the mark
     * only while roomSeq still equals it.
     */
    public Long terminalRoomSeq;
    /**
     * The single join in flight; tryJoinRoom refuses to start another while it is set.
     */
    public ActiveJoin joinAttempt;
    /**
     * Account-level when its roomGeneration is null, room-level otherwise; publishSnapshot shows
     * it only while its sessionId or roomSeq tag is current.
     */
    public ErrorState lastError;
    /**
     * Session generation; nextSession advances it, which makes every result and task carrying an
     * older value stale.
     */
    public long sessionId;
    /**
     * Room generation, advanced when connect switches accounts; join attempts, room errors and the
     * terminal-room mark are tagged with it.
     */
    public long roomSeq;
    /**
     * Per-step request counters: each is advanced when its step starts or is cancelled, and the
     * matching result, retry or timeout is accepted only while it still carries the current value.
     */
    public long initSeq;
    public long loginSeq;
    public long tokenReqSeq;
    public long tokenSeq;
    public long listenerSeq;
    public long joinTaskSeq;
    public long loginTaskSeq;

    /**
     * Source of the attempt ids given to each ActiveJoin.
     */
    public long stateSeq;
    /**
     * While set, onJoinFailed and the login retry task do not start another login.
     */
    public boolean loginPending;
    public int loginRetryCount;
    /**
     * Keeps onLoginResult from scheduling a second login retry while one is waiting.
     */
    public boolean loginRetryPending;
    public int roomRetryAttempts;
    public boolean tokenRenewPending;
    /**
     * A token queued while a renewal is in flight; onTokenRenewResult renews it next if it differs
     * from the token just renewed.
     */
    public String pendingToken;
    public int tokenRetryCount;

    public boolean listenersRegistered;
    /**
     * A room still to be left; leaveRoom forgets it once left, and the reset paths skip leaving a
     * joining room equal to it so it is left only once.
     */
    public String previousRoomId;
    /**
     * Keeps onJoinFailed from scheduling a second join retry while one is waiting.
     */
    public boolean joinRetryPending;
    /**
     * Volatile so getConnectionInfo on another thread sees the latest published snapshot.
     */
    public volatile Snapshot snapshot;
    /**
     * Login and token-renewal result codes that end the whole account through terminate instead of
     * a retry.
     */
    public static final Set TERMINAL_CODES = kotlin.collections.SetsKt.setOf(new Integer[]{8, 100, 101, 102, 103, 105, 110, 111, 202, 204, 206, 207, 210, 213, 214, 216, 217, 218, 220, 305});
    /**
     * Join result codes that mark only the current room terminal through failRoomTerminal; the
     * account state is left unchanged.
     */
    public static final Set ROOM_TERMINAL_CODES = kotlin.collections.SetsKt.setOf(new Integer[]{700, 703, 704, 705, 707});

    public ChatConnection(ChatRoomSession sdk, ProtocolMessageHandler handler) {
        TaskScheduler scheduler = new TaskScheduler(25);
        ImCallbacks jitter = ImCallbacks.JITTER;
        this.sdk = sdk;
        this.executor = scheduler;
        this.scheduler = scheduler;
        this.backoffFunction = jitter;
        this.logger = handler;
        AccountState initialState = AccountState.IDLE;
        this.state = initialState;
        RoomState2 initialRoomState = RoomState2.NONE;
        this.roomState = initialRoomState;
        this.roomRetryCount = Long.MIN_VALUE;
        this.joinSeq = Long.MIN_VALUE;
        this.autoJoin = true;
        // Seeds snapshot so getConnectionInfo returns an IDLE, error-free state before the first
        // publish.
        this.snapshot = new Snapshot(initialState, initialRoomState, null, null, null, 0L, null, null, false);
    }

    /**
     * Validates the credentials, works out whether the account (app key or user id) or only the
     * token changed, tears down the old account's room and listeners on an account switch, and
     * starts initialize for the current sessionId. Example: with no stored credentials
     * accountChanged is 1 and tokenChanged is 0, so the teardown is skipped and a fresh session
     * starts; the same credentials again while CONNECTED return without work.
     */
    public static final void connect(ChatConnection chatConnection, Credentials credentials) {
        String appKey = credentials.appKey;
        String token = credentials.token;
        String userId = credentials.userId;
        // Any blank field rejects the whole call, leaving stored credentials and state untouched.
        if (kotlin.text.StringsKt.isBlank(appKey) || kotlin.text.StringsKt.isBlank(userId) || kotlin.text.StringsKt.isBlank(token)) {
            chatConnection.logger.invoke("connect ignored because credentials are incomplete");
            return;
        }
        Credentials current = chatConnection.credentials;
        int accountChanged;
        // A first call, with no stored credentials, counts as an account change.
        if (current != null && Intrinsics.areEqual(current.appKey, appKey) && Intrinsics.areEqual(current.userId, userId)) {
            accountChanged = 0;
        } else {
            accountChanged = 1;
        }
        int tokenChanged;
        // A token change only counts against stored credentials, so it is 0 on the first call.
        if (current != null && !Intrinsics.areEqual(current.token, token)) {
            tokenChanged = 1;
        } else {
            tokenChanged = 0;
        }
        // Unchanged credentials after a terminal failure do not restart the account; the caller
        // only gets the current terminal snapshot again.
        if (accountChanged == 0 && tokenChanged == 0 && chatConnection.state == AccountState.TERMINAL) {
            chatConnection.publishSnapshot();
            return;
        }
        // Switching accounts cancels all work in flight, abandons the desired room and advances
        // roomSeq, so old join results, room errors and the terminal-room mark stop applying.
        if (current != null && accountChanged != 0) {
            ChatRoomSession session = chatConnection.sdk;
            long roomRetry = chatConnection.roomRetryCount;
            chatConnection.roomRetryCount = roomRetry != Long.MAX_VALUE ? roomRetry + 1 : Long.MAX_VALUE;
            String joinedRoomId = chatConnection.joinedRoomId;
            String previousRoomId = chatConnection.previousRoomId;
            chatConnection.resetSessionState(true);
            chatConnection.roomId = null;
            chatConnection.joinedRoomId = null;
            chatConnection.roomSeq += 1;
            chatConnection.clearJoinError();
            // previousRoomId takes precedence over joinedRoomId, so at most one leave is sent
            // here.
            if (previousRoomId != null) {
                chatConnection.leaveRoom(previousRoomId);
            } else if (joinedRoomId != null) {
                chatConnection.leaveRoom(joinedRoomId);
            }
            // Advancing listenerSeq makes the value captured by the old listeners differ from the
            // current one.
            if (chatConnection.listenersRegistered) {
                chatConnection.listenerSeq += 1;
                session.detach();
                chatConnection.listenersRegistered = false;
            }
            // The old account is logged out through the session's scheduler after its room and
            // listeners are gone.
            session.scheduler.submit(new LogoutTask(0));
        }
        // Stored before initialize so the init result and login read the new values.
        chatConnection.credentials = credentials;
        if (accountChanged != 0 || tokenChanged != 0) {
            // A new session makes every result from the previous credentials stale.
            chatConnection.nextSession(false);
            chatConnection.clearFinishedError();
            chatConnection.loginRetryCount = 0;
            chatConnection.loginPending = false;
            chatConnection.state = AccountState.INITIALIZING;
            if (accountChanged != 0) {
                chatConnection.joinedRoomId = null;
                // On a first connect a room set earlier waits for the account; after an account
                // switch roomId was cleared above, so this yields NONE.
                chatConnection.roomState = chatConnection.roomId == null ? RoomState2.NONE : RoomState2.WAITING_FOR_ACCOUNT;
            } else {
                // Only the token changed, so the desired room is kept and its state recomputed.
                chatConnection.restoreRoomState();
            }
        } else {
            AccountState currentState = chatConnection.state;
            // Unchanged credentials while setup or login is under way or done need nothing more;
            // from other states such as IDLE or DISCONNECTED the SDK is initialized again.
            if (currentState == AccountState.CONNECTED || currentState == AccountState.LOGGING_IN || currentState == AccountState.INITIALIZING) {
                return;
            }
        }
        chatConnection.initialize(appKey, chatConnection.sessionId);
    }

    /**
     * Handles a login outcome for the given session and login sequence: 0 connects and may start
     * the room join, 104 and 108 are recorded as token errors and reported to loginCallback,
     * TERMINAL_CODES end the account, and anything else, including the -2 timeout from LoginTask,
     * is a transient failure retried with backoff.
     */
    public static final void onLoginResult(long sessionSeq, ChatConnection chatConnection, long loginSeq, int code) {
        if (sessionSeq != chatConnection.sessionId || loginSeq != chatConnection.loginSeq) {
            return;
        }
        // Advancing loginSeq makes a second report for the same login, such as the timeout after a
        // real result, fail the check above.
        chatConnection.loginSeq++;
        if (code == 0) {
            chatConnection.loginRetryCount = 0;
            chatConnection.loginPending = false;
            chatConnection.state = AccountState.CONNECTED;
            chatConnection.clearFinishedError();
            chatConnection.publishSnapshot();
            if (chatConnection.autoJoin && !chatConnection.isTerminalForCurrentRoom()) {
                chatConnection.tryJoinRoom();
                return;
            }
            return;
        }
        if (code == 104 || code == 108) {
            chatConnection.loginPending = false;
            chatConnection.state = AccountState.DISCONNECTED;
            chatConnection.joinedRoomId = null;
            chatConnection.restoreRoomState();
            chatConnection.setError(code, ErrorKind.TOKEN, true);
            chatConnection.publishSnapshot();
            SnapshotHandler handler = chatConnection.loginCallback;
            if (handler != null) {
                handler.invoke(Boolean.TRUE);
                return;
            }
            return;
        }
        if (ChatConnection.TERMINAL_CODES.contains(code)) {
            chatConnection.terminate(code, false);
            return;
        }
        chatConnection.loginPending = false;
        chatConnection.state = AccountState.DISCONNECTED;
        chatConnection.setError(code, ErrorKind.TRANSIENT, true);
        chatConnection.publishSnapshot();
        if (chatConnection.credentials == null || chatConnection.state == AccountState.TERMINAL || chatConnection.loginRetryPending) {
            return;
        }
        // The delay uses the count before the increment, and the count stops growing at 3.
        // Example: the first failure uses attempt 0, a 1000 ms base and 800 to 1200 ms; the fourth
        // and later use an 8000 ms base, 6400 to 9600 ms.
        int retryCount = chatConnection.loginRetryCount;
        if (retryCount < 3) {
            chatConnection.loginRetryCount = retryCount + 1;
        }
        long delay = chatConnection.computeBackoffDelay(retryCount);
        // A new loginTaskSeq lets a later login or reset cancel this retry, since LoginTask acts
        // only while its seq is current.
        long seq = chatConnection.loginTaskSeq + 1;
        chatConnection.loginTaskSeq = seq;
        chatConnection.loginRetryPending = true;
        chatConnection.logger.invoke("login retry scheduled delayMs=" + delay + " code=" + code);
        chatConnection.executor.schedule(delay, new LoginTask(seq, chatConnection, sessionSeq, 0));
    }

    /**
     * Handles a token renewal outcome; stale session or request sequences are dropped, and the
     * request sequence is advanced so each outcome is handled once.
     */
    public static final void onTokenRenewResult(ChatConnection chatConnection, long sessionSeq, long tokenReqSeq, String token, int code) {
        if (sessionSeq != chatConnection.sessionId || tokenReqSeq != chatConnection.tokenReqSeq) {
            return;
        }
        chatConnection.tokenReqSeq++;
        chatConnection.tokenRenewPending = false;
        String nextToken = chatConnection.pendingToken;
        chatConnection.pendingToken = null;
        // A differing queued token replaces this outcome whatever its code: the retry count is
        // reset, tokenSeq is advanced to cancel any scheduled retry, and the queued token is
        // renewed at once.
        if (nextToken != null && !nextToken.equals(token) && chatConnection.credentials != null) {
            chatConnection.tokenRetryCount = 0;
            chatConnection.tokenSeq++;
            chatConnection.renewToken(nextToken, sessionSeq);
            return;
        }
        if (code == 0) {
            chatConnection.tokenRetryCount = 0;
            chatConnection.clearFinishedError();
            chatConnection.publishSnapshot();
            return;
        }
        // Same token-error handling as in onLoginResult, but the account state is left as it is.
        if (code == 104 || code == 108) {
            chatConnection.setError(code, ErrorKind.TOKEN, true);
            chatConnection.publishSnapshot();
            SnapshotHandler handler = chatConnection.loginCallback;
            if (handler != null) {
                handler.invoke(Boolean.TRUE);
                return;
            }
            return;
        }
        if (ChatConnection.TERMINAL_CODES.contains(code)) {
            chatConnection.terminate(code, false);
            return;
        }
        chatConnection.setError(code, ErrorKind.TRANSIENT, true);
        chatConnection.publishSnapshot();
        chatConnection.logger.invoke("renew token failed code=" + code);
        if (chatConnection.state == AccountState.TERMINAL || chatConnection.credentials == null) {
            return;
        }
        // Same capped backoff as login retries; the scheduled RenewTokenTask renews only if
        // tokenSeq and sessionId are unchanged and the stored token still equals this one.
        int retryCount = chatConnection.tokenRetryCount;
        if (retryCount < 3) {
            chatConnection.tokenRetryCount = retryCount + 1;
        }
        long delay = chatConnection.computeBackoffDelay(retryCount);
        long seq = chatConnection.tokenSeq + 1;
        chatConnection.tokenSeq = seq;
        chatConnection.executor.schedule(delay, new RenewTokenTask(chatConnection, seq, sessionSeq, token));
    }

    /**
     * Drops the error only when it is account-level (no room generation), so a room failure stays
     * visible across login changes.
     */
    public final void clearFinishedError() {
        ErrorState error = this.lastError;
        if ((error != null ? error.roomGeneration : null) == null) {
            this.lastError = null;
        }
    }

    /**
     * Counterpart of clearFinishedError: lifts the terminal-room mark and drops only a room-level
     * error.
     */
    public final void clearJoinError() {
        this.terminalRoomSeq = null;
        ErrorState error = this.lastError;
        if ((error != null ? error.roomGeneration : null) != null) {
            this.lastError = null;
        }
    }

    /**
     * Leaves asynchronously; the previousRoomId marker is cleared only when it names this room.
     */
    public final void leaveRoom(String roomId) {
        this.sdk.leaveRoomAsync(roomId);
        if (Intrinsics.areEqual(this.previousRoomId, roomId)) {
            this.previousRoomId = null;
        }
    }

    /**
     * Recomputes room state when a join result no longer matches the current room or generation,
     * keeping a terminal mark made at the current roomSeq, publishes, and starts a new join if the
     * account is connected.
     */
    public final void onAccountChanged() {
        if (this.roomId == null) {
            this.roomState = RoomState2.NONE;
        } else if (!isTerminalForCurrentRoom()) {
            this.roomState = RoomState2.WAITING_FOR_ACCOUNT;
        }
        publishSnapshot();
        if (this.autoJoin && this.state == AccountState.CONNECTED && !isTerminalForCurrentRoom()) {
            tryJoinRoom();
        }
    }

    /**
     * Starts at most one join: it needs a desired room, auto-join on, a CONNECTED account, no
     * terminal mark at this roomSeq and no attempt in flight, and it skips a room already
     * confirmed as joined.
     */
    public final void tryJoinRoom() {
        String room = this.roomId;
        if (room == null || !this.autoJoin || this.state != AccountState.CONNECTED || isTerminalForCurrentRoom() || this.joinAttempt != null) {
            return;
        }
        if (this.roomState == RoomState2.JOINED && Intrinsics.areEqual(this.joinedRoomId, room)) {
            return;
        }
        // Advancing joinTaskSeq cancels a scheduled JoinRetryTask, which acts only while its seq
        // is current.
        this.joinTaskSeq++;
        this.joinRetryPending = false;
        long seq = this.stateSeq + 1;
        this.stateSeq = seq;
        // The attempt records sessionId, roomSeq and a fresh stateSeq so onJoinFailed can tell
        // whether its result still applies.
        ActiveJoin join = new ActiveJoin(this.sessionId, this.roomSeq, seq, room);
        this.joinAttempt = join;
        this.roomState = RoomState2.JOINING;
        clearJoinError();
        publishSnapshot();
        JoinCallback callback = new JoinCallback(this, 10, join);
        ChatRoomSession session = this.sdk;
        // When submit returns null, the callback receives -1 at once instead of waiting for the
        // SDK.
        if (session.scheduler.submit(new UiTask(room, session.owner, callback)) == null) {
            callback.accept(-1);
        }
        // Timeout task for this attempt, run after 15 seconds on the executor.
        UiTask timeoutTask = new UiTask(this, 3, join);
        this.executor.schedule(15000L, timeoutTask);
    }

    /**
     * Ends the account: a new session makes pending work stale and leaves the joining room,
     * previousRoomId is left, and the desired room is marked terminal at the current roomSeq. With
     * clearLoginError true no ACCOUNT_TERMINAL error is recorded here.
     */
    public final void terminate(int code, boolean clearLoginError) {
        String previous = this.previousRoomId;
        nextSession(false);
        if (previous != null) {
            leaveRoom(previous);
        }
        this.joinedRoomId = null;
        this.state = AccountState.TERMINAL;
        // setError runs after nextSession so the error carries the new sessionId; set before it,
        // clearFinishedError would drop it and publishSnapshot would filter it.
        if (!clearLoginError) {
            setError(code, ErrorKind.ACCOUNT_TERMINAL, false);
        }
        if (this.roomId != null) {
            this.terminalRoomSeq = Long.valueOf(this.roomSeq);
            this.roomState = RoomState2.TERMINAL;
        }
        publishSnapshot();
        // The callback runs after publishSnapshot, so stateCallback sees TERMINAL first.
        ImCallbacks imCallbacks = this.terminalCallback;
        if (imCallbacks != null) {
            imCallbacks.invoke(code);
        }
    }

    /**
     * Fails only the room: leaves previousRoomId and the room being joined (once if they are the
     * same), cancels pending join retries, and records a room-level error tagged with roomSeq that
     * stays visible until roomSeq changes.
     */
    public final void failRoomTerminal(int code) {
        ActiveJoin join;
        String joiningRoom = null;
        this.joinedRoomId = null;
        if (this.joinAttempt != null) {
            join = this.joinAttempt;
            if (join != null) {
                joiningRoom = join.room;
            }
        } else {
            join = null;
        }
        String previous = this.previousRoomId;
        if (previous != null) {
            leaveRoom(previous);
        }
        if (joiningRoom != null && !joiningRoom.equals(previous)) {
            this.sdk.leaveRoomAsync(joiningRoom);
        }
        this.joinAttempt = null;
        this.joinTaskSeq++;
        this.joinRetryPending = false;
        this.terminalRoomSeq = Long.valueOf(this.roomSeq);
        this.roomState = RoomState2.TERMINAL;
        this.lastError = new ErrorState(code, ErrorKind.ROOM_TERMINAL, false, this.sessionId, this.roomSeq);
        publishSnapshot();
    }

    /**
     * Routes a join failure: a stale attempt only refreshes room state, 201 sends the account back
     * to login, ROOM_TERMINAL_CODES fail the room, and other codes schedule a backoff retry of the
     * join.
     */
    public final void onJoinFailed(ActiveJoin join, int code) {
        // Only the room generation and room id are compared here; sessionId and the attempt id are
        // not.
        if (join.generation != this.roomSeq || !Intrinsics.areEqual(join.room, this.roomId)) {
            onAccountChanged();
            return;
        }
        if (code == 201) {
            this.joinedRoomId = null;
            this.roomState = RoomState2.WAITING_FOR_ACCOUNT;
            this.state = AccountState.DISCONNECTED;
            setError(code, ErrorKind.TRANSIENT, true);
            publishSnapshot();
            // No new login is started while one is already pending.
            if (this.loginPending) {
                return;
            }
            login(this.sessionId);
            return;
        }
        if (ChatConnection.ROOM_TERMINAL_CODES.contains(code)) {
            this.logger.invoke("join terminal failure code=" + code);
            failRoomTerminal(code);
            return;
        }
        long currentSession = this.sessionId;
        long currentRoomSeq = this.roomSeq;
        String room = join.room;
        this.joinedRoomId = null;
        // Only one join retry is scheduled at a time, and none once the room was cleared or marked
        // terminal.
        if (this.joinRetryPending || this.roomId == null || isTerminalForCurrentRoom()) {
            return;
        }
        // Same capped count as login retries: attempts 0 to 3 give bases of 1000, 2000, 4000 and
        // 8000 ms.
        int attempts = this.roomRetryAttempts;
        if (attempts < 3) {
            this.roomRetryAttempts = attempts + 1;
        }
        this.roomState = RoomState2.RETRY_WAITING;
        // Room-level error, so clearFinishedError leaves it and publishSnapshot shows it while
        // roomSeq is unchanged.
        this.lastError = new ErrorState(code, ErrorKind.TRANSIENT, true, this.sessionId, this.roomSeq);
        publishSnapshot();
        // With auto-join off the room stays in RETRY_WAITING and no retry is scheduled.
        if (this.autoJoin) {
            long delay = computeBackoffDelay(attempts);
            long seq = this.joinTaskSeq + 1;
            this.joinTaskSeq = seq;
            this.joinRetryPending = true;
            this.logger.invoke("join retry scheduled delayMs=" + delay + " code=" + code);
            // The retry captures sessionId, roomSeq and the room, so it does nothing if any of
            // them changed before it fires.
            JoinRetryTask retryTask = new JoinRetryTask(seq, this, currentSession, currentRoomSeq, room);
            this.executor.schedule(delay, retryTask);
        }
    }

    /**
     * Cancels everything in flight for the current session by advancing each request and task
     * counter, and clears the pending flags so new retries can be scheduled. With resetRoom it
     * also abandons the join attempt, leaving its room unless it equals previousRoomId, which
     * callers leave through leaveRoom. roomSeq and stateSeq are not touched.
     */
    public final void resetSessionState(boolean resetRoom) {
        this.initSeq++;
        this.loginSeq++;
        this.tokenReqSeq++;
        this.tokenSeq++;
        this.loginTaskSeq++;
        this.joinTaskSeq++;
        this.loginRetryPending = false;
        this.joinRetryPending = false;
        this.tokenRenewPending = false;
        this.pendingToken = null;
        this.tokenRetryCount = 0;
        if (resetRoom) {
            ActiveJoin join = this.joinAttempt;
            if (join != null) {
                String room = join.room;
                if (room != null) {
                    if (room.equals(this.previousRoomId)) {
                        room = null;
                    }
                    if (room != null) {
                        this.sdk.leaveRoomAsync(room);
                    }
                }
            }
            this.joinAttempt = null;
        }
    }

    /**
     * Advances sessionId and resets session state; clearRoom is passed negated, so
     * nextSession(false) also abandons the join attempt. The account-level error of the old
     * session is then dropped.
     */
    public final void nextSession(boolean clearRoom) {
        this.sessionId++;
        resetSessionState(!clearRoom);
        clearFinishedError();
    }

    /**
     * True only while the room is TERMINAL and the mark was made at the current roomSeq. Example:
     * mark at 4 with roomSeq 4 gives true; after connect switches accounts roomSeq is 5 and it
     * gives false.
     */
    public final boolean isTerminalForCurrentRoom() {
        RoomState2 currentRoomState = this.roomState;
        Long terminalSeq = this.terminalRoomSeq;
        return currentRoomState == RoomState2.TERMINAL && terminalSeq != null && terminalSeq.longValue() == this.roomSeq;
    }

    /**
     * Runs the task on the scheduler's pool; does nothing once closed, and a rejected submission
     * is dropped without error.
     */
    public final void postTask(Function0 task) {
        if (this.closed) {
            return;
        }
        try {
            TaskScheduler scheduler = this.executor;
            UiTask uiTask = new UiTask(this, task);
            ((ScheduledThreadPoolExecutor) scheduler.pool).execute(new androidx.lifecycle.G_2(11, uiTask));
        } catch (RejectedExecutionException ignored) {
            // executor already shut down
        }
    }

    /**
     * Like the state step of onAccountChanged, but reports JOINING while an attempt is in flight.
     */
    public final void restoreRoomState() {
        if (this.roomId == null) {
            this.roomState = RoomState2.NONE;
        } else if (!isTerminalForCurrentRoom()) {
            this.roomState = this.joinAttempt == null ? RoomState2.WAITING_FOR_ACCOUNT : RoomState2.JOINING;
        }
    }

    /**
     * Builds and stores a Snapshot and hands it to stateCallback. An account-level error is shown
     * only if its sessionId tag equals the current sessionId, a room-level one only if its
     * roomGeneration equals roomSeq. Example: an error tagged session 5 shows while sessionId is 5
     * and disappears once nextSession makes it 6.
     */
    public final void publishSnapshot() {
        boolean recoverable;
        ErrorState error = this.lastError;
        ErrorKind kind = null;
        if (error != null) {
            Long roomGeneration = error.roomGeneration;
            if (roomGeneration != null || error.epoch != this.sessionId) {
                if (roomGeneration == null) {
                    error = null;
                } else if (roomGeneration.longValue() != this.roomSeq) {
                    error = null;
                }
            }
        } else {
            error = null;
        }
        Credentials credentials = this.credentials;
        String userId = credentials != null ? credentials.userId : null;
        AccountState accountState = this.state;
        RoomState2 currentRoomState = this.roomState;
        String room = this.roomId;
        String joinedRoom = this.joinedRoomId;
        long currentRoomSeq = this.roomSeq;
        Integer errorCode = error != null ? Integer.valueOf(error.code) : null;
        if (error != null) {
            kind = error.kind;
        }
        if (error != null) {
            recoverable = error.recoverable;
        } else {
            // Without a shown error the state is recoverable unless the account or room is
            // terminal, and only when there are credentials or a desired room.
            recoverable = accountState != AccountState.TERMINAL && currentRoomState != RoomState2.TERMINAL && (credentials != null || room != null);
        }
        this.snapshot = new Snapshot(accountState, currentRoomState, userId, room, joinedRoom, currentRoomSeq, errorCode, kind, recoverable);
        SnapshotHandler handler = this.stateCallback;
        if (handler != null) {
            handler.invoke(this.snapshot);
        }
    }

    /**
     * The base delay doubles from 1000 ms per attempt up to 8000 ms at attempt 3 and beyond, and
     * the jittered value is clamped to 80% to 120% of the base. Example: attempt 2 gives base 4000
     * and a range of 3200 to 4800 ms, so a jitter result of 5000 becomes 4800.
     */
    public final long computeBackoffDelay(int attempt) {
        long base = Math.min(8000L, 1000L << Math.min(attempt, 3));
        long jittered = ((Number) this.backoffFunction.invoke(base)).longValue();
        long divisor = 5;
        long lower = 4 * base / divisor;
        long upper = (6 * base) / divisor;
        if (lower > upper) {
            throw new IllegalArgumentException(ErrorThrower.buildMessage(new StringBuilder("Cannot coerce value to an empty range: maximum ").append(upper).append(" is less than minimum "), lower, '.'));
        }
        return jittered < lower ? lower : jittered > upper ? upper : jittered;
    }

    /**
     * Records an account-level error tagged with the current sessionId, so the next nextSession or
     * clearFinishedError removes it.
     */
    public final void setError(int code, ErrorKind kind, boolean recoverable) {
        this.lastError = new ErrorState(code, kind, recoverable, this.sessionId, null);
    }

    /**
     * Advancing initSeq makes any earlier init result stale; the SDK setup runs at once on the
     * main thread or is posted to ImManager's main handler, and its result returns through the
     * emitter tagged with sessionSeq and the new initSeq.
     */
    public final void initialize(String appKey, long sessionSeq) {
        long seq = this.initSeq + 1;
        this.initSeq = seq;
        this.state = AccountState.INITIALIZING;
        publishSnapshot();
        EventEmitter emitter = new EventEmitter(this, sessionSeq, seq, 0);
        ChatRoomSession session = this.sdk;
        ImManager imManager = session.owner;
        CallbackRunnable callbackRunnable = new CallbackRunnable(session, emitter, appKey, imManager);
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            callbackRunnable.run();
        } else {
            imManager.mainHandler.post(callbackRunnable);
        }
    }

    /**
     * Needs credentials and a non-terminal account. Advancing loginTaskSeq cancels a scheduled
     * login retry, and the new loginSeq identifies this attempt to its result and to the 15-second
     * timeout, which reports -2 if the account is still LOGGING_IN.
     */
    public final void login(long sessionSeq) {
        Credentials credentials = this.credentials;
        if (credentials == null || this.state == AccountState.TERMINAL) {
            return;
        }
        this.loginTaskSeq++;
        long seq = this.loginSeq + 1;
        this.loginSeq = seq;
        this.loginRetryPending = false;
        this.state = AccountState.LOGGING_IN;
        clearFinishedError();
        publishSnapshot();
        String userId = credentials.userId;
        String token = credentials.token;
        EventEmitter emitter = new EventEmitter(this, sessionSeq, seq, 1);
        ChatRoomSession session = this.sdk;
        // When submit returns null, the emitter receives -1 at once.
        if (session.scheduler.submit(new RoomActionTask(session, userId, token, emitter, session.owner)) == null) {
            emitter.accept(-1);
        }
        LoginTask timeoutTask = new LoginTask(sessionSeq, this, seq, 1);
        this.executor.schedule(15000L, timeoutTask);
    }

    /**
     * Starts one renewal: marks it pending so scheduled retries hold off, drops any queued token,
     * and tags the request and its 15-second timeout with a new tokenReqSeq; the timeout reports
     * -2 if the renewal is still pending.
     */
    public final void renewToken(String token, long sessionSeq) {
        this.tokenRenewPending = true;
        this.pendingToken = null;
        long seq = this.tokenReqSeq + 1;
        this.tokenReqSeq = seq;
        TokenEmitter emitter = new TokenEmitter(this, sessionSeq, seq, token);
        ChatRoomSession session = this.sdk;
        if (session.scheduler.submit(new TokenRenewRequest(token, session, emitter, session.owner)) == null) {
            emitter.accept(-1);
        }
        RenewTokenTask timeoutTask = new RenewTokenTask(sessionSeq, this, seq, token);
        this.executor.schedule(15000L, timeoutTask);
    }

    /** The last published snapshot; its status is the account state. */
    public final Snapshot getConnectionInfo() {
        return this.snapshot;
    }

    /**
     * Republishes the current state on the connection's thread, so sinks installed since the last
     * change receive it.
     */
    public final void flush() {
        // Dropped without effect once the connection is closed, as postTask does for any task.
        postTask(new Republish(this));
    }

    /** Publishes the connection's snapshot again. */
    private static final class Republish extends kotlin.jvm.internal.Lambda implements Function0 {
        private final ChatConnection connection;

        Republish(ChatConnection connection) {
            super(0);
            this.connection = connection;
        }

        @Override
        public Object invoke() {
            connection.publishSnapshot();
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Turns automatic room joins on or off; runs on the connection's thread. Turning them on while
     * connected starts the join of the desired room at once.
     */
    public final void applyAutoJoin(boolean enabled) {
        if (this.autoJoin == enabled) {
            return;
        }
        this.autoJoin = enabled;
        // Turning auto-join off cancels nothing: an attempt in flight continues, and a scheduled
        // JoinRetryTask rechecks autoJoin when it fires and then does nothing.
        if (enabled && this.state == AccountState.CONNECTED && !isTerminalForCurrentRoom()) {
            tryJoinRoom();
        }
    }
}
