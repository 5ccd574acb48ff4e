// Stand-in for Agora Chat's io.agora.chat.ChatRoomManager (native SDK; no registry serves it): joins and leaves the in-process rooms; callbacks on the main Looper.
package io.agora.chat;

import io.agora.ChatRoomChangeListener;
import io.agora.Error;
import io.agora.ValueCallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatRoomManager {
    private final ChatClient client;
    private final List<ChatRoomChangeListener> listeners = new CopyOnWriteArrayList<>();

    ChatRoomManager(ChatClient client) {
        this.client = client;
    }

    public void addChatRoomChangeListener(ChatRoomChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChatRoomListener(ChatRoomChangeListener listener) {
        listeners.remove(listener);
    }

    /** Joins the current user to the room, creating it when the service has none by that id. */
    public void joinChatRoom(String roomId, ValueCallBack<ChatRoom> callback) {
        String user = client.getCurrentUser();
        if (!client.isLoggedIn() || user == null) {
            client.post(() -> callback.onError(Error.USER_NOT_LOGIN, "User is not logged in"));
            return;
        }
        if (roomId == null || roomId.trim().isEmpty()) {
            client.post(() -> callback.onError(Error.CHATROOM_INVALID_ID, "invalid chat room id"));
            return;
        }
        ChatService service = ChatService.INSTANCE;
        service.join(roomId, user);
        ChatRoom room;
        synchronized (service) {
            room = service.room(roomId, true).snapshot();
        }
        client.post(() -> callback.onSuccess(room));
    }

    public void leaveChatRoom(String roomId) {
        String user = client.getCurrentUser();
        if (user != null && roomId != null) {
            ChatService.INSTANCE.leave(roomId, user);
        }
    }

    /** Another member joined a room: listeners hear it when the current user is in that room. */
    void memberJoined(String roomId, String participant) {
        String user = client.getCurrentUser();
        if (user == null || !ChatService.INSTANCE.isMember(roomId, user)) {
            return;
        }
        client.post(() -> {
            for (ChatRoomChangeListener listener : listeners) {
                listener.onMemberJoined(roomId, participant);
            }
        });
    }
}
