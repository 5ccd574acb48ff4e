package H6;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

/**
 * Short names for okhttp3.internal.Util; g is the "okhttp" thread name prefix.
 */
public final class b_2 {
    public static final String g = Util.okHttpName;

    private b_2() {
    }

    /**
     * The duration in milliseconds, checked as checkDuration("timeout", ...) does.
     */
    public static int b(long duration, TimeUnit unit) {
        return Util.checkDuration("timeout", duration, unit);
    }

    public static List w(List list) {
        return Util.toImmutableList(list);
    }
}
