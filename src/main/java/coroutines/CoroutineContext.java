package coroutines;

import android.os.Handler;

/**
 * The Handler of a main-thread dispatcher, as kotlinx.coroutines.android.HandlerContext holds it.
 */
public final class CoroutineContext {
    public final Handler handler;

    public CoroutineContext(Handler handler) {
        this.handler = handler;
    }
}
