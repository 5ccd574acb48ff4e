// Stand-in for Agora Chat's io.agora.chat.ChatClient (native SDK; no registry serves it): log-in state and listeners in process; callbacks on the main Looper.
package io.agora.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.agora.CallBack;
import io.agora.ConnectionListener;
import io.agora.Error;
import io.agora.MultiDeviceListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final List<MultiDeviceListener> multiDeviceListeners = new CopyOnWriteArrayList<>();
    private final ChatManager chatManager = new ChatManager(this);
    private final ChatRoomManager chatRoomManager = new ChatRoomManager(this);
    private final GroupManager groupManager = new GroupManager();
    private final PushManager pushManager = new PushManager();
    private final ContactManager contactManager = new ContactManager();
    private final ChatThreadManager chatThreadManager = new ChatThreadManager();
    private Context context;
    private ChatOptions options;
    private String currentUser;
    private String token;
    private boolean loggedIn;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    /** Only the first call counts, as in the SDK. */
    public synchronized void init(Context context, ChatOptions options) {
        if (this.options != null) {
            return;
        }
        this.context = context != null ? context.getApplicationContext() : null;
        this.options = options != null ? options : new ChatOptions();
    }

    public synchronized boolean isSdkInited() {
        return options != null;
    }

    /**
     * Logs the user in with the token. Fails when the SDK is not initialized or has no app key, when
     * the user or token is blank, or when a user is already logged in. On success connection listeners
     * get onConnected, then the callback onSuccess.
     */
    public void loginWithToken(String username, String token, CallBack callback) {
        int code;
        String error;
        synchronized (this) {
            if (options == null) {
                code = Error.GENERAL_ERROR;
                error = "SDK is not initialized";
            } else if (options.getAppKey() == null || options.getAppKey().trim().isEmpty()) {
                code = Error.INVALID_APP_KEY;
                error = "invalid app key";
            } else if (username == null || username.trim().isEmpty()) {
                code = Error.INVALID_USER_NAME;
                error = "invalid user name";
            } else if (token == null || token.trim().isEmpty()) {
                code = Error.INVALID_TOKEN;
                error = "invalid token";
            } else if (loggedIn) {
                code = Error.USER_ALREADY_LOGIN;
                error = "The user is already logged in";
            } else {
                code = Error.EM_NO_ERROR;
                error = null;
                currentUser = username;
                this.token = token;
                loggedIn = true;
            }
        }
        if (code != Error.EM_NO_ERROR) {
            if (callback != null) {
                post(() -> callback.onError(code, error));
            }
            return;
        }
        post(() -> {
            for (ConnectionListener listener : connectionListeners) {
                listener.onConnected();
            }
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    /** Logs out, leaving the rooms the user joined. */
    public int logout(boolean unbindToken) {
        String user;
        synchronized (this) {
            user = currentUser;
            loggedIn = false;
            currentUser = null;
            token = null;
        }
        if (user != null) {
            ChatService.INSTANCE.leaveAll(user);
        }
        return Error.EM_NO_ERROR;
    }

    public void logout(boolean unbindToken, CallBack callback) {
        logout(unbindToken);
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    /**
     * Service side: the current user's token expired. The service drops the user (logged out, rooms
     * left) and connection listeners get onTokenExpired, as the SDK reports it.
     */
    public void expireToken() {
        String user;
        synchronized (this) {
            if (!loggedIn) {
                return;
            }
            user = currentUser;
            loggedIn = false;
            currentUser = null;
            token = null;
        }
        ChatService.INSTANCE.leaveAll(user);
        post(() -> {
            for (ConnectionListener listener : connectionListeners) {
                listener.onTokenExpired();
            }
        });
    }

    /** Service side: the current user's token is about to expire; connection listeners get onTokenWillExpire. */
    public void tokenWillExpire() {
        synchronized (this) {
            if (!loggedIn) {
                return;
            }
        }
        post(() -> {
            for (ConnectionListener listener : connectionListeners) {
                listener.onTokenWillExpire();
            }
        });
    }

    /** The token the current user logged in with or last renewed to; null when logged out. */
    public synchronized String getAccessToken() {
        return token;
    }

    public synchronized void renewToken(String newToken) {
        if (loggedIn && newToken != null && !newToken.trim().isEmpty()) {
            token = newToken;
        }
    }

    public synchronized boolean isLoggedIn() {
        return loggedIn;
    }

    public synchronized boolean isLoggedInBefore() {
        return loggedIn;
    }

    public synchronized boolean isConnected() {
        return loggedIn;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(ConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public void addMultiDeviceListener(MultiDeviceListener listener) {
        if (listener != null && !multiDeviceListeners.contains(listener)) {
            multiDeviceListeners.add(listener);
        }
    }

    public void removeMultiDeviceListener(MultiDeviceListener listener) {
        multiDeviceListeners.remove(listener);
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public ChatRoomManager chatroomManager() {
        return chatRoomManager;
    }

    public GroupManager groupManager() {
        return groupManager;
    }

    public PushManager pushManager() {
        return pushManager;
    }

    public ContactManager contactManager() {
        return contactManager;
    }

    public ChatThreadManager chatThreadManager() {
        return chatThreadManager;
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** Body of a deferred token renewal: renews, then reports success. */
    public static void a(ChatClient client, String newToken, CallBack callback) {
        client.renewToken(newToken);
        callback.onSuccess();
    }

    /** Hands SDK log lines to the log listener. */
    public interface ClientLogListener {
        void onLog(String log);

        static void a(ClientLogListener listener, String log) {
            listener.onLog(log);
        }
    }

    /** Forwards multi-device events to the client's multi-device listeners. */
    public static final class MyMultiDeviceListener {
        private final ChatClient client;

        public MyMultiDeviceListener(ChatClient client) {
            this.client = client;
        }

        public static void a(MyMultiDeviceListener listener, int event, String conversationId, Conversation.ConversationType type) {
            for (MultiDeviceListener target : listener.client.multiDeviceListeners) {
                target.onConversationEvent(event, conversationId, type);
            }
        }

        public static void b(MyMultiDeviceListener listener, int event, String target, List usernames) {
            for (MultiDeviceListener receiver : listener.client.multiDeviceListeners) {
                receiver.onGroupEvent(event, target, usernames);
            }
        }
    }
}
