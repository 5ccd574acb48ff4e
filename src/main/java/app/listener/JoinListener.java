package app.listener;

import app.callback.JoinCallback;
import io.agora.ValueCallBack;
import io.agora.chat.ChatRoom;

/**
 * The chat SDK's answer to joinChatRoom, turned into a result code for the join callback.
 */
public final class JoinListener implements ValueCallBack<ChatRoom> {
    public final int kind;
    public final JoinCallback callback;

    public JoinListener(int kind, JoinCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(ChatRoom value) {
        callback.accept(0);
    }

    @Override
    public final void onError(int error, String errorMsg) {
        callback.accept(error);
    }
}
