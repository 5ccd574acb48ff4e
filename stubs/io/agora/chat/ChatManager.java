// Stand-in for Agora Chat's io.agora.chat.ChatManager (native SDK; no registry serves it): sends into the in-process rooms and fetches their history; callbacks on the main Looper.
package io.agora.chat;

import io.agora.CallBack;
import io.agora.Error;
import io.agora.MessageListener;
import io.agora.ValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatManager {
    private final ChatClient client;
    private final List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();

    ChatManager(ChatClient client) {
        this.client = client;
    }

    public void addMessageListener(MessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(MessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * Sends the message. A message from the current user needs a log-in and, for a room, membership;
     * it reaches no listener of its own. A message whose from is another user id is that member
     * sending: it joins the room if needed. A room or group message is kept in the room's history and
     * reaches the message listeners when the current user is a member; a one-to-one message reaches
     * them when it is addressed to the current user. The status callback gets the outcome.
     */
    public void sendMessage(ChatMessage message) {
        String currentUser = client.getCurrentUser();
        String from = message.getFrom();
        if (from == null || from.isEmpty()) {
            from = currentUser;
            message.setFrom(from);
        }
        boolean own = from != null && from.equals(currentUser);
        CallBack status = message.messageStatusCallback();
        if (own && !client.isLoggedIn()) {
            fail(message, status, Error.USER_NOT_LOGIN, "User is not logged in");
            return;
        }
        if (from == null || message.getTo() == null || message.getTo().isEmpty() || message.getBody() == null) {
            fail(message, status, Error.MESSAGE_INVALID, "invalid message");
            return;
        }
        ChatService service = ChatService.INSTANCE;
        String to = message.getTo();
        boolean deliver;
        if (message.getChatType() == ChatMessage.ChatType.Chat) {
            deliver = !own && to.equals(currentUser) && client.isLoggedIn();
            message.setMsgTime(System.currentTimeMillis());
        } else {
            if (own && !service.isMember(to, from)) {
                fail(message, status, Error.CHATROOM_NOT_JOINED, "You are not in the chat room " + to);
                return;
            }
            if (!own && service.join(to, from)) {
                client.chatroomManager().memberJoined(to, from);
            }
            service.store(message);
            deliver = !own && currentUser != null && client.isLoggedIn() && service.isMember(to, currentUser);
        }
        message.setStatus(ChatMessage.Status.SUCCESS);
        if (status != null) {
            client.post(status::onSuccess);
        }
        if (deliver) {
            List<ChatMessage> received = Collections.singletonList(message.copy(ChatMessage.Direct.RECEIVE));
            client.post(() -> {
                for (MessageListener listener : messageListeners) {
                    listener.onMessageReceived(received);
                }
            });
        }
    }

    private void fail(ChatMessage message, CallBack status, int code, String error) {
        message.setStatus(ChatMessage.Status.FAIL);
        if (status != null) {
            client.post(() -> status.onError(code, error));
        }
    }

    /** One page of the conversation's messages held by the service; see ChatService.page. */
    public void asyncFetchHistoryMessages(String conversationId, Conversation.ConversationType type, int pageSize, String startMsgId,
                                          FetchMessageOption option, ValueCallBack<CursorResult<ChatMessage>> callBack) {
        if (!client.isLoggedIn()) {
            client.post(() -> callBack.onError(Error.USER_NOT_LOGIN, "User is not logged in"));
            return;
        }
        if (conversationId == null || conversationId.isEmpty() || pageSize <= 0 || pageSize > 50) {
            client.post(() -> callBack.onError(Error.INVALID_PARAM, "invalid parameter"));
            return;
        }
        Conversation.SearchDirection direction = option != null ? option.getDirection() : Conversation.SearchDirection.UP;
        CursorResult<ChatMessage> page = ChatService.INSTANCE.page(conversationId, pageSize, startMsgId, direction);
        String currentUser = client.getCurrentUser();
        List<ChatMessage> data = new ArrayList<>();
        for (ChatMessage message : page.getData()) {
            boolean own = message.getFrom() != null && message.getFrom().equals(currentUser);
            data.add(message.copy(own ? ChatMessage.Direct.SEND : ChatMessage.Direct.RECEIVE));
        }
        CursorResult<ChatMessage> result = new CursorResult<>(data, page.getCursor());
        client.post(() -> callBack.onSuccess(result));
    }

    // Bodies of deferred SDK calls. The stand-in keeps no local conversations, read receipts, marks,
    // pins or translations, so those calls succeed with nothing to change and fetches answer empty.

    public static void a(ChatManager manager, String conversationId, CallBack callBack) {
        callBack.onSuccess();
    }

    public static void b(ChatManager manager, String first, String second, CallBack callBack) {
        callBack.onSuccess();
    }

    public static void c(ChatManager manager, List conversationIds, Conversation.EMMarkType mark, CallBack callBack) {
        callBack.onSuccess();
    }

    public static void e(ChatManager manager, String conversationId, boolean flag, CallBack callBack) {
        callBack.onSuccess();
    }

    public static void f(ChatManager manager, String key, ConversationFilter filter, ValueCallBack callBack) {
        callBack.onSuccess(new ArrayList<>());
    }

    public static void g(ChatManager manager, String conversationId, CallBack callBack) {
        callBack.onSuccess();
    }

    public static void h(ChatManager manager, CustomConversationFilter filter, boolean flag, ValueCallBack callBack) {
        callBack.onSuccess(new ArrayList<>());
    }

    public static void i(ChatManager manager, List conversationIds, Conversation.EMMarkType mark, CallBack callBack) {
        callBack.onSuccess();
    }

    public static void k(ChatManager manager, int limit, String cursor, ValueCallBack callBack) {
        callBack.onSuccess(new CursorResult<>());
    }

    public static void l(ChatManager manager, String first, String second, CallBack callBack) {
        callBack.onSuccess();
    }

    public static void m(ChatManager manager, String conversationId, ValueCallBack callBack) {
        callBack.onSuccess(new ArrayList<>());
    }

    public static void n(ChatManager manager, int limit, String cursor, ValueCallBack callBack) {
        callBack.onSuccess(new CursorResult<>());
    }

    public static void o(ChatManager manager, ValueCallBack callBack, String first, String second, String third, int limit) {
        callBack.onSuccess(new CursorResult<>());
    }

    public static void p(ChatManager manager, ChatMessage message, ValueCallBack callBack) {
        callBack.onSuccess(message);
    }

    public static void q(ChatManager manager, ValueCallBack callBack) {
        callBack.onSuccess(new ArrayList<>());
    }
}
