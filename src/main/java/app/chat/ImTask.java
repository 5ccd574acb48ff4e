package app.chat;

import sdk.runtime.SdkRuntime;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import live.events.OnEventListener;
import live.feed.LiveFeedController;
import live.feed.LiveRoom;
import live.rtc.RtcController;
import live.rtc.RtcEngineAction;

import java.util.ArrayList;
import java.util.Set;

/**
 * Kinds 0 and 1 handle login failure codes for a ChatConnection. Any other kind selects a room in
 * a LiveFeedController by index.
 */
public final class ImTask extends Lambda implements Function0 {
    public final int kind;
    public final int code;
    public final Object target;

    public ImTask(Object target, int code, int kind) {
        super(0);
        this.kind = kind;
        this.target = target;
        this.code = code;
    }

    @Override
    public final Object invoke() {
        int k = kind;
        Unit unit = Unit.INSTANCE;
        int c = code;
        Object t = target;
        switch (k) {
            case 0: {
                ChatConnection self = (ChatConnection) t;
                if (self.credentials == null || self.state == AccountState.TERMINAL) {
                    return unit;
                }
                // 104 and 108 are recorded as TOKEN errors. The account is disconnected with
                // loginPending false, and loginCallback is told TRUE.
                if (c == 104 || c == 108) {
                    self.nextSession(true);
                    self.loginPending = false;
                    self.state = AccountState.DISCONNECTED;
                    self.joinedRoomId = null;
                    self.restoreRoomState();
                    if (!self.isTerminalForCurrentRoom()) {
                        self.setError(c, ErrorKind.TOKEN, true);
                    }
                    self.publishSnapshot();
                    SnapshotHandler snapHandler = self.loginCallback;
                    if (snapHandler != null) snapHandler.invoke(Boolean.TRUE);
                    return unit;
                }
                // Codes outside TERMINAL_CODES are recorded as TRANSIENT. The account is
                // disconnected with loginPending true, and loginCallback is not called. Codes in
                // the set terminate the account.
                if (!ChatConnection.TERMINAL_CODES.contains(c)) {
                    self.nextSession(true);
                    self.loginPending = true;
                    self.state = AccountState.DISCONNECTED;
                    self.joinedRoomId = null;
                    self.restoreRoomState();
                    if (!self.isTerminalForCurrentRoom()) {
                        self.setError(c, ErrorKind.TRANSIENT, true);
                    }
                    self.publishSnapshot();
                    return unit;
                }
                self.terminate(c, false);
                return unit;
            }
            case 1: {
                ChatConnection self = (ChatConnection) t;
                Set terminalCodes = ChatConnection.TERMINAL_CODES;
                // Terminates with the code whether or not it is in TERMINAL_CODES.
                self.terminate(c, false);
                return unit;
            }
            default: {
                LiveFeedController feed = (LiveFeedController) t;
                ArrayList rooms = feed.rooms;
                int idx = c;
                // An index outside rooms, including a negative one, is ignored.
                if (idx >= 0 && idx < rooms.size()) {
                    LiveRoom room = (LiveRoom) rooms.get(idx);
                    feed.moveToIndex(idx);
                    feed.ensurePreview(room);
                    OnEventListener recommendListener = feed.recommendListener;
                    if (recommendListener != null) {
                        recommendListener.dispatch(room, idx);
                    }
                    SdkRuntime runtime = SdkRuntime.INSTANCE;
                    RtcController rtc = SdkRuntime.getRtc();
                    rtc.runOnMain(new RtcEngineAction(5, rtc));
                    return unit;
                }
                return unit;
            }
        }
    }
}
