/*
 * Hides content changes behind a cover view. Before a change it draws the container into a
 * downscaled bitmap, shown on a clickable cover placed over everything. It then runs the change
 * only after a frame is drawn or a one-second timeout fires, whichever comes first. A generation
 * counter ties each wait to the request that started it, so a newer changeContent call or
 * destruction makes older waits skip their action.
 */
package app.live.container;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.LinkedHashSet;
import java.util.Set;

import sdk.runtime.UiTask;
import app.gift.PlaybackTask;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.player.log.LiveSdkLog;
import refs.FrameFunctionReference;

public final class WindowSnapshotController {
    /**
     * One helper shared by all controllers; its afterWindowFrame and afterWebFrame methods back
     * the two frame callbacks.
     */
    public static final ViewReadyHelper viewReadyHelper = new ViewReadyHelper();
    /**
     * Raised by changeContent on each change, and a wait acts only if it still matches this value.
     */
    public int generation;
    public boolean destroyed;
    public Function0 pendingChange;
    /**
     * When true, changeContent applies changes at once, with no cover and no frame wait.
     */
    public boolean inactive;
    /**
     * Set by changeContent and never cleared in this class; once set, awaitWebFrame does nothing.
     */
    public boolean changeRequested;
    public boolean animated;
    public boolean reverting;
    public final FrameLayout container;
    public final Function2 windowFrameCallback;
    public final Function2 webFrameCallback;
    public final boolean hasWindow;
    public final SnapshotView cover;
    /**
     * Timeout runnables still posted on the container; finishFrameWait removes each one once its
     * wait ends.
     */
    public final LinkedHashSet pendingTimeouts;

    public WindowSnapshotController(FrameLayout container, Window activityWindow) {
        ViewReadyHelper helper = WindowSnapshotController.viewReadyHelper;
        FrameFunctionReference windowFrame = new FrameFunctionReference(2, helper, ViewReadyHelper.class, "afterWindowFrame",
                "afterWindowFrame(Landroid/view/View;Lkotlin/jvm/functions/Function0;)V", 0, 0, 2);
        FrameFunctionReference webFrame = new FrameFunctionReference(2, WindowSnapshotController.viewReadyHelper, ViewReadyHelper.class, "afterWebFrame",
                "afterWebFrame(Landroid/webkit/WebView;Lkotlin/jvm/functions/Function0;)V", 0, 0, 3);
        this.container = container;
        this.windowFrameCallback = windowFrame;
        this.webFrameCallback = webFrame;
        boolean hasWindow = activityWindow != null;
        this.hasWindow = hasWindow;
        Context context = container.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        SnapshotView snapshotView = new SnapshotView(context);
        // Opaque black unless a window is present and the container has a plain color background
        int color = -16777216;
        if (hasWindow) {
            Drawable background = container.getBackground();
            ColorDrawable colorDrawable = background instanceof ColorDrawable ? (ColorDrawable) background : null;
            if (colorDrawable != null) {
                color = colorDrawable.getColor();
            }
        }
        snapshotView.setBackgroundColor(color);
        // Clickable so touches on the cover are consumed and don't reach the content underneath
        // while it is shown.
        snapshotView.setClickable(true);
        this.cover = snapshotView;
        this.pendingTimeouts = new LinkedHashSet<>();
        // Called last, after hasWindow and the cover exist, so the cover is in place from
        // construction.
        attachCover();
    }

    /** finishFrameWait as the timeout path (a posted PlaybackTask) calls it. */
    public static final void finishTimeout(int generation, WindowSnapshotController controller, Function0 action, Ref.BooleanRef done, Ref.ObjectRef timeout) {
        finishFrameWait(generation, controller, action, done, timeout);
    }

    /**
     * Acts at most once per wait, whether reached by the frame callback or the timeout. The first
     * caller sets done, cancels the posted timeout and drops it from pendingTimeouts; later
     * callers return at once.
     */
    public static final void finishFrameWait(int generation, WindowSnapshotController controller, Function0 action, Ref.BooleanRef done, Ref.ObjectRef timeout) {
        if (done.element) {
            return;
        }
        done.element = true;
        View container = controller.container;
        Object pending = timeout.element;
        if (pending == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeout");
            throw null;
        }
        container.removeCallbacks((Runnable) pending);
        Set timeouts = controller.pendingTimeouts;
        Object pendingAgain = timeout.element;
        if (pendingAgain == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeout");
            throw null;
        }
        timeouts.remove((Runnable) pendingAgain);
        // A wait from an older generation, or one finishing after destruction, still cleans up but
        // skips its action.
        if (!controller.destroyed && generation == controller.generation) {
            action.invoke();
        }
    }

