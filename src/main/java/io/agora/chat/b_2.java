/*
 * Holds an owner, a number, a string and one extra object, and on run() forwards them to one of
 * three static calls chosen by kind. Kinds 0 and 1 go to MyMultiDeviceListener and read the extra
 * as a List or as a ConversationType. Any other kind goes to ContactManager and reads the extra as
 * a ValueCallBack.
 */
package io.agora.chat;

import io.agora.ValueCallBack;

import java.util.List;

public final class b_2 implements Runnable {
    // Selects which target run() calls.
    public final int a;
    public final Object b;
    public final int c;
    public final String d;
    public final Object e;

    /**
     * The kind comes last in the parameter list but picks the branch. Owner and extra are typed
     * only as Object, so a wrong pairing throws ClassCastException in run().
     */
    public b_2(Object owner, int number, String text, Object extra, int kind) {
        this.a = kind;
        this.b = owner;
        this.c = number;
        this.d = text;
        this.e = extra;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                {
                    ChatClient.MyMultiDeviceListener listener = (ChatClient.MyMultiDeviceListener) this.b;
                    List list = (List) this.e;
                    ChatClient.MyMultiDeviceListener.b(listener, this.c, this.d, list);
                    return;
                }
            case 1:
                {
                    ChatClient.MyMultiDeviceListener listener = (ChatClient.MyMultiDeviceListener) this.b;
                    Conversation.ConversationType type = (Conversation.ConversationType) this.e;
                    ChatClient.MyMultiDeviceListener.a(listener, this.c, this.d, type);
                    return;
                }
            default:
                {
                    ContactManager manager = (ContactManager) this.b;
                    ValueCallBack callBack = (ValueCallBack) this.e;
                    ContactManager.a(manager, this.c, this.d, callBack);
                    return;
                }
        }
    }
}
