/*
 * Runnable that hands a callback back through the view's message queue. Mode 0 posts it as a
 * normal message, and any other mode posts it for the next animation frame.
 */
package app.live.container;

import android.view.View;

public final class PostFrameRunnable implements Runnable {
    public final int mode;
    public final View view;
    public final kotlin.jvm.functions.Function0 callback;

    public PostFrameRunnable(View view, kotlin.jvm.functions.Function0 function0, int i) {
        this.mode = i;
        this.view = view;
        this.callback = function0;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Mode 0 is the one the frame-commit paths in LayoutChangeListener and
                // ViewReadyHelper register, so the callback runs after the commit rather than
                // during it.
                CallbackRunnable task = new CallbackRunnable(this.callback, 0);
                this.view.post(task);
                return;
            default:
                CallbackRunnable task2 = new CallbackRunnable(this.callback, 1);
                this.view.postOnAnimation(task2);
                return;
        }
    }
}
