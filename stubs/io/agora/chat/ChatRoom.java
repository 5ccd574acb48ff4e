// Stand-in for Agora Chat's io.agora.chat.ChatRoom (native SDK; no registry serves it).
package io.agora.chat;

import java.util.ArrayList;
import java.util.List;

public class ChatRoom {
    private final String id;
    private final String name;
    private final List<String> members;

    ChatRoom(String id, String name, List<String> members) {
        this.id = id;
        this.name = name;
        this.members = members;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getMemberCount() {
        return members.size();
    }

    public List<String> getMemberList() {
        return new ArrayList<>(members);
    }
}
