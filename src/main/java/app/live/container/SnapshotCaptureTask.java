/*
 * Captures a bitmap of a view's window, including visible SurfaceView contents that a plain view
 * draw leaves out. On API 26 and later it copies the whole window with PixelCopy, then copies each
 * collected SurfaceView in turn: copySurfacesStep, SurfaceCopyStep, SnapshotCopyCallback2 and
 * SnapshotCoverTask pass one shared surface iterator, canvas and session flag along an
 * asynchronous chain until the iterator is empty. Below API 26 it draws the view directly when
 * there are no surfaces and otherwise completes with no bitmap. The chain checks the shared
 * session flag and stops once it is set.
 */
package app.live.container;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.Iterator;

import app.bundle.DispatchHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.Unit;

import collections.ArrayIterable;

public final class SnapshotCaptureTask extends Lambda implements Function0 {
    public final DispatchHolder helper;
    public final View rootView;
    public final Window window;
    /**
     * Shared with every step of the chain; once true, later checks stop the chain without copying.
     */
    public final BooleanRef session;
    public final ObjectRef state;
    /**
     * Receives the outcome through DispatchHolder.completeSnapshot.
     */
    public final Function1 callback;

    public SnapshotCaptureTask(DispatchHolder dispatchHolder, View rootView, Window window, BooleanRef boolRef, ObjectRef snapshotOptions, Function1 booleanCallback) {
        super(0);
        this.helper = dispatchHolder;
        this.rootView = rootView;
        this.window = window;
        this.session = boolRef;
        this.state = snapshotOptions;
        this.callback = booleanCallback;
    }

    // Copies the remaining surfaces one at a time, then completes the snapshot.
    public static final void copySurfacesStep(Bitmap bitmap, Canvas canvas, Paint paint, DispatchHolder dispatchHolder, Iterator it, final Function1 booleanCallback, BooleanRef boolRef, final ObjectRef snapshotOptions, final int[] windowOffset) {
        // A set session flag ends the chain here with no completion call.
        if (boolRef.element) {
            return;
        }
        // Iterator exhausted: every surface has been handled, so the assembled bitmap goes to
        // completion.
        if (!it.hasNext()) {
            DispatchHolder.completeSnapshot(boolRef, dispatchHolder, snapshotOptions, booleanCallback, bitmap);
            return;
        }
        // Schedules one SurfaceCopyStep through captureSnapshot; it consumes the next surface and
        // its chain returns here, so surfaces are copied one at a time, never in parallel.
        DispatchHolder.captureSnapshot(boolRef, dispatchHolder, snapshotOptions, booleanCallback, new SurfaceCopyStep(bitmap, canvas, paint, dispatchHolder, it, booleanCallback, boolRef, snapshotOptions, windowOffset));
    }

    public static final void collectSurfaces(View view, ArrayList arrayList) {
        // A hidden or fully transparent view is skipped together with its whole subtree.
        if (!view.isShown() || view.getAlpha() <= 0.0f) {
            return;
        }
        // Zero-size surfaces are left out; surfaces are gathered parent first, children in index
        // order, which is the order they are copied.
        if ((view instanceof SurfaceView) && ((SurfaceView) view).getWidth() > 0 && ((SurfaceView) view).getHeight() > 0) {
            arrayList.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View childAt = viewGroup.getChildAt(index);
                Intrinsics.checkNotNullExpressionValue(childAt, "getChildAt(...)");
                collectSurfaces(childAt, arrayList);
            }
        }
    }

    @Override // functions.Function0
    public final Object invoke() {
        View view = this.rootView;
        int width = view.getWidth();
        int height = view.getHeight();
        DispatchHolder dispatchHolder = this.helper;
        // The helper picks the bitmap for the root's width and height and its size may differ from
        // them; the canvas scale below maps root coordinates onto it.
        Bitmap snapshotBitmap = DispatchHolder.createSnapshotBitmap(dispatchHolder, width, height);
        ArrayList arrayList = new ArrayList();
        collectSurfaces(view, arrayList);
        ObjectRef snapshotOptions = this.state;
        BooleanRef boolRef = this.session;
        // Below API 26 PixelCopy is unavailable, so only a surface-free view can be captured, by
        // drawing it.
        if (Build.VERSION.SDK_INT < 26) {
            if (arrayList.isEmpty()) {
                Canvas canvas = new Canvas(snapshotBitmap);
                canvas.scale((float) snapshotBitmap.getWidth() / view.getWidth(), (float) snapshotBitmap.getHeight() / view.getHeight());
                view.draw(canvas);
                DispatchHolder.completeSnapshot(boolRef, dispatchHolder, snapshotOptions, this.callback, snapshotBitmap);
            } else {
                // With surfaces present the result is null, since drawing the view would leave the
                // surface areas out.
                DispatchHolder.completeSnapshot(boolRef, dispatchHolder, snapshotOptions, this.callback, null);
            }
        } else {
            Iterator it = new ArrayIterable(arrayList).iterator();
            int[] windowOffset = new int[2];
            // Root position in the window, later subtracted from each surface's window position to
            // get root-relative coordinates.
            view.getLocationInWindow(windowOffset);
            Canvas canvas2 = new Canvas(snapshotBitmap);
            // Example: a 1080 by 1920 root with a 540 by 960 bitmap scales by 0.5 on both axes, so
            // surface rectangles in root coordinates land at half size.
            canvas2.scale((float) snapshotBitmap.getWidth() / view.getWidth(), (float) snapshotBitmap.getHeight() / view.getHeight());
            // Flag 2 is Paint.FILTER_BITMAP_FLAG, smoothing scaled surface bitmaps.
            Paint paint = new Paint(2);
            // Surface contents go beneath the pixels already copied from the window.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
            MainThreadSource mainThreadSource = (MainThreadSource) dispatchHolder.primary;
            SnapshotCopyCallback snapshotCopyCallback = new SnapshotCopyCallback(snapshotBitmap, canvas2, paint, dispatchHolder, it, this.callback, boolRef, snapshotOptions, windowOffset);
            ((MainThreadHandlers) mainThreadSource).getClass();
            Window window = this.window;
            Intrinsics.checkNotNullParameter(window, "window");
            if (Build.VERSION.SDK_INT >= 26) {
                View decorView = window.getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
                // Copies the whole decor view area into the snapshot bitmap, scaled to fit; the
                // result code is delivered on the main handler to a callback holding the iterator,
                // canvas and paint the surface steps need.
                PixelCopy.request(window, new Rect(0, 0, decorView.getWidth(), decorView.getHeight()), snapshotBitmap, new PixelCopyCallback(snapshotCopyCallback, 1), MainThreadHandlers.mainHandler);
            } else {
                snapshotCopyCallback.invoke(4);
            }
        }
        return Unit.INSTANCE;
    }
}
