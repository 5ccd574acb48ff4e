// Stand-in for Media3 extractor.text.SubtitleParser.OutputOptions (obfuscated).
package Q1;

public final class k_2 {
    public final long startTimeUs;
    public final boolean outputAllCues;

    /**
     * Media3 creates these only through factory methods.
     */
    public k_2(long startTimeUs, boolean outputAllCues) {
        this.startTimeUs = startTimeUs;
        this.outputAllCues = outputAllCues;
    }
}
