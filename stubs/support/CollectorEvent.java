// Stand-in for the Media3 analytics invoker of onRenderedFirstFrame (event time, output, render time).
package support;

public final class CollectorEvent {
    public final Object eventTime;
    public final Object output;
    public final long renderTimeMs;

    public CollectorEvent(Object eventTime, Object output, long renderTimeMs) {
        this.eventTime = eventTime;
        this.output = output;
        this.renderTimeMs = renderTimeMs;
    }
}
