/*
 * Defers a ChatManager call taking two strings and a CallBack. Kind 0 routes to ChatManager.l and
 * every other kind to ChatManager.b, and both keep the first string before the second.
 */
package io.agora.chat;

import io.agora.CallBack;

public final class e_2 implements Runnable {
    // Selects which target run() calls.
    public final int a;
    public final ChatManager b;
    public final String c;
    public final String d;
    public final CallBack e;

    /**
     * Argument order carries from this constructor straight to the target call, so swapping first
     * and second here swaps them at the call.
     */
    public e_2(ChatManager manager, String first, String second, CallBack callback, int kind) {
        this.a = kind;
        this.b = manager;
        this.c = first;
        this.d = second;
        this.e = callback;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                {
                    String second = this.d;
                    CallBack callback = this.e;
                    ChatManager.l(this.b, this.c, second, callback);
                    return;
                }
            default:
                {
                    String second = this.d;
                    CallBack callback = this.e;
                    ChatManager.b(this.b, this.c, second, callback);
                    return;
                }
        }
    }
}
