package h1;

import android.graphics.Bitmap;

import app.bundle.DispatchHolder;
import functions.BooleanCallback;
import functions.Function0;
import kotlinjvm.BoolRef;
import kotlinjvm.SnapshotOptions;

/**
 * A DispatchHolder with its secondary object also readable as c (for kind 11, the main-thread
 * Handler), plus the snapshot completion steps under short names.
 */
public final class p_2 extends DispatchHolder {
    public final Object c;

    public p_2(int kind) {
        super(kind);
        this.c = this.secondary;
    }

    /** Completes the snapshot with bitmap, once; see DispatchHolder.completeSnapshot. */
    public static void k(Object delivered, Object holder, Object options, Object callback, Bitmap bitmap) {
        DispatchHolder.completeSnapshot((BoolRef) delivered, (DispatchHolder) holder, (SnapshotOptions) options, (BooleanCallback) callback, bitmap);
    }

    /** Runs task; a failure completes the snapshot with null. See DispatchHolder.invokeSnapshot. */
    public static void l(Object delivered, Object holder, Object options, Object callback, Object task) {
        DispatchHolder.invokeSnapshot((BoolRef) delivered, (DispatchHolder) holder, (SnapshotOptions) options, (BooleanCallback) callback, (Function0) task);
    }
}
