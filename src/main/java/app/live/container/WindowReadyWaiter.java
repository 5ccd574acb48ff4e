/*
 * Singleton Function2 that, given a window and a done callback, posts a 500 ms timeout task on the
 * handler from a fresh h1.p_2. It then passes the shared state to h1.p_2.k with null when the
 * decor view has no size, or to h1.p_2.l with a SnapshotCaptureTask otherwise. The delivered flag
 * and options box are shared by the timeout task, the returned request and the chosen path.
 */
package app.live.container;

import android.os.Handler;
import android.view.View;
import android.view.Window;

public final class WindowReadyWaiter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * invoke keeps no state on the instance and builds fresh boxes on every call, so one shared
     * instance serves all callers.
     */
    public static final WindowReadyWaiter INSTANCE = new WindowReadyWaiter(2);

    public WindowReadyWaiter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object window, Object completeOnce) {
        Window window2 = (Window) window;
        kotlin.jvm.functions.Function1 completeOnce2 = (kotlin.jvm.functions.Function1) completeOnce;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(window2, "window");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completeOnce2, "done");
        h1.p_2 dispatchHolder = new h1.p_2(11);
        View decorView = window2.getDecorView();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
        kotlin.jvm.internal.Ref.BooleanRef delivered = new kotlin.jvm.internal.Ref.BooleanRef();
        kotlin.jvm.internal.Ref.ObjectRef options = new kotlin.jvm.internal.Ref.ObjectRef();
        J4.b_2 timeoutTask = new J4.b_2(delivered, dispatchHolder, options, completeOnce2, 9);
        // The box is filled only after the task is built, because the task itself already holds
        // the box and can later find itself through it.
        options.element = timeoutTask;
        // Give up waiting after 500 ms
        ((Handler) dispatchHolder.c).postDelayed(timeoutTask, 500L);
        G6.e_2 request = new G6.e_2(delivered, dispatchHolder, options, 6);
        // Either side at zero or below is enough. For example, a 1080x0 decor view takes the null
        // branch without any capture task.
        if (decorView.getWidth() <= 0 || decorView.getHeight() <= 0) {
            h1.p_2.k(delivered, dispatchHolder, options, completeOnce2, null);
        } else {
            kotlin.jvm.internal.Ref.BooleanRef readyBox = delivered;
            h1.p_2.l(readyBox, dispatchHolder, options, completeOnce2, new SnapshotCaptureTask(dispatchHolder, decorView, window2, readyBox, options, completeOnce2));
        }
        // The returned request shares delivered, dispatchHolder and options with the pending
        // timeout and capture work.
        return request;
    }
}
