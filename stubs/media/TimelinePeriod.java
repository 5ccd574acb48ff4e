// Stand-in for Media3 common.Timeline.Period.
package media;

public final class TimelinePeriod {
    public Object uid;
    public long durationUs = -9223372036854775807L;
    public long positionInWindowUs;
    /** Ad group start times in microseconds, ascending. */
    public long[] adGroupTimesUs = new long[0];

    public TimelinePeriod set(Object uid, long durationUs, long positionInWindowUs) {
        this.uid = uid;
        this.durationUs = durationUs;
        this.positionInWindowUs = positionInWindowUs;
        return this;
    }

    /** Index of the first ad group after the position, or -1. */
    public int getAdGroupIndexAfterPositionUs(long positionUs) {
        for (int i = 0; i < adGroupTimesUs.length; i++) {
            if (adGroupTimesUs[i] > positionUs) {
                return i;
            }
        }
        return -1;
    }
}
