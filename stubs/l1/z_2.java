// Stand-in for Media3 exoplayer.source.MediaSource.MediaPeriodId (obfuscated).
package l1;

import java.util.Objects;

public class z_2 {
    public final Object a;
    public final int b;
    public final int c;
    public final long d;

    public z_2(Object periodUid, int adGroupIndex, int adIndexInAdGroup, long windowSequenceNumber) {
        this.a = periodUid;
        this.b = adGroupIndex;
        this.c = adIndexInAdGroup;
        this.d = windowSequenceNumber;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof z_2)) {
            return false;
        }
        z_2 that = (z_2) other;
        // Equality ignores nextAdGroupIndex, which Media3's MediaPeriodId also compares, and it
        // accepts a null period uid through Objects.equals.
        return Objects.equals(a, that.a) && b == that.b && c == that.c && d == that.d;
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c, d);
    }
}
