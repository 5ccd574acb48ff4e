package app.live.container;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import refs.FrameFunctionReference;

/**
 * Hides page changes between the primary page and a secondary page behind a cover: the window is
 * snapshotted into the cover before the change, and the cover is taken down only after the new
 * content has drawn a frame, or after one second, whichever comes first.
 */
public final class SecondaryWindowTransition {
    public static final ViewReadyHelper instance = WindowSnapshotController.viewReadyHelper;

    public final FrameLayout container;
    public final Window window;
    public final FrameFunctionReference windowFrameCallback;
    public final FrameFunctionReference webFrameCallback;
    public final SnapshotView cover;
    /** Fallback tasks of waits still running; they are cancelled by dismiss and destroy. */
    public final LinkedHashSet pendingTimeouts = new LinkedHashSet();
    /**
     * Bumped by every cover and dismiss; a snapshot or wait started under an older generation is
     * dropped.
     */
    public int generation;
    public boolean destroyed;
    /** The cover was put up for a secondary page; it is taken down when that page has drawn. */
    public boolean changeRequested;
    /** The cover was put up for going back to the primary page. */
    public boolean reverting;
    /** The cover holds a window snapshot rather than the plain background. */
    public boolean animated;
    /** Cancels the window snapshot in flight, if any. */
    public G6.e_2 pendingCapture;

    public SecondaryWindowTransition(FrameLayout container, Window window) {
        Intrinsics.checkNotNullParameter(container, "container");
        this.container = container;
        this.window = window;
        this.windowFrameCallback = new FrameFunctionReference(2, instance, ViewReadyHelper.class, "afterWindowFrame",
                "afterWindowFrame(Landroid/view/View;Lkotlin/jvm/functions/Function0;)V", 0, 0, 2);
        this.webFrameCallback = new FrameFunctionReference(2, instance, ViewReadyHelper.class, "afterWebFrame",
                "afterWebFrame(Landroid/webkit/WebView;Lkotlin/jvm/functions/Function0;)V", 0, 0, 3);
        Context context = container.getContext();
        SnapshotView snapshotView = new SnapshotView(context);
        // The cover is opaque: the container's own background color, or black.
        int color = -16777216;
        Drawable background = container.getBackground();
        if (background instanceof ColorDrawable) {
            color = ((ColorDrawable) background).getColor();
        }
        snapshotView.setBackgroundColor(color);
        // A clickable cover swallows touches while the change runs.
        snapshotView.setClickable(true);
        this.cover = snapshotView;
    }

    public final boolean isCovering() {
        return this.cover.getParent() != null;
    }

    /**
     * Snapshots the window, puts the cover up with that image, then runs onCovered. Without a
     * window, or once destroyed, the plain cover goes up (or nothing, when destroyed) and onCovered
     * runs at once. A newer cover or a dismiss drops this one before its snapshot arrives.
     */
    public final void cover(boolean reverting, final Function0 onCovered) {
        Intrinsics.checkNotNullParameter(onCovered, "onCovered");
        if (this.destroyed) {
            onCovered.invoke();
            return;
        }
        cancelCapture();
        int generation = this.generation + 1;
        this.generation = generation;
        this.changeRequested = !reverting;
        this.reverting = reverting;
        Function0<Unit> shown = () -> {
            attachCover();
            onCovered.invoke();
            return Unit.INSTANCE;
        };
        if (this.window == null || isCovering()) {
            // Already covered: the snapshot would show the cover itself, so the current one stays.
            shown.invoke();
            return;
        }
        this.animated = true;
        this.pendingCapture = (G6.e_2) WindowReadyWaiter.INSTANCE.invoke(this.window, new SnapshotCallback(this, generation, shown));
    }

    /**
     * The room page finished loading in room mode: the cover, if up, comes down once the WebView
     * has drawn.
     */
    public final void attach(WebView webView) {
        Intrinsics.checkNotNullParameter(webView, "webView");
        if (this.destroyed || !isCovering()) {
            return;
        }
        awaitFrame(this.generation, new ViewReadyCallback(this, webView, 0), new ContainerRemover(this, 1));
    }

    /**
     * The page reported the new content as painted: the cover comes down once the WebView has drawn
     * it.
     */
    public final void awaitWebFrame(WebView webView) {
        Intrinsics.checkNotNullParameter(webView, "webView");
        if (this.destroyed || !isCovering()) {
            return;
        }
        awaitFrame(this.generation, new ViewReadyCallback(this, webView, 1), new ContainerRemover(this, 1));
    }

    /**
     * Runs done after the next frame of view, or of the WebView when view is null or the WebView is
     * shown. The cover stays up; done decides when it comes down.
     */
    public final void reveal(View view, WebView webView, RoomFragmentAction done) {
        Intrinsics.checkNotNullParameter(webView, "webView");
        Intrinsics.checkNotNullParameter(done, "done");
        G6.e_2 capture = this.pendingCapture;
        if (capture == null) {
            // No snapshot in flight: a handle whose snapshot counts as delivered, so ending it
            // does nothing.
            Ref.BooleanRef delivered = new Ref.BooleanRef();
            delivered.element = true;
            capture = new G6.e_2(delivered, null, new Ref.ObjectRef(), 6);
        }
        new ViewAttachedAction(capture, view, webView, this, this.generation, done).invoke();
    }

    /** Takes the cover down at once and drops every wait and snapshot in flight. */
    public final void dismiss(WebView webView) {
        cancelCapture();
        this.generation++;
        cancelTimeouts();
        new ContainerRemover(this, 1).invoke();
    }

    public final void destroy() {
        this.destroyed = true;
        dismiss(null);
    }

    /**
     * Shared end of a wait, from the frame hook or the fallback; flag turns the second caller into
     * a no-op. The action is skipped once destroyed or superseded by a newer generation.
     */
    public static final void finishTimeout(int generation, SecondaryWindowTransition transition, Function0 onReady, Ref.BooleanRef flag, Ref.ObjectRef lock) {
        if (flag.element) {
            return;
        }
        flag.element = true;
        Object pending = lock.element;
        if (pending != null) {
            transition.container.removeCallbacks((Runnable) pending);
            transition.pendingTimeouts.remove(pending);
        }
        if (!transition.destroyed && generation == transition.generation) {
            onReady.invoke();
        }
    }

    /**
     * Arms a one-second fallback and asks frameHook for the next frame; both paths share flag and
     * lock, so the action runs at most once.
     */
    public final void awaitFrame(int generation, Function1 frameHook, Function0 action) {
        Ref.BooleanRef flag = new Ref.BooleanRef();
        Ref.ObjectRef lock = new Ref.ObjectRef();
        ReadyAction ready = new ReadyAction(generation, this, action, flag, lock);
        CallbackRunnable timeout = new CallbackRunnable(ready, 0);
        lock.element = timeout;
        this.pendingTimeouts.add(timeout);
        this.container.postDelayed(timeout, 1000L);
        frameHook.invoke(ready);
    }

    public final void attachCover() {
        SnapshotView child = this.cover;
        if (child.getParent() == null) {
            this.container.addView(child, new FrameLayout.LayoutParams(-1, -1));
        }
        child.bringToFront();
    }

    private void cancelCapture() {
        G6.e_2 capture = this.pendingCapture;
        this.pendingCapture = null;
        if (capture != null) {
            capture.invoke();
        }
    }

    private void cancelTimeouts() {
        Iterator iterator = this.pendingTimeouts.iterator();
        while (iterator.hasNext()) {
            this.container.removeCallbacks((Runnable) iterator.next());
        }
        this.pendingTimeouts.clear();
    }
}
