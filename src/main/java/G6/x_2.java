package G6;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * okhttp3.OkHttpClient.Builder under its short name. c and d are the application and network
 * interceptors, e the EventListener factory, v the call timeout and y the write timeout in
 * milliseconds.
 */
public final class x_2 {
    public final OkHttpClient.Builder builder;
    public ArrayList c;
    public ArrayList d;
    public m_2 e;
    public int v;
    public int y;

    public x_2() {
        this(new OkHttpClient.Builder(), new ArrayList(), new ArrayList(), null, 0, 10000);
    }

    public x_2(OkHttpClient.Builder builder, ArrayList interceptors, ArrayList networkInterceptors,
            m_2 eventListenerFactory, int callTimeoutMillis, int writeTimeoutMillis) {
        this.builder = builder;
        this.c = interceptors;
        this.d = networkInterceptors;
        this.e = eventListenerFactory;
        this.v = callTimeoutMillis;
        this.y = writeTimeoutMillis;
    }

    /**
     * Sets the connect timeout in seconds (connectTimeout).
     */
    public x_2 a(long seconds) {
        builder.connectTimeout(seconds, TimeUnit.SECONDS);
        return this;
    }

    /**
     * Sets the read timeout in seconds (readTimeout).
     */
    public x_2 b(long seconds) {
        builder.readTimeout(seconds, TimeUnit.SECONDS);
        return this;
    }
}
