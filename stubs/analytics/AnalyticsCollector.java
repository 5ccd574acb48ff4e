// Stand-in for Media3 DefaultAnalyticsCollector (event times and the events it sends).
package analytics;

import android.os.SystemClock;

import java.util.ArrayList;

public class AnalyticsCollector {
    /** Stand-in for Media3 DefaultAnalyticsCollector.MediaPeriodQueueTracker. */
    public static final class MediaPeriodQueueTracker {
        public Object playingPeriod;
        public Object readingPeriod;
    }

    public final MediaPeriodQueueTracker periodTracker = new MediaPeriodQueueTracker();
    public final ArrayList<Object[]> sent = new ArrayList<>();

    public EventTime eventTimeFor(Object mediaPeriodId) {
        return new EventTime(SystemClock.elapsedRealtime(), mediaPeriodId);
    }

    public EventTime readingEventTime() {
        return eventTimeFor(periodTracker.readingPeriod);
    }

    /**
     * Only records the event in sent; Media3 also delivers it to listeners.
     */
    public void sendEvent(EventTime eventTime, int eventFlag, Object invoker) {
        sent.add(new Object[] {eventTime, eventFlag, invoker});
    }
}
