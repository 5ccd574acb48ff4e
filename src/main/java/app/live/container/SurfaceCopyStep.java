/*
 * Copies the next SurfaceView from the shared iterator into its own bitmap with PixelCopy. It
 * works out where the surface sits relative to the root view, passes that geometry to a
 * SnapshotCopyCallback2 that gets the copy result on the main handler, and skips straight to the
 * next step when the surface shows nothing.
 */
package app.live.container;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.PixelCopy;
import android.view.SurfaceView;

import java.util.Iterator;

import app.bundle.DispatchHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.Unit;

public final class SurfaceCopyStep extends Lambda implements Function0 {
    /**
     * Shared with every other step; exactly one surface is consumed per invoke.
     */
    public final Iterator surfaceIterator;
    public final int[] windowOffset;
    public final DispatchHolder helper;
    public final BooleanRef session;
    public final Bitmap bitmap;
    public final Canvas canvas;
    public final Paint paint;
    public final ObjectRef state;
    public final Function1 coverCallback;

    public SurfaceCopyStep(Bitmap bitmap, Canvas canvas, Paint paint, DispatchHolder dispatchHolder, Iterator it, Function1 booleanCallback, BooleanRef boolRef, ObjectRef snapshotOptions, int[] windowOffset) {
        super(0);
        this.surfaceIterator = it;
        this.windowOffset = windowOffset;
        this.helper = dispatchHolder;
        this.session = boolRef;
        this.bitmap = bitmap;
        this.canvas = canvas;
        this.paint = paint;
        this.state = snapshotOptions;
        this.coverCallback = booleanCallback;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // Relies on copySurfacesStep having checked hasNext before scheduling this step.
        SurfaceView surfaceView = (SurfaceView) this.surfaceIterator.next();
        Rect rect = new Rect();
        // Fills rect with the visible part in the surface's own coordinates; false means no part
        // is visible.
        boolean localVisibleRect = surfaceView.getLocalVisibleRect(rect);
        Bitmap targetBitmap = this.bitmap;
        DispatchHolder dispatchHolder = this.helper;
        Iterator it = this.surfaceIterator;
        Canvas canvas = this.canvas;
        Paint paint = this.paint;
        if (localVisibleRect) {
            int[] offset = this.windowOffset;
            int[] location = new int[2];
            surfaceView.getLocationInWindow(location);
            // Example: a surface at window position (0, 300) under a root at (0, 100) gives dx 0
            // and dy 200, putting both rectangles in root coordinates to match the canvas.
            int dx = location[0] - offset[0];
            int dy = location[1] - offset[1];
            rect.offset(dx, dy);
            Rect surfaceBounds = new Rect(dx, dy, surfaceView.getWidth() + dx, surfaceView.getHeight() + dy);
            MainThreadSource mainThreadSource = (MainThreadSource) dispatchHolder.primary;
            // One bitmap per surface, sized by the helper from the surface's width and height.
            Bitmap surfaceBitmap = DispatchHolder.createSnapshotBitmap(dispatchHolder, surfaceView.getWidth(), surfaceView.getHeight());
            SnapshotCopyCallback2 snapshotCopyCallback2 = new SnapshotCopyCallback2(this.session, canvas, rect, surfaceBitmap, surfaceBounds, paint, dispatchHolder, this.state, this.coverCallback, this.surfaceIterator, targetBitmap, this.windowOffset);
            ((MainThreadHandlers) mainThreadSource).getClass();
            // The result arrives later on the main handler, so invoke returns before the copy
            // finishes.
            PixelCopy.request(surfaceView, surfaceBitmap, new PixelCopyCallback(snapshotCopyCallback2, 0), MainThreadHandlers.mainHandler);
        } else {
            // An invisible surface is skipped without copying and the chain goes straight on.
            SnapshotCaptureTask.copySurfacesStep(targetBitmap, canvas, paint, dispatchHolder, it, this.coverCallback, this.session, this.state, this.windowOffset);
        }
        return Unit.INSTANCE;
    }
}
