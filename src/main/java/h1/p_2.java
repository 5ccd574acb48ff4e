package h1;

import android.graphics.Bitmap;
import android.os.Handler;

import app.bundle.DispatchHolder;
import app.player.log.LiveSdkLog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * A DispatchHolder with its secondary object also readable as c (for kind 11, the main-thread
 * Handler), plus the two steps of a window snapshot wait under short names. delivered is the
 * one-shot flag, options holds the timeout task, and callback receives the bitmap or null.
 */
public final class p_2 extends DispatchHolder {
    public final Object c;

    public p_2(int kind) {
        super(kind);
        this.c = this.secondary;
    }

    /**
     * Delivers bitmap to callback unless a result was already delivered, and cancels the pending
     * timeout on the holder's handler.
     */
    public static void k(Object delivered, Object holder, Object options, Object callback, Bitmap bitmap) {
        Ref.BooleanRef done = (Ref.BooleanRef) delivered;
        if (done.element) {
            return;
        }
        done.element = true;
        Handler handler = (Handler) ((DispatchHolder) holder).secondary;
        Object timeout = ((Ref.ObjectRef) options).element;
        if (timeout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeout");
            return;
        }
        handler.removeCallbacks((Runnable) timeout);
        ((Function1) callback).invoke(bitmap);
    }

    /**
     * Runs task; a RuntimeException or OutOfMemoryError from it delivers null instead.
     */
    public static void l(Object delivered, Object holder, Object options, Object callback, Object task) {
        try {
            ((Function0) task).invoke();
        } catch (RuntimeException e) {
            LiveSdkLog.logWarning("WindowSnapshotCapture", "Snapshot unavailable: " + e.getMessage(), null);
            k(delivered, holder, options, callback, null);
        } catch (OutOfMemoryError e) {
            k(delivered, holder, options, callback, null);
        }
    }
}
