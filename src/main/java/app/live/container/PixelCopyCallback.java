/*
 * Forwards a PixelCopy result code to one of two wrapped lambdas chosen by kind: 0 goes to
 * SnapshotCopyCallback2 and any other kind to SnapshotCopyCallback.
 */
package app.live.container;

import android.view.PixelCopy;

import kotlin.jvm.internal.Lambda;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    /**
     * Must match the type that kind expects, or the cast in onPixelCopyFinished throws
     * ClassCastException.
     */
    public final Lambda action;
    public final int kind;

    public PixelCopyCallback(Lambda lambda, int i) {
        this.kind = i;
        this.action = lambda;
    }

    @Override
    // android.view.PixelCopy.OnPixelCopyFinishedListener
    public final void onPixelCopyFinished(int result) {
        switch (this.kind) {
            case 0:
                ((SnapshotCopyCallback2) this.action).invoke(result);
                return;
            default:
                ((SnapshotCopyCallback) this.action).invoke(result);
                return;
        }
    }
}
