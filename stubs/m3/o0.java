// Stand-in for CameraX core.impl.utils.executor.CameraXExecutors (obfuscated): d = mainThreadExecutor.
package m3;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class o0 {
    /**
     * A failed post is silently dropped here, while the CameraX main-thread executor throws
     * RejectedExecutionException.
     */
    private static final Executor MAIN = command -> new Handler(Looper.getMainLooper()).post(command);

    private o0() {}

    public static Executor d() {
        return MAIN;
    }
}
