// Stand-in for Media3 extractor.SeekMap as reported to an extractor output.
package extractor;

public final class StreamUpdate {
    public final SeekMap seekMap;

    public StreamUpdate(SeekMap seekMap) {
        this.seekMap = seekMap;
    }
}
