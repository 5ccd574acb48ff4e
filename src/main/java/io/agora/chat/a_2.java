/*
 * Wraps one deferred call as a Runnable: kind 0 passes the stored string to ClientLogListener.a,
 * and every other kind passes the stored callback to ChatManager.q.
 */
package io.agora.chat;

import io.agora.ValueCallBack;

public final class a_2 implements Runnable {
    // Selects which target run() calls.
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * Casts happen only in run(), so an owner or value of the wrong class fails there, not here.
     */
    public a_2(Object owner, int kind, Object value) {
        this.a = kind;
        this.b = owner;
        this.c = value;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                ChatClient.ClientLogListener.a((ChatClient.ClientLogListener) this.b, (String) this.c);
                return;
            default:
                ChatManager.q((ChatManager) this.b, (ValueCallBack) this.c);
                return;
        }
    }
}
