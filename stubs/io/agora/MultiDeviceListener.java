// Stand-in for Agora Chat's io.agora.MultiDeviceListener (native SDK; no registry serves it), reduced to the events ChatClient.MyMultiDeviceListener forwards.
package io.agora;

import io.agora.chat.Conversation;

import java.util.List;

public interface MultiDeviceListener {
    default void onGroupEvent(int event, String target, List<String> usernames) {
    }

    default void onConversationEvent(int event, String conversationId, Conversation.ConversationType type) {
    }
}
