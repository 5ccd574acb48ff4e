// Stand-in for Media3 extractor.ExtractorOutput.
package extractor;

public interface ExtractorOutput {
    /**
     * Media3 names these methods track and seekMap, and seekMap takes the SeekMap itself.
     */
    TrackOutput getTrackOutput(int id, int type);

    void endTracks();

    void onStreamUpdate(StreamUpdate update);
}
