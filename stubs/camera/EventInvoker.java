// Stand-in for a Media3 AnalyticsCollector event invoker (event time, decoder counters, event kind).
package camera;

public final class EventInvoker {
    public final Object eventTime;
    public final Object counters;
    public final int kind;

    public EventInvoker(Object eventTime, Object counters, int kind) {
        this.eventTime = eventTime;
        this.counters = counters;
        this.kind = kind;
    }
}
