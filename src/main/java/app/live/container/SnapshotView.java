/*
 * Shows a captured bitmap stretched over the whole view; until setSnapshot is called it draws
 * nothing beyond the base view.
 */
package app.live.container;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SnapshotView extends View {
    /**
     * Flag 2 is Paint.FILTER_BITMAP_FLAG for smoother scaling; the paint and rect are reused each
     * draw instead of being allocated in onDraw.
     */
    public final Paint paint = new Paint(2);
    public final Rect bounds = new Rect();
    public Bitmap snapshot;

    public SnapshotView(Context context) {
        super(context);
    }

    public final boolean getHasSnapshot() {
        return this.snapshot != null;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        Bitmap bitmap = this.snapshot;
        if (bitmap != null) {
            int width = getWidth();
            int height = getHeight();
            Rect rect = this.bounds;
            // Reset every draw so the bitmap follows the current size; aspect ratio is not kept.
            rect.set(0, 0, width, height);
            canvas.drawBitmap(bitmap, (Rect) null, rect, this.paint);
        }
    }

    public final void setSnapshot(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        this.snapshot = bitmap;
        // Requests a redraw so the new bitmap shows.
        invalidate();
    }
}
