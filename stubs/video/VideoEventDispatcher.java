// Stand-in for Media3 video.VideoRendererEventListener.EventDispatcher.
package video;

import android.os.Handler;

import player.ComponentListener;

/**
 * Holds handler and listener only; posts no events.
 */
public final class VideoEventDispatcher {
    public final Handler handler;
    public final ComponentListener listener;

    public VideoEventDispatcher(Handler handler, ComponentListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
