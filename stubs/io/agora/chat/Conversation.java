// Stand-in for Agora Chat's io.agora.chat.Conversation (native SDK; no registry serves it): its nested types.
package io.agora.chat;

/**
 * Unlike the SDK's Conversation, which also holds messages and unread counts, this keeps only id
 * and type.
 */
public class Conversation {
    private final String conversationId;
    private final ConversationType type;

    Conversation(String conversationId, ConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    public String conversationId() {
        return conversationId;
    }

    public ConversationType getType() {
        return type;
    }

    public enum ConversationType {
        Chat,
        GroupChat,
        ChatRoom
    }

    public enum SearchDirection {
        UP,
        DOWN
    }

    public enum EMMarkType {
        MARK_0, MARK_1, MARK_2, MARK_3, MARK_4, MARK_5, MARK_6, MARK_7, MARK_8, MARK_9,
        MARK_10, MARK_11, MARK_12, MARK_13, MARK_14, MARK_15, MARK_16, MARK_17, MARK_18, MARK_19
    }
}
