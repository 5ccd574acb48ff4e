// Stand-in for an AndroidX font-request callback runnable (androidx.core; not served as a jar): kind 11 reports the retrieved typeface.
package concurrent;

import android.graphics.Typeface;

import fontcallbacks.SynchronousResult;

public final class FontCallbackTask implements Runnable {
    private final SynchronousResult callback;
    private final int kind;
    private final Typeface typeface;

    public FontCallbackTask(SynchronousResult callback, int kind, Typeface typeface) {
        this.callback = callback;
        this.kind = kind;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved(typeface);
    }
}
