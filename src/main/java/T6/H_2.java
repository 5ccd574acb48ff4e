package T6;

import java.util.concurrent.TimeUnit;

import okio.Timeout;

/**
 * A call's okio.Timeout under its short name; g sets it in milliseconds.
 */
public final class H_2 {
    public final Timeout timeout;

    public H_2(Timeout timeout) {
        this.timeout = timeout;
    }

    public H_2 g(long millis) {
        timeout.timeout(millis, TimeUnit.MILLISECONDS);
        return this;
    }
}
