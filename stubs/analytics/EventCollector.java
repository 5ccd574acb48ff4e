// Stand-in for Media3 DefaultAnalyticsCollector as used by the first-frame callback.
package analytics;

import android.os.SystemClock;

import java.util.ArrayList;

public final class EventCollector {
    public final ArrayList<Object[]> sent = new ArrayList<>();

    public EventStamp eventTime() {
        return new EventStamp(SystemClock.elapsedRealtime());
    }

    public void send(EventStamp stamp, int eventFlag, Object invoker) {
        sent.add(new Object[] {stamp, eventFlag, invoker});
    }
}
