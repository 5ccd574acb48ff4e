/*
 * Receives chat-room events from the SDK for one ChatRoomSession, tagged with the session
 * generation in force when the listener was made. Most callbacks only check their arguments for
 * null and otherwise do nothing. Only room destruction and removal from the room act: each builds
 * a task against the shared Clock store and runs it, but only while the session is not disposed
 * and its generation still equals the captured one. Once detach raises the session's counter, a
 * listener left over from an earlier registration goes quiet.
 */
package app.chat;

import io.agora.ChatRoomChangeListener;
import events.Clock;
import intrinsics.Intrinsics;
import sdk.runtime.UiTask;

import java.util.List;

public final class ChatRoomEventListener implements ChatRoomChangeListener {
    public final ChatRoomSession session;
    /**
     * Session generation captured at construction; each event that acts compares it with
     * session.generation and is dropped on a mismatch.
     */
    public final long generation;
    /**
     * Shared store handed to every task this listener builds, so the work of both acting events
     * reaches the same target.
     */
    public final Clock store;

    public ChatRoomEventListener(ChatRoomSession session, long generation, Clock store) {
        this.session = session;
        this.generation = generation;
        this.store = store;
    }

    @Override
    public final void onAdminAdded(String chatRoomId, String admin) {
        Intrinsics.checkParameter(chatRoomId, "chatRoomId");
        Intrinsics.checkParameter(admin, "admin");
    }

    @Override
    public final void onAdminRemoved(String chatRoomId, String admin) {
        Intrinsics.checkParameter(chatRoomId, "chatRoomId");
        Intrinsics.checkParameter(admin, "admin");
    }

    @Override
    public final void onAllMemberMuteStateChanged(String chatRoomId, boolean isAllMuted) {
        Intrinsics.checkParameter(chatRoomId, "chatRoomId");
    }

    @Override
    public final void onAnnouncementChanged(String chatRoomId, String announcement) {
        Intrinsics.checkParameter(chatRoomId, "chatRoomId");
        Intrinsics.checkParameter(announcement, "announcement");
    }

    @Override
    public final void onChatRoomDestroyed(String roomId, String roomName) {
        Intrinsics.checkParameter(roomId, "roomId");
        Intrinsics.checkParameter(roomName, "roomName");
        // The task is built before the guard, so a stale or post-dispose event still constructs it
        // but never invokes it.
        UiTask task = new UiTask(store, 5, roomId);
        if (!session.disposed.get() && generation == session.generation) {
            task.invoke();
        }
    }

    @Override
    public final void onMemberExited(String roomId, String roomName, String participant) {
        Intrinsics.checkParameter(roomId, "roomId");
        Intrinsics.checkParameter(roomName, "roomName");
        Intrinsics.checkParameter(participant, "participant");
    }

    @Override
    public final void onMuteListAdded(String chatRoomId, List mutes, long expireTime) {
        Intrinsics.checkParameter(chatRoomId, "chatRoomId");
        Intrinsics.checkParameter(mutes, "mutes");
    }

    @Override
    public final void onMuteListRemoved(String chatRoomId, List mutes) {
        Intrinsics.checkParameter(chatRoomId, "chatRoomId");
        Intrinsics.checkParameter(mutes, "mutes");
    }

    @Override
    public final void onOwnerChanged(String chatRoomId, String newOwner, String oldOwner) {
        Intrinsics.checkParameter(chatRoomId, "chatRoomId");
        Intrinsics.checkParameter(newOwner, "newOwner");
        Intrinsics.checkParameter(oldOwner, "oldOwner");
    }

    @Override
    public final void onRemovedFromChatRoom(int reason, String roomId, String roomName, String participant) {
        Intrinsics.checkParameter(roomId, "roomId");
        Intrinsics.checkParameter(roomName, "roomName");
        Intrinsics.checkParameter(participant, "participant");
        // Same guard as room destruction; the SDK's reason code is passed to the task unchanged,
        // together with the room id.
        RoomTask task = new RoomTask(store, roomId, reason, 2);
        if (!session.disposed.get() && generation == session.generation) {
            task.invoke();
        }
    }

    @Override
    public final void onWhiteListAdded(String chatRoomId, List whitelist) {
        Intrinsics.checkParameter(chatRoomId, "chatRoomId");
        Intrinsics.checkParameter(whitelist, "whitelist");
    }

    @Override
    public final void onWhiteListRemoved(String chatRoomId, List whitelist) {
        Intrinsics.checkParameter(chatRoomId, "chatRoomId");
        Intrinsics.checkParameter(whitelist, "whitelist");
    }
}
