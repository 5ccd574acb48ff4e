// Stand-in for the Media3 chunk extractor owner that posts its track-end work to a handler.
package app.bundle;

import android.os.Handler;

public final class HandlerHolder {
    public final Handler handler;
    public int tracksEnded;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
