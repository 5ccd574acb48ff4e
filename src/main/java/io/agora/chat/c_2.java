/*
 * Defers a call on a ChatManager with one string and a CallBack: kind 0 invokes ChatManager.g and
 * any other kind invokes ChatManager.a, both taking the manager first.
 */
package io.agora.chat;

import io.agora.CallBack;

public final class c_2 implements Runnable {
    // Selects which target run() calls.
    public final int a;
    public final ChatManager b;
    public final String c;
    public final CallBack d;

    /**
     * The kind is taken last; every value other than 0, such as 1 or 7, takes the default branch.
     */
    public c_2(ChatManager manager, String text, CallBack callback, int kind) {
        this.a = kind;
        this.b = manager;
        this.c = text;
        this.d = callback;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                {
                    String text = this.c;
                    CallBack callback = this.d;
                    ChatManager.g(this.b, text, callback);
                    return;
                }
            default:
                {
                    String text = this.c;
                    CallBack callback = this.d;
                    ChatManager.a(this.b, text, callback);
                    return;
                }
        }
    }
}
