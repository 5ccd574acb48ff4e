// Stand-in for the Media3 HLS controller that relays playlist requests to its source.
package hls;

import relay.ListenerHolder;

public final class MediaController {
    public final ListenerHolder listenerHolder;

    public MediaController(ListenerHolder listenerHolder) {
        this.listenerHolder = listenerHolder;
    }
}
