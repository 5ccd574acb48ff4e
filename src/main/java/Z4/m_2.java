package Z4;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function0;

/**
 * Posted by a one-shot draw listener: removes the listener, then runs the callback once.
 */
public final class m_2 implements Runnable {
    public final ViewTreeObserver observer;
    public final ViewTreeObserver.OnDrawListener listener;
    public final View view;
    public final Function0 callback;

    public m_2(ViewTreeObserver observer, ViewTreeObserver.OnDrawListener listener, View view, Function0 callback) {
        this.observer = observer;
        this.listener = listener;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The observer captured at registration may have died since; the view's current one is
        // used then.
        if (this.observer.isAlive()) {
            this.observer.removeOnDrawListener(this.listener);
        } else {
            this.view.getViewTreeObserver().removeOnDrawListener(this.listener);
        }
        this.callback.invoke();
    }
}
