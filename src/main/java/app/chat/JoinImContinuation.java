package app.chat;

import io.agora.CallBack;

/**
 * The chat SDK's answer to loginWithToken, turned into a result code for the login emitter.
 */
public final class JoinImContinuation implements CallBack {
    public final ValueCallback2 callback;

    public JoinImContinuation(ValueCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        callback.accept(0);
    }

    @Override
    public final void onError(int code, String error) {
        callback.accept(code);
    }
}
