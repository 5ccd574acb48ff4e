// Stand-in for Media3 ExoPlayerImpl (the video state and event sinks the video callbacks touch).
package player;

import analytics.AnalyticsCollector;
import media.Format;
import media.VideoSize;

public class PlayerImpl {
    public final AnalyticsCollector analyticsCollector = new AnalyticsCollector();
    public final ListenerSet listeners = new ListenerSet();
    public VideoSize videoSize;
    public Format videoFormat;
}
