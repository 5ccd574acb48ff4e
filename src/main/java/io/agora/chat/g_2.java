/*
 * Defers a ChatManager call taking an int, a string and a ValueCallBack. Kind 0 goes to
 * ChatManager.n and any other kind to ChatManager.k, with the arguments in constructor order.
 */
package io.agora.chat;

import io.agora.ValueCallBack;

public final class g_2 implements Runnable {
    // Selects which target run() calls.
    public final int a;
    public final ChatManager b;
    public final int c;
    public final String d;
    public final ValueCallBack e;

    /**
     * Only kind 0 is singled out, so any nonzero kind, negative values included, runs
     * ChatManager.k.
     */
    public g_2(ChatManager manager, int number, String key, ValueCallBack callback, int kind) {
        this.a = kind;
        this.b = manager;
        this.c = number;
        this.d = key;
        this.e = callback;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                {
                    String key = this.d;
                    ValueCallBack callback = this.e;
                    ChatManager.n(this.b, this.c, key, callback);
                    return;
                }
            default:
                {
                    String key = this.d;
                    ValueCallBack callback = this.e;
                    ChatManager.k(this.b, this.c, key, callback);
                    return;
                }
        }
    }
}
