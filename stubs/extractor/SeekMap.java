// Stand-in for Media3 extractor.SeekMap.
package extractor;

public interface SeekMap {
    long getDurationUs();

    boolean isSeekable();
}
