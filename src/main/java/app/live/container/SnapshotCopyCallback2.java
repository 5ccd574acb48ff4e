/*
 * Receives the PixelCopy result for one SurfaceView and hands it, with that surface's drawing
 * state, to a SnapshotCoverTask scheduled through DispatchHolder.captureSnapshot. Nothing is
 * scheduled if the shared session flag is already set.
 */
package app.live.container;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Iterator;

import app.bundle.DispatchHolder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.Unit;

public final class SnapshotCopyCallback2 extends Lambda implements Function1 {
    public final BooleanRef session;
    public final Canvas canvas;
    /**
     * Visible part of the surface in root coordinates, later used as the clip.
     */
    public final Rect clipBounds;
    /**
     * This surface's own copy; targetBitmap is the full snapshot the canvas draws into.
     */
    public final Bitmap bitmap;
    /**
     * Whole surface rectangle in root coordinates; the surface bitmap is stretched to it.
     */
    public final Rect destRect;
    public final Paint paint;
    public final DispatchHolder helper;
    public final ObjectRef state;
    public final Iterator surfaceIterator;
    public final Bitmap targetBitmap;
    public final int[] windowOffset;
    public final Function1 coverCallback;

    public SnapshotCopyCallback2(BooleanRef boolRef, Canvas canvas, Rect clipBounds, Bitmap bitmap, Rect rect, Paint paint, DispatchHolder dispatchHolder, ObjectRef snapshotOptions, Function1 booleanCallback, Iterator it, Bitmap targetBitmap, int[] windowOffset) {
        super(1);
        this.session = boolRef;
        this.canvas = canvas;
        this.clipBounds = clipBounds;
        this.bitmap = bitmap;
        this.destRect = rect;
        this.paint = paint;
        this.helper = dispatchHolder;
        this.state = snapshotOptions;
        this.coverCallback = booleanCallback;
        this.surfaceIterator = it;
        this.targetBitmap = targetBitmap;
        this.windowOffset = windowOffset;
    }

    @Override // functions.BooleanCallback
    public final Object invoke(Object arg) {
        // PixelCopy result code, where 0 means success; it is passed on, not checked here.
        int copyResult = ((Number) arg).intValue();
        BooleanRef boolRef = this.session;
        // Once the session has ended the result is dropped and the chain stops.
        if (!boolRef.element) {
            DispatchHolder dispatchHolder = this.helper;
            ObjectRef snapshotOptions = this.state;
            Function1 booleanCallback = this.coverCallback;
            Iterator it = this.surfaceIterator;
            Bitmap bitmap = this.targetBitmap;
            // The cover task, not this callback, draws the copy and moves to the next surface.
            DispatchHolder.captureSnapshot(boolRef, dispatchHolder, snapshotOptions, booleanCallback, new SnapshotCoverTask(copyResult, this.canvas, this.clipBounds, this.bitmap, this.destRect, this.paint, boolRef, dispatchHolder, snapshotOptions, booleanCallback, it, bitmap, this.windowOffset));
        }
        return Unit.INSTANCE;
    }
}
