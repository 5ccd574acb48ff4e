/*
 * Carries a ChatManager, a list, an EMMarkType and a CallBack into a Runnable. run() passes all
 * four unchanged to ChatManager.i for kind 0, or to ChatManager.c for any other kind.
 */
package io.agora.chat;

import io.agora.CallBack;

import java.util.List;

public final class d_2 implements Runnable {
    // Selects which target run() calls.
    public final int a;
    public final ChatManager b;
    /**
     * Only the list reference is stored, so changes made to that list before run() executes are
     * seen by the target call.
     */
    public final List c;
    public final Conversation.EMMarkType d;
    public final CallBack e;

    public d_2(ChatManager manager, List list, Conversation.EMMarkType markType, CallBack callback, int kind) {
        this.a = kind;
        this.b = manager;
        this.c = list;
        this.d = markType;
        this.e = callback;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                {
                    Conversation.EMMarkType markType = this.d;
                    CallBack callback = this.e;
                    ChatManager.i(this.b, this.c, markType, callback);
                    return;
                }
            default:
                {
                    Conversation.EMMarkType markType = this.d;
                    CallBack callback = this.e;
                    ChatManager.c(this.b, this.c, markType, callback);
                    return;
                }
        }
    }
}
