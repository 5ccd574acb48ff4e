// Stand-in for Media3 exoplayer.PlaybackInfo.
package player;

import media.Timeline;
import source.ConnectionInfo;

public final class PlaybackInfo {
    public final Timeline timeline;
    public final ConnectionInfo periodId;

    public PlaybackInfo(Timeline timeline, ConnectionInfo periodId) {
        this.timeline = timeline;
        this.periodId = periodId;
    }
}
