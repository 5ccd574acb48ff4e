/*
 * Handles one PixelCopy result during a window snapshot. A success code continues the copy with
 * the next surface from the shared iterator, and any other code ends the snapshot without a
 * bitmap, so the opaque cover is used. The shared done flag makes any result that arrives after
 * the snapshot has finished do nothing.
 */
package app.live.container;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import app.player.log.LiveSdkLog;
import app.bundle.DispatchHolder;

public final class SnapshotCopyCallback extends Lambda implements Function1 {
    public final Ref.BooleanRef doneFlag;
    /**
     * Shared across steps, so each successful copy resumes from wherever the previous step left
     * it.
     */
    public final Iterator iterator;
    public final Bitmap bitmap;
    public final DispatchHolder snapshotCover;
    public final Ref.ObjectRef timeoutHolder;
    public final Function1 onFinished;
    public final int[] pixels;
    public final Canvas canvas;
    public final Paint paint;

    public SnapshotCopyCallback(Bitmap bitmap, Canvas canvas, Paint paint, DispatchHolder snapshotCover, Iterator iterator, Function1 pendingChange, Ref.BooleanRef done, Ref.ObjectRef timeoutHolder, int[] pixels) {
        super(1);
        this.doneFlag = done;
        this.iterator = iterator;
        this.bitmap = bitmap;
        this.snapshotCover = snapshotCover;
        this.timeoutHolder = timeoutHolder;
        this.onFinished = pendingChange;
        this.pixels = pixels;
        this.canvas = canvas;
        this.paint = paint;
    }

    @Override
    // kotlin.jvm.functions.Function1
    public final Object invoke(Object result) {
        int intValue = ((Number) result).intValue();
        Ref.BooleanRef done = this.doneFlag;
        if (!done.element) {
            Ref.ObjectRef timeoutHolder = this.timeoutHolder;
            DispatchHolder dispatchHolder = this.snapshotCover;
            // 0 is PixelCopy.SUCCESS, and the next step reuses the same bitmap, canvas, paint and
            // pixel buffer.
            if (intValue == 0) {
                SnapshotCaptureTask.copySurfacesStep(this.bitmap, this.canvas, this.paint, dispatchHolder, this.iterator, this.onFinished, done, timeoutHolder, this.pixels);
            } else {
                LiveSdkLog.logWarning("WindowSnapshotCapture", "Window copy failed (" + intValue + "); using opaque cover", null);
                // Passes null as the result bitmap, together with the done flag and timeout
                // holder, for completeSnapshot to settle.
                DispatchHolder.completeSnapshot(done, dispatchHolder, timeoutHolder, this.onFinished, null);
            }
        }
        return Unit.INSTANCE;
    }
}
