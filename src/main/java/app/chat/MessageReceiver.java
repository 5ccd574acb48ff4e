/*
 * Receives batches of Agora chat messages and routes incoming ones through the shared ImManager.
 * Command messages are only passed to the manager's logMessages. Chat room messages go straight to
 * dispatchMessage. One-to-one messages are flattened into a map of id, sender, recipient, content,
 * numeric type, ownership flag and time, then submitted as a ChatEvent of kind 1 to the manager's
 * message queue with its fallback sink. Other chat types are ignored.
 */
package app.chat;

import collections.CollectionJoiner;
import collections.EmptyMaps;
import collections.MapUtil;
import kotlin.Pair;
import events.ChatEvent;
import io.agora.MessageListener;
import io.agora.chat.ChatMessage;
import io.agora.chat.ImageMessageBody;
import io.agora.chat.MessageBody;
import io.agora.chat.TextMessageBody;
import text.IntParser;
import text.StringUtils;

import java.util.List;
import java.util.Map;

public final class MessageReceiver implements MessageListener {
    public final ImManager handler;

    public MessageReceiver(ImManager manager) {
        this.handler = manager;
    }

    @Override
    public void onCmdMessageReceived(List<ChatMessage> messages) {
        ImManager.logMessages(handler, "onCmdMessageReceived", messages);
    }

    @Override
    public void onMessageReceived(List<ChatMessage> messages) {
        // Null or empty batches return before logging, so nothing is logged for them.
        if (messages == null || messages.isEmpty()) return;
        ImManager.logMessages(handler, "onMessageReceived", messages);
        for (ChatMessage message : messages) {
            // Messages whose direction is SEND are skipped, so only received messages are routed.
            if (message.direct() == ChatMessage.Direct.SEND) continue;
            ChatMessage.ChatType chatType = message.getChatType();
            if (chatType == null) continue;
            switch (chatType) {
                case ChatRoom:
                    // Chat room messages are passed with null extras and false; the mapping below
                    // applies only to one-to-one chats.
                    handler.dispatchMessage(message, null, null, false);
                    break;
                case Chat: {
                    ImManager manager = handler;
                    Map<String, Object> ext = message.ext();
                    if (ext == null) ext = EmptyMaps.EMPTY;
                    MessageBody body = message.getBody();
                    // msg_type wins; msgType is read only when msg_type is absent or maps to null.
                    Object typeSource = ext.get("msg_type");
                    if (typeSource == null) typeSource = ext.get("msgType");
                    int msgTypeVal;
                    if (typeSource instanceof Number) {
                        msgTypeVal = ((Number) typeSource).intValue();
                    } else if (typeSource instanceof String) {
                        Integer parsed = IntParser.parse((String) typeSource);
                        // If IntParser returns null, type 1 is used, so "3" gives 3 and an
                        // unparsable string gives 1. A value that is neither number nor string,
                        // such as a Boolean, takes the body-based default below.
                        msgTypeVal = parsed != null ? parsed : 1;
                    } else {
                        // Without a type in ext, text bodies count as type 1, everything else as type 2
                        msgTypeVal = (body instanceof TextMessageBody) ? 1 : 2;
                    }
                    String content;
                    if (body instanceof TextMessageBody) {
                        String msg = ((TextMessageBody) body).getMessage();
                        content = msg != null ? StringUtils.trim(msg).toString() : "";
                    } else if (body instanceof ImageMessageBody) {
                        // Image content prefers the trimmed remote URL, then the trimmed thumbnail
                        // URL, then text extracted from ext. For example, a remote URL of only
                        // spaces trims to empty, so the thumbnail is tried.
                        ImageMessageBody imageBody = (ImageMessageBody) body;
                        String remote = imageBody.getRemoteUrl();
                        String resolved = remote != null ? StringUtils.trim(remote).toString() : null;
                        if (resolved == null) resolved = "";
                        if (StringUtils.isEmpty(resolved)) {
                            String thumb = imageBody.getThumbnailUrl();
                            resolved = thumb != null ? StringUtils.trim(thumb).toString() : "";
                        }
                        content = StringUtils.isEmpty(resolved) ? ImManager.extractContent(ext) : resolved;
                    } else {
                        content = ImManager.extractContent(ext);
                    }
                    // Logs only presence flags and ext key names, not the URLs or content
                    // themselves.
                    if (body instanceof ImageMessageBody) {
                        ImageMessageBody imageBody = (ImageMessageBody) body;
                        ImManager.logDebug("private image mapped id=" + message.getMsgId()
                                + " contentPresent=" + !StringUtils.isEmpty(content)
                                + " remoteUrlPresent=" + (imageBody.getRemoteUrl() != null && !StringUtils.isEmpty(imageBody.getRemoteUrl()))
                                + " thumbnailUrlPresent=" + (imageBody.getThumbnailUrl() != null && !StringUtils.isEmpty(imageBody.getThumbnailUrl()))
                                + " extKeys=" + CollectionJoiner.join(ext.keySet()));
                    }
                    String fromId = message.getFrom();
                    // A null sender or recipient becomes an empty string, so neither the map nor
                    // the isMine comparison receives null for them.
                    if (fromId == null) fromId = "";
                    String to = message.getTo();
                    String toId = to != null ? to : "";
                    // isMine is true only when the sender equals the user id in the chat client's
                    // snapshot.
                    Map<String, Object> mapped = MapUtil.mapOf(new Pair("id", message.getMsgId()), new Pair("fromUserId", fromId), new Pair("toUserId", toId), new Pair("content", content), new Pair("msgType", msgTypeVal), new Pair("isMine", fromId.equals(manager.chatClient.snapshot.userId)), new Pair("createdAt", message.getMsgTime()));
                    manager.messageQueue.submit(manager.fallbackSink, new ChatEvent(1, mapped));
                    break;
                }
                default:
                    break;
            }
        }
    }
}
