// Stand-in for Media3 ExoPlayerImpl as seen from the first-frame callback.
package player;

import analytics.EventCollector;

public final class PlayerCore {
    public final EventCollector eventCollector = new EventCollector();
    public final ListenerSet listeners = new ListenerSet();
    public Object output;
}
