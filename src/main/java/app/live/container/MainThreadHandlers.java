/*
 * Provides a shared instance and a Handler bound to the main Looper, so work posted to it runs on
 * the main thread.
 */
package app.live.container;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandlers implements MainThreadSource {
    public static final MainThreadHandlers instance = new MainThreadHandlers();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
