// Stand-in for a Media3 AnalyticsCollector listener invoker selected by kind.
package analytics;

public final class EventAction {
    public final int kind;

    public EventAction(int kind) {
        this.kind = kind;
    }
}
