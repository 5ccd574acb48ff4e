package K6;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An asynchronous call: a is its callback, b the count of calls to its host and c the call; run
 * executes it and hands the outcome to the callback.
 */
public final class g_2 implements Runnable {
    public final Callback a;
    public final AtomicInteger b;
    public final j c;

    public g_2(j call, Callback callback) {
        this.a = callback;
        this.b = new AtomicInteger(0);
        this.c = call;
    }

    @Override
    public void run() {
        G6.F_2 response;
        try {
            response = c.e();
        } catch (IOException failure) {
            a.I(c, failure);
            return;
        }
        a.onResponse(c, response);
    }

    /**
     * okhttp3.Callback for j; I reports a failure (onFailure).
     */
    public interface Callback {
        void I(j call, IOException failure);

        void onResponse(j call, G6.F_2 response);
    }
}
