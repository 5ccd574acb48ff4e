// Stand-in for Media3 extractor.text.CuesWithTiming as the subtitle segment emitter names it.
package Q1;

import java.util.List;

public final class ItemHolder {
    public final List cues;
    public final long startTimeUs;
    public final long durationUs;

    public ItemHolder(List cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
    }
}
