// Stand-in for an AndroidX font-request callback runnable (androidx.core; not served as a jar): kind 3 reports a failed request.
package fonts;

import fontcallbacks.SynchronousResult;

public final class FontTask implements Runnable {
    private final SynchronousResult callback;
    private final int reason;
    private final int kind;

    public FontTask(SynchronousResult callback, int reason, int kind) {
        this.callback = callback;
        this.reason = reason;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(reason);
    }
}
