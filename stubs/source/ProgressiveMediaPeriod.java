// Stand-in for Media3 exoplayer.source.ProgressiveMediaPeriod (the seek map state set when the map arrives).
package source;

import extractor.SeekMap;

public final class ProgressiveMediaPeriod {
    /** Stand-in for Media3 ProgressiveMediaPeriod.Listener. */
    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);
    }

    public final Listener listener;
    public SeekMap seekMap;
    public Object icyHeaders;
    public long durationUs = -9223372036854775807L;
    public boolean isLengthKnown;
    public boolean isLive;
    public int dataType = 1;
    public boolean prepared;

    public ProgressiveMediaPeriod(Listener listener) {
        this.listener = listener;
    }

    /** Prepared once a seek map is known. */
    public void maybeFinishPrepare() {
        if (!prepared && seekMap != null) {
            prepared = true;
        }
    }
}
