// Stand-in for Media3 source.chunk.BaseMediaChunkOutput's sample queue track output.
package chunk;

import extractor.TrackOutput;

public class BaseTrackOutput implements TrackOutput {
    public final int trackType;

    public BaseTrackOutput(int trackType) {
        this.trackType = trackType;
    }
}
