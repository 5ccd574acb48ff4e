// Stand-in for Media3 extractor.SeekMap.Unseekable.
package extractor;

/**
 * The SeekMap here has no getSeekPoints, so this class answers no seeks, while Media3's Unseekable
 * maps every seek to its start position.
 */
public final class UnseekableSeekMap implements SeekMap {
    public final long durationUs;

    public UnseekableSeekMap(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }
}
