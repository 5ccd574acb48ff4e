/*
 * Handles two kinds of callback for an ImManager. Kind 0 takes a Boolean saying whether the token
 * has already expired, logs the matching message, and in both cases submits a refresh request to
 * the pending room sink. Any other kind takes a connection Snapshot. For a joined room it starts a
 * history fetch at most once per room id and room generation, tracked in workQueue under its lock.
 * It then always publishes a RoomState built from the snapshot as a ChatEvent on the message
 * queue.
 */
package app.chat;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import intrinsics.Intrinsics;
import kotlin.Unit;
import app.bundle.DispatchHolder;
import events.ChatEvent;

public final class SnapshotHandler extends Lambda implements Function1 {
    public final int kind;
    public final ImManager owner;

    public SnapshotHandler(ImManager owner, int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object param1) {
        Boolean isExpired;
        switch (kind) {
            case 0: {
                isExpired = (Boolean) param1;
                String message = isExpired.booleanValue() ? "token expired; requesting fresh credentials" : "token will expire";
                ImManager.logDebug(message);
                ImManager owner = this.owner;
                owner.eventQueue.submit(owner.pendingRoom, TokenEvent.REFRESH_REQUESTED);
                return Unit.INSTANCE;
            }
            default: {
                Snapshot snapshot = (Snapshot) param1;
                Intrinsics.checkParameter(snapshot, "snapshot");

                // Fetch history once per joined room and room generation.
                fetchHistory: {
                    if (snapshot.roomState == RoomState2.JOINED) {
                        String targetRoom = snapshot.joinedRoomId;
                        if (targetRoom != null) {
                            DispatchHolder queue = this.owner.workQueue;
                            long currentGeneration = snapshot.roomGeneration;
                            synchronized (queue) {
                                // primary and secondary hold the last room id and generation
                                // fetched; a match on both skips the fetch for this snapshot.
                                if (targetRoom.equals((String) queue.primary)) {
                                    Long prevGen = (Long) queue.secondary;
                                    if (prevGen != null && currentGeneration == prevGen.longValue()) {
                                        break fetchHistory;
                                    }
                                }
                                // The pair is recorded inside the lock before the fetch starts, so
                                // a concurrent snapshot for the same room and generation sees it
                                // and skips.
                                queue.primary = targetRoom;
                                queue.secondary = currentGeneration;
                            }

                            ChatRoomSession session = this.owner.loginState;
                            long fetchGeneration = snapshot.roomGeneration;
                            TaskBuffer queueScheduler = session.scheduler;
                            FetchHistoryTask fetchTask = new FetchHistoryTask(session, targetRoom, fetchGeneration, session.owner);

                            // A null result from runGuarded is logged as a disposed session; the
                            // pair stays recorded, so the same room and generation are not fetched
                            // again.
                            if (queueScheduler.runGuarded(fetchTask) == null) {
                                ImManager.logWarning("historyMessages skipped room=" + targetRoom + " disposed=true");
                            }
                        }
                    }
                }

                // Published whether or not a fetch started, so every snapshot produces a RoomState
                // event.
                RoomState roomState = ImManager.snapshotOf(snapshot);
                ImManager owner = this.owner;
                owner.messageQueue.submit(owner.retrySink, new ChatEvent(0, roomState));
                return Unit.INSTANCE;
            }
        }
    }
}
