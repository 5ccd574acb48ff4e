// Stand-in for the Agora Chat service side (no SDK class has this name): the rooms, their members and the messages they hold, in process.
package io.agora.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ChatService {
    static final ChatService INSTANCE = new ChatService();

    static final class Room {
        final String id;
        final Set<String> members = new LinkedHashSet<>();
        final List<ChatMessage> messages = new ArrayList<>();

        Room(String id) {
            this.id = id;
        }

        ChatRoom snapshot() {
            return new ChatRoom(id, id, new ArrayList<>(members));
        }
    }

    private final Map<String, Room> rooms = new HashMap<>();

    private ChatService() {
    }

    /** Forgets every room, its members and its messages, as a fresh chat service holds none. */
    public static void clear() {
        synchronized (INSTANCE) {
            INSTANCE.rooms.clear();
        }
    }

    synchronized Room room(String id, boolean create) {
        Room room = rooms.get(id);
        if (room == null && create) {
            room = new Room(id);
            rooms.put(id, room);
        }
        return room;
    }

    /** Adds the user to the room; true when the user was not a member yet. */
    synchronized boolean join(String roomId, String user) {
        return room(roomId, true).members.add(user);
    }

    synchronized void leave(String roomId, String user) {
        Room room = rooms.get(roomId);
        if (room != null) {
            room.members.remove(user);
        }
    }

    synchronized void leaveAll(String user) {
        for (Room room : rooms.values()) {
            room.members.remove(user);
        }
    }

    synchronized boolean isMember(String roomId, String user) {
        Room room = rooms.get(roomId);
        return room != null && room.members.contains(user);
    }

    /** Stores the message in its room, the server's time stamp set. */
    synchronized void store(ChatMessage message) {
        message.setMsgTime(System.currentTimeMillis());
        room(message.getTo(), true).messages.add(message);
    }

    /**
     * A page of the room's messages before (UP) or after (DOWN) the message with id cursor, or from the
     * newest (UP) or oldest (DOWN) one when cursor is blank, oldest first. The next cursor is empty when
     * no message is left in that direction.
     */
    synchronized CursorResult<ChatMessage> page(String roomId, int pageSize, String cursor, Conversation.SearchDirection direction) {
        Room room = rooms.get(roomId);
        List<ChatMessage> all = room == null ? new ArrayList<>() : room.messages;
        int anchor = -1;
        if (cursor != null && !cursor.trim().isEmpty()) {
            for (int i = 0; i < all.size(); i++) {
                if (cursor.equals(all.get(i).getMsgId())) {
                    anchor = i;
                    break;
                }
            }
            if (anchor < 0) {
                return new CursorResult<>(new ArrayList<>(), "");
            }
        }
        int from;
        int to;
        boolean more;
        if (direction == Conversation.SearchDirection.DOWN) {
            from = anchor + 1;
            to = Math.min(all.size(), from + pageSize);
            more = to < all.size();
        } else {
            to = anchor < 0 ? all.size() : anchor;
            from = Math.max(0, to - pageSize);
            more = from > 0;
        }
        List<ChatMessage> data = new ArrayList<>(all.subList(from, to));
        String next = "";
        if (more && !data.isEmpty()) {
            next = (direction == Conversation.SearchDirection.DOWN ? data.get(data.size() - 1) : data.get(0)).getMsgId();
        }
        return new CursorResult<>(data, next);
    }
}
