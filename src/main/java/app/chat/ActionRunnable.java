package app.chat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActionRunnable implements Runnable {
    public final Lambda action;
    public final int kind;

    public ActionRunnable(Function0 action, int kind) {
        this.kind = kind;
        this.action = (Lambda) action;
    }

    @Override
    public final void run() {
        // Both kind values invoke the action in the same way, so kind does not change what run
        // does.
        switch (kind) {
            case 0: {
                ((Function0) action).invoke();
                return;
            }
            default: {
                ((Function0) action).invoke();
                return;
            }
        }
    }
}
