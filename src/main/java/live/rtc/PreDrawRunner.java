/*
 * Runs the given dispatch task on every pre-draw pass of the view tree it is registered with,
 * always returning true so the draw goes ahead.
 */
package live.rtc;

import android.view.ViewTreeObserver;

import app.util.dispatch.DispatchTask;

public final class PreDrawRunner implements ViewTreeObserver.OnPreDrawListener {
    public final DispatchTask callback;

    public PreDrawRunner(DispatchTask callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onPreDraw() {
        this.callback.run();
        return true;
    }
}
