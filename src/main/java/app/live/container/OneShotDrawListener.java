/*
 * Draw listener that acts on only the first draw it sees. It posts a task carrying the observer,
 * itself, the view and the callback, so the work runs after the current draw dispatch instead of
 * inside onDraw.
 */
package app.live.container;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OneShotDrawListener implements ViewTreeObserver.OnDrawListener {
    /**
     * Once set, this stays true, so any later draws do nothing.
     */
    public boolean drawn;
    public final View view;
    public final ViewTreeObserver observer;
    public final kotlin.jvm.functions.Function0 callback;

    public OneShotDrawListener(View view, ViewTreeObserver viewTreeObserver, kotlin.jvm.functions.Function0 function0) {
        this.view = view;
        this.observer = viewTreeObserver;
        this.callback = function0;
    }

    @Override // android.view.ViewTreeObserver.OnDrawListener
    public final void onDraw() {
        // Only the first draw is handled
        if (this.drawn) {
            return;
        }
        // The flag is set before posting, so a draw that arrives before the posted task runs
        // cannot post a second one.
        this.drawn = true;
        View view = this.view;
        view.post(new Z4.m_2(this.observer, this, this.view, this.callback));
    }
}
