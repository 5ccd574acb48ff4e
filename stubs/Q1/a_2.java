// Stand-in for Media3 extractor.text.CuesWithTiming (obfuscated): a cues, b start, c duration.
package Q1;

import java.util.List;

public final class a_2 {
    public final List a;
    public final long b;
    public final long c;

    public a_2(List cues, long startTimeUs, long durationUs) {
        this.a = cues;
        this.b = startTimeUs;
        this.c = durationUs;
    }
}
