// Stand-in for Agora Chat's io.agora.MessageListener (native SDK; no registry serves it).
package io.agora;

import io.agora.chat.ChatMessage;

import java.util.List;

public interface MessageListener {
    void onMessageReceived(List<ChatMessage> messages);

    void onCmdMessageReceived(List<ChatMessage> messages);
}
