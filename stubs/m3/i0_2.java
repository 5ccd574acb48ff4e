// Stand-in for CameraX core.impl.utils.Threads (obfuscated): a = checkMainThread.
package m3;

import android.os.Looper;

public final class i0_2 {
    private i0_2() {}

    public static void a() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
