// Stand-in for Agora Chat's io.agora.chat.MessageBody (native SDK; no registry serves it).
package io.agora.chat;

public abstract class MessageBody {
}
