// Stand-in for Media3 common.Timeline (a list of period uids).
package media;

import java.util.ArrayList;
import java.util.List;

public class Timeline {
    public final List<Object> periodUids;

    public Timeline(List<Object> periodUids) {
        this.periodUids = new ArrayList<>(periodUids);
    }

    public Timeline() {
        this(new ArrayList<>());
    }

    public boolean isEmpty() {
        return periodUids.isEmpty();
    }

    public int getIndexOfPeriod(Object uid) {
        return periodUids.indexOf(uid);
    }

    public Object getUidOfPeriod(int periodIndex) {
        return periodUids.get(periodIndex);
    }

    /**
     * Only the uid is set here; duration and window offset keep the passed period's values,
     * whereas Media3 fills them from the timeline.
     */
    public TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        return period.set(setIds ? periodUids.get(periodIndex) : null, period.durationUs, period.positionInWindowUs);
    }
}
