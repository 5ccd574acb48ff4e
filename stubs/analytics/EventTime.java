// Stand-in for Media3 AnalyticsListener.EventTime.
package analytics;

/**
 * Holds only two of Media3's EventTime fields.
 */
public final class EventTime {
    public final long realtimeMs;
    public final Object mediaPeriodId;

    public EventTime(long realtimeMs, Object mediaPeriodId) {
        this.realtimeMs = realtimeMs;
        this.mediaPeriodId = mediaPeriodId;
    }
}
