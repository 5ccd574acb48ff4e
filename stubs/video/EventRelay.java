// Stand-in for Media3 VideoRendererEventListener.EventDispatcher as seen from the first-frame callback.
package video;

import player.PlayerCallbacks;

public final class EventRelay {
    public final PlayerCallbacks target;

    public EventRelay(PlayerCallbacks target) {
        this.target = target;
    }
}
