package httputil;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

/**
 * okhttp3.internal.Util.checkDuration under another name.
 */
public final class Durations {
    private Durations() {
    }

    /**
     * The duration in milliseconds, checked as checkDuration("timeout", ...) does.
     */
    public static int toMillis(long duration, TimeUnit unit) {
        return Util.checkDuration("timeout", duration, unit);
    }
}
