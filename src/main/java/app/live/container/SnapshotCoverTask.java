/*
 * Applies one SurfaceView's copy to the snapshot and moves the chain on. A successful copy is
 * drawn onto the shared canvas within the surface's visible area, then copySurfacesStep takes the
 * next surface; a failed copy ends the whole capture with no bitmap.
 */
package app.live.container;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Iterator;

import app.bundle.DispatchHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import app.player.log.LiveSdkLog;

import kotlin.Unit;

public final class SnapshotCoverTask extends Lambda implements Function0 {
    /**
     * 0 is PixelCopy.SUCCESS; any other value counts as a failure.
     */
    public final int copyResult;
    public final Canvas canvas;
    public final Rect clipBounds;
    public final Bitmap snapshot;
    public final Rect destRect;
    public final Paint paint;
    public final BooleanRef session;
    public final DispatchHolder helper;
    public final ObjectRef state;
    public final Iterator surfaceIterator;
    public final Bitmap targetBitmap;
    public final int[] windowOffset;
    public final Function1 coverCallback;

    public SnapshotCoverTask(int copyResult, Canvas canvas, Rect clipBounds, Bitmap snapshot, Rect destRect, Paint paint, BooleanRef session, DispatchHolder helper, ObjectRef state, Function1 coverCallback, Iterator surfaceIterator, Bitmap targetBitmap, int[] windowOffset) {
        super(0);
        this.copyResult = copyResult;
        this.canvas = canvas;
        this.clipBounds = clipBounds;
        this.snapshot = snapshot;
        this.destRect = destRect;
        this.paint = paint;
        this.session = session;
        this.helper = helper;
        this.state = state;
        this.coverCallback = coverCallback;
        this.surfaceIterator = surfaceIterator;
        this.targetBitmap = targetBitmap;
        this.windowOffset = windowOffset;
    }

    @Override // functions.Function0
    public final Object invoke() {
        ObjectRef snapshotOptions = this.state;
        DispatchHolder dispatchHolder = this.helper;
        int copyResult = this.copyResult;
        if (copyResult != 0) {
            // One failure abandons the remaining surfaces as well, completing with null instead of
            // a partial bitmap.
            LiveSdkLog.logWarning("WindowSnapshotCapture", "Surface copy failed (" + copyResult + "); using opaque cover", null);
            DispatchHolder.completeSnapshot(this.session, dispatchHolder, snapshotOptions, this.coverCallback, null);
        } else {
            Canvas canvas = this.canvas;
            // save and restoreToCount keep the clip local to this surface, so the next surface is
            // not clipped to this one's area, while the earlier scale stays.
            int saveCount = canvas.save();
            canvas.clipRect(this.clipBounds);
            // With the DST_OVER paint the surface pixels only fill where the window copy left
            // transparency; the bitmap is stretched to destRect, then cut to the clip.
            canvas.drawBitmap(this.snapshot, (Rect) null, this.destRect, this.paint);
            canvas.restoreToCount(saveCount);
            // Continues with the same iterator, so the next surface is taken or, when none remain,
            // the snapshot completes.
            SnapshotCaptureTask.copySurfacesStep(this.targetBitmap, canvas, this.paint, dispatchHolder, this.surfaceIterator, this.coverCallback, this.session, snapshotOptions, this.windowOffset);
        }
        return Unit.INSTANCE;
    }
}
