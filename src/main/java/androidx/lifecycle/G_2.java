package androidx.lifecycle;

import kotlin.jvm.functions.Function0;

import live.rtc.RtcController;

/**
 * Kind 11 runs a chat connection task (a UiTask) on the pool it was handed to. Any other kind is the
 * default channel's leave confirmation for an RtcController: a join kept pending until the old channel
 * was left goes ahead now, as the 800 ms leave timeout would let it.
 */
public final class G_2 implements Runnable {
    public final int a;
    public final Object b;

    public G_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 11:
                ((Function0) this.b).invoke();
                return;
            default: {
                RtcController controller = (RtcController) this.b;
                if (controller.pendingJoin != null) {
                    controller.joinAccepted = false;
                    RtcController.flushPendingJoin(controller);
                }
                return;
            }
        }
    }
}
