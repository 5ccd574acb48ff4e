/*
 * Maps ChatMessage.ChatType constants to switch case numbers: ChatRoom to 1, Chat to 2, and every
 * other type to 0. Each slot is filled in its own try block, so a constant missing from the SDK at
 * runtime leaves its slot at 0 instead of failing class initialization.
 */
package app.chat;

import io.agora.chat.ChatMessage;

public abstract class ChatTypeMapping {
    // Ordinal lookup table for switches over ChatMessage.ChatType.
    public static final int[] $SwitchMap$io$agora$chat$ChatMessage$ChatType;

    static {
        int[] ordinals = new int[ChatMessage.ChatType.values().length];
        try {
            ordinals[ChatMessage.ChatType.ChatRoom.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ChatMessage.ChatType.Chat.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$agora$chat$ChatMessage$ChatType = ordinals;
    }
}
