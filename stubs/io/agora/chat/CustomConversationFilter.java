// Stand-in for Agora Chat's io.agora.chat.CustomConversationFilter (native SDK; no registry serves it).
package io.agora.chat;

public interface CustomConversationFilter {
    boolean filter(Conversation conversation);
}
