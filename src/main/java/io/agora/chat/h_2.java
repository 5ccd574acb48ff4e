/*
 * Defers one of two ChatManager calls that share a boolean flag. Kind 0 reads the stored key as a
 * String and the callback as a CallBack for ChatManager.e. Any other kind reads them as a
 * CustomConversationFilter and a ValueCallBack for ChatManager.h.
 */
package io.agora.chat;

import io.agora.CallBack;
import io.agora.ValueCallBack;

public final class h_2 implements Runnable {
    // Selects which target run() calls.
    public final int a;
    public final ChatManager b;
    public final Object d;
    public final boolean c;
    public final Object e;

    /**
     * Key and callback are untyped, so their classes must match the kind or run() throws
     * ClassCastException.
     */
    public h_2(ChatManager manager, Object key, boolean flag, Object callback, int kind) {
        this.a = kind;
        this.b = manager;
        this.d = key;
        this.c = flag;
        this.e = callback;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                {
                    String key = (String) this.d;
                    CallBack callback = (CallBack) this.e;
                    ChatManager.e(this.b, key, this.c, callback);
                    return;
                }
            default:
                {
                    CustomConversationFilter filter = (CustomConversationFilter) this.d;
                    ValueCallBack callback = (ValueCallBack) this.e;
                    ChatManager.h(this.b, filter, this.c, callback);
                    return;
                }
        }
    }
}