    public final void awaitFrame(int generation, Function1 frameHook, Function0 action) {
        Ref.BooleanRef done = new Ref.BooleanRef();
        Ref.ObjectRef timeout = new Ref.ObjectRef();
        PlaybackTask task = new PlaybackTask(generation, this, action, done, timeout);
        // The timeout is stored before the frame hook runs, so a hook that completes synchronously
        // can still cancel it.
        timeout.element = task;
        this.pendingTimeouts.add(task);
        Object pending = timeout.element;
        if (pending == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeout");
            throw null;
        }
        Runnable runnable = (Runnable) pending;
        // Fall back after one second if no frame arrives
        this.container.postDelayed(runnable, 1000L);
        // The frame hook receives a completion callback sharing the same done flag and timeout
        // holder as the posted timeout.
        frameHook.invoke(new FrameDoneCallback(generation, this, action, done, timeout));
    }

    public final void changeContent(boolean liveStream, Function0 applyChanges) {
        Intrinsics.checkNotNullParameter(applyChanges, "changeContent");
        if (this.destroyed) {
            return;
        }
        this.changeRequested = true;
        // Inactive controllers skip the cover entirely, and the change runs synchronously.
        if (this.inactive) {
            applyChanges.invoke();
            return;
        }
        this.animated = !liveStream;
        this.reverting = false;
        // Bumping the generation first makes any wait already in progress skip its action.
        int i = this.generation + 1;
        this.generation = i;
        attachCover();
        awaitFrame(i, new WindowFrameWaiter(this, 0), new UiTask(this, 10, applyChanges));
    }

    public final void awaitWebFrame(WebView webView) {
        Intrinsics.checkNotNullParameter(webView, "webView");
        // Waits only while the cover is still attached and no change has been requested. It uses
        // the current generation without raising it.
        if (this.destroyed || this.changeRequested || this.inactive || this.cover.getParent() == null) {
            return;
        }
        awaitFrame(this.generation, new WebFrameWaiter(this, webView, 1), new CoverAction(this, 0));
    }

    public final void attachCover() {
        SnapshotView child = this.cover;
        if (child.getParent() == null) {
            FrameLayout source = this.container;
            // A snapshot is drawn only when a window exists and the cover holds none yet.
            if (this.hasWindow && !child.getHasSnapshot()) {
                Intrinsics.checkNotNullParameter(source, "source");
                if (source.getWidth() > 0 && source.getHeight() > 0) {
                    // Downscale so the snapshot holds at most about two million pixels
                    double sqrt = Math.sqrt(2000000.0d / ((double) source.getWidth() * source.getHeight()));
                    double min = Math.min(1.0d, sqrt);
                    int width = (int) (source.getWidth() * min);
                    if (width < 1) {
                        width = 1;
                    }
                    int height = (int) (source.getHeight() * min);
                    if (height < 1) {
                        height = 1;
                    }
                    try {
                        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
                        Canvas canvas = new Canvas(createBitmap);
                        canvas.scale((float) width / source.getWidth(), (float) height / source.getHeight());
                        source.draw(canvas);
                        child.snapshot = createBitmap;
                        child.invalidate();
                    } catch (RuntimeException e) {
                        LiveSdkLog.logWarning("WindowSnapshotCover", "Snapshot unavailable: " + e.getMessage(), null);
                    } catch (OutOfMemoryError unused) {
                        LiveSdkLog.logWarning("WindowSnapshotCover", "Snapshot unavailable: low memory", null);
                    }
                }
            }
            // -1 is MATCH_PARENT in both directions, so the cover fills the container.
            source.addView(child, new FrameLayout.LayoutParams(-1, -1));
        }
        // Runs even when the cover is already attached, keeping it above children added after it.
        child.bringToFront();
    }
}
