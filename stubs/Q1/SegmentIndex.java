// Stand-in for Media3 extractor.text.Subtitle (event times and the cues at a time).
package Q1;

import java.util.List;

public interface SegmentIndex {
    int getNextIndex(long timeUs);

    int getCount();

    long getTime(int index);

    List getItems(long timeUs);
}
