// Stand-in for Agora Chat's io.agora.chat.ConversationFilter (native SDK; no registry serves it).
package io.agora.chat;

public interface ConversationFilter {
    boolean filter(Conversation conversation);
}
