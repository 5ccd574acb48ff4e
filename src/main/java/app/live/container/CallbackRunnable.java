/*
 * Runnable that invokes a Kotlin Function0 when run; whatever mode holds, run makes the same
 * single invoke call.
 */
package app.live.container;

public final class CallbackRunnable implements Runnable {
    public final int mode;
    public final kotlin.jvm.functions.Function0 callback;

    public CallbackRunnable(kotlin.jvm.functions.Function0 function0, int i) {
        this.mode = i;
        this.callback = function0;
    }

    @Override
    public final void run() {
        // Both branches are identical. The mode value only tells apart the instances
        // PostFrameRunnable creates.
        switch (this.mode) {
            case 0:
                this.callback.invoke();
                return;
            default:
                this.callback.invoke();
                return;
        }
    }
}
