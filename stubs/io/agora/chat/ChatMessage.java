// Stand-in for Agora Chat's io.agora.chat.ChatMessage (native SDK; no registry serves it).
package io.agora.chat;

import android.os.Parcel;
import android.os.Parcelable;

import io.agora.CallBack;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class ChatMessage implements Parcelable {
    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis() * 1000L);

    private String msgId;
    private String from;
    private String to;
    private long msgTime;
    private ChatType chatType = ChatType.Chat;
    private Direct direct;
    private Status status = Status.CREATE;
    private MessageBody body;
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private CallBack messageStatusCallback;

    public enum ChatType {
        Chat,
        GroupChat,
        ChatRoom
    }

    public enum Direct {
        SEND,
        RECEIVE
    }

    public enum Type {
        TXT,
        IMAGE,
        VIDEO,
        LOCATION,
        VOICE,
        FILE,
        CMD,
        CUSTOM,
        COMBINE
    }

    public enum Status {
        SUCCESS,
        FAIL,
        INPROGRESS,
        CREATE
    }

    ChatMessage(Direct direct) {
        this.direct = direct;
        this.msgId = Long.toString(NEXT_ID.incrementAndGet());
        this.msgTime = System.currentTimeMillis();
    }

    /** A message to send, from the current user. */
    public static ChatMessage createSendMessage(Type type) {
        // This stub ignores the type argument, so the message keeps no type of its own; the SDK
        // creates a message of the requested type, while here getType works the type out from the
        // body instead.
        ChatMessage message = new ChatMessage(Direct.SEND);
        message.from = ChatClient.getInstance().getCurrentUser();
        return message;
    }

    public static ChatMessage createTextSendMessage(String content, String username) {
        ChatMessage message = createSendMessage(Type.TXT);
        message.body = new TextMessageBody(content);
        message.to = username;
        return message;
    }

    /** A copy as a receiver sees it. */
    ChatMessage copy(Direct direct) {
        ChatMessage copy = new ChatMessage(direct);
        copy.msgId = msgId;
        copy.from = from;
        copy.to = to;
        copy.msgTime = msgTime;
        copy.chatType = chatType;
        copy.status = Status.SUCCESS;
        copy.body = body;
        copy.attributes.putAll(attributes);
        return copy;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    public MessageBody getBody() {
        return body;
    }

    public void setBody(MessageBody body) {
        this.body = body;
    }

    public Type getType() {
        // Any other body, and a null body, gives TXT in this stub, whereas the SDK reports the
        // type the message was created with.
        if (body instanceof TextMessageBody) {
            return Type.TXT;
        } else if (body instanceof ImageMessageBody) {
            return Type.IMAGE;
        } else if (body instanceof CustomMessageBody) {
            return Type.CUSTOM;
        }
        return Type.TXT;
    }

    /** The room or group id for room and group messages; the other party for one-to-one messages. */
    public String conversationId() {
        if (chatType != ChatType.Chat) {
            return to;
        }
        return direct == Direct.SEND ? to : from;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, int value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, long value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    /** The String attribute under key, or defaultValue when absent or not a String. */
    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public Map<String, Object> ext() {
        return new LinkedHashMap<>(attributes);
    }

    public void setMessageStatusCallback(CallBack callback) {
        this.messageStatusCallback = callback;
    }

    CallBack messageStatusCallback() {
        return messageStatusCallback;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the message's id, parties, time and chat type, as far as the stand-in keeps them. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeLong(msgTime);
        dest.writeString(chatType.name());
    }
}
