/*
 * A lambda with four jobs picked by kind. Kind 0 applies a join result code to an ActiveJoin, and
 * kind 1 applies a room notice code to a room id. Kind 2 reschedules a kind 1 task on a Clock, and
 * the default kind answers a LiveRoomCoordinator generation check. In both join paths, codes 0 and
 * 701 count as success. The join paths compare the join against the connection's joinAttempt,
 * sessionId, roomSeq and roomId to tell current results from outdated ones.
 */
package app.chat;

import events.Clock;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RoomTask extends Lambda implements Function0 {
    public final int kind;
    public final int code;

    public final Object owner;
    public final Object payload;

    public RoomTask(Object owner, String payload, int code, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.code = code;
        this.payload = payload;
    }

    /**
     * Builds the kind 1 task that applies code to room.
     */
    public RoomTask(String room, ChatConnection chatConnection, int code) {
        super(0);
        kind = 1;
        owner = chatConnection;
        payload = room;
        this.code = code;
    }

    /**
     * Builds the kind 0 task that applies the join result code to join.
     */
    public RoomTask(ChatConnection chatConnection, ActiveJoin join, int code) {
        super(0);
        kind = 0;
        owner = chatConnection;
        payload = join;
        this.code = code;
    }

    public final Object invoke() {
        switch (kind) {
            case 0: {
                ChatConnection conn = (ChatConnection) owner;
                ActiveJoin join = (ActiveJoin) payload;
                String room = join.room;
                // The result belongs to the join in flight only if it equals joinAttempt. Clearing
                // joinAttempt then means a second result for the same join falls into the
                // unmatched branch.
                if (Intrinsics.areEqual(conn.joinAttempt, join)) {
                    conn.joinAttempt = null;
                    // The join is current only if the session epoch, room generation and room all
                    // still match; a join started before a session or room change fails this test.
                    if (join.epoch == conn.sessionId && join.generation == conn.roomSeq && Intrinsics.areEqual(room, conn.roomId)) {
                        // 701 is handled exactly like 0: the room becomes previousRoomId and the
                        // joined room, retries reset to zero, and the state becomes JOINED.
                        if (code == 0 || code == 701) {
                            conn.previousRoomId = room;
                            conn.joinedRoomId = room;
                            conn.roomRetryAttempts = 0;
                            conn.clearJoinError();
                            conn.roomState = RoomState2.JOINED;
                            conn.publishSnapshot();
                        } else {
                            // Any other code on a current join is handed to onJoinFailed together
                            // with the join.
                            conn.onJoinFailed(join, code);
                        }
                    } else {
                        // An outdated join that succeeded is left if its room is no longer wanted,
                        // or kept as previousRoomId if it still is. onAccountChanged then runs for
                        // every outdated result, whether it succeeded or not.
                        if (code == 0 || code == 701) {
                            if (!Intrinsics.areEqual(conn.roomId, room)) {
                                conn.leaveRoom(room);
                            } else {
                                conn.previousRoomId = room;
                            }
                        }
                        conn.onAccountChanged();
                    }
                } else {
                    // Results for joins other than the one in flight matter only on success;
                    // failures are dropped.
                    if (!(code == 0 || code == 701)) {
                        return Unit.INSTANCE;
                    }
                    // If conn.isTerminalForCurrentRoom() or conn.roomId != room
                    if (conn.isTerminalForCurrentRoom() || !Intrinsics.areEqual(conn.roomId, room)) {
                        conn.leaveRoom(room);
                        return Unit.INSTANCE;
                    }
                    conn.previousRoomId = room;
                    ActiveJoin currentJoin = conn.joinAttempt;
                    String joinRoom = currentJoin != null ? currentJoin.room : null;
                    // The room is adopted as joined only when no in-flight join targets it and it
                    // is not already joined. Adopting it also bumps joinTaskSeq and clears
                    // joinRetryPending.
                    if (!Intrinsics.areEqual(joinRoom, room) && !Intrinsics.areEqual(conn.joinedRoomId, room)) {
                        conn.joinedRoomId = room;
                        conn.roomRetryAttempts = 0;
                        conn.joinTaskSeq++;
                        conn.joinRetryPending = false;
                        conn.clearJoinError();
                        conn.roomState = RoomState2.JOINED;
                        conn.publishSnapshot();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ChatConnection conn = (ChatConnection) owner;
                String room = (String) payload;
                // Notices for any room other than the currently wanted one are ignored.
                if (Intrinsics.areEqual(room, conn.roomId)) {
                    conn.joinedRoomId = null;
                    if (Intrinsics.areEqual(conn.previousRoomId, room)) {
                        conn.previousRoomId = null;
                    }
                    // Code 2 sends a non-terminal room back to WAITING_FOR_ACCOUNT and rejoins at
                    // once if autoJoin is on and the account is CONNECTED. Any other code makes
                    // the room terminal with -4.
                    if (code == 2) {
                        if (!conn.isTerminalForCurrentRoom()) {
                            conn.roomState = RoomState2.WAITING_FOR_ACCOUNT;
                            conn.clearJoinError();
                            conn.publishSnapshot();
                            if (conn.autoJoin && conn.state == AccountState.CONNECTED) {
                                conn.tryJoinRoom();
                            }
                        }
                    } else {
                        conn.failRoomTerminal(-4);
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Clock clk = (Clock) owner;
                // Kind 2 does no room work itself; it schedules a kind 1 task on the clock for the
                // clock's owner connection, with the same room and code.
                clk.schedule(new RoomTask((String) payload, (ChatConnection) clk.owner, code));
                return Unit.INSTANCE;
            }
            default: {
                app.liveroom.LiveRoomCoordinator coord = (app.liveroom.LiveRoomCoordinator) owner;
                // The default kind returns isCurrentGeneration(code, payload) from the coordinator
                // instead of Unit.
                return coord.isCurrentGeneration(code, (String) payload);
            }
        }
    }
}
