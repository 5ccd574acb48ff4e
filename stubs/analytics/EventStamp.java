// Stand-in for Media3 AnalyticsListener.EventTime as read by the first-frame callback.
package analytics;

public final class EventStamp {
    public final long realtimeMs;

    public EventStamp(long realtimeMs) {
        this.realtimeMs = realtimeMs;
    }
}
