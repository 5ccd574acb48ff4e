// Stand-in for Media3 exoplayer.source.CompositeMediaSource (obfuscated): child id mapping and its dispatchers.
package l1;

import a1.e_2;

public class j {
    public final e_2 c = new e_2();
    public final e_2 d = new e_2();

    /** getMediaPeriodIdForChildMediaPeriodId */
    public z_2 v(Object childSourceId, z_2 mediaPeriodId) {
        return mediaPeriodId;
    }

    /** getMediaTimeForChildMediaTime */
    public long w(long mediaTimeMs, Object childSourceId) {
        return mediaTimeMs;
    }

    /** getWindowIndexForChildWindowIndex */
    public int x(int windowIndex, Object childSourceId) {
        return windowIndex;
    }
}
