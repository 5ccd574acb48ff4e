// Stand-in for Media3 extractor.text.SubtitleParser.OutputOptions (start time, output all cues).
package Q1;

public final class SeekPosition {
    public final long timeUs;
    public final boolean includeEarlier;

    public SeekPosition(long timeUs, boolean includeEarlier) {
        this.timeUs = timeUs;
        this.includeEarlier = includeEarlier;
    }
}
