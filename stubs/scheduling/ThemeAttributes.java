// Stand-in for a library's scheduled-work handle (merged library code): the cancelled flag (AtomicBoolean) and the future (ScheduledFuture).
package scheduling;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ThemeAttributes {
    public final Object cancelled = new AtomicBoolean(false);
    public final Object future;

    public ThemeAttributes(ScheduledFuture future) {
        this.future = future;
    }
}
