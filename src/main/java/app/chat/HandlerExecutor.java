/*
 * Executor that posts each runnable to an Android Handler: kinds 0, 1 and 2 all use the main
 * handler of the ImManager held as target, and any other kind treats target itself as the Handler.
 * Runnables are queued on the handler's thread, not run inline.
 */
package app.chat;

import android.os.Handler;

import java.util.concurrent.Executor;

public class HandlerExecutor implements Executor {
    public final int kind;
    public final Object target;

    public HandlerExecutor(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        Handler handler;
        switch (this.kind) {
            case 0:
                ImManager owner = (ImManager) this.target;
                handler = owner.mainHandler;
                handler.post(runnable);
                return;
            case 1:
                ImManager owner2 = (ImManager) this.target;
                handler = owner2.mainHandler;
                handler.post(runnable);
                return;
            case 2:
                ImManager owner3 = (ImManager) this.target;
                handler = owner3.mainHandler;
                handler.post(runnable);
                return;
            default:
                ((Handler) this.target).post(runnable);
                return;
        }
    }
}
