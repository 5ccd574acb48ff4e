package K6;

import java.io.IOException;

import okhttp3.Call;

/**
 * A call of an okhttp3.OkHttpClient under its short name: a is the client, b the request, e its
 * timeout and i0 whether it was cancelled; e() executes it and d() cancels it.
 */
public final class j {
    private static final ThreadLocal<j> CREATING = new ThreadLocal<>();

    public final G6.y_2 a;
    public final g4.p_2 b;
    public Call call;
    public T6.H_2 e;
    public volatile boolean i0;

    public j(G6.y_2 client, g4.p_2 request) {
        this.a = client;
        this.b = request;
        CREATING.set(this);
        try {
            this.call = client.client.newCall(request.request);
        } finally {
            CREATING.remove();
        }
        this.e = new T6.H_2(call.timeout());
    }

    private j(G6.y_2 client, Call call) {
        this.a = client;
        this.b = new g4.p_2(call.request());
        this.call = call;
        this.e = new T6.H_2(call.timeout());
    }

    /**
     * The j being built for this new call on this thread, or a new one around it.
     */
    public static j claim(G6.y_2 client, Call call) {
        j creating = CREATING.get();
        return creating != null ? creating : new j(client, call);
    }

    /**
     * Runs the call on this thread (execute).
     */
    public G6.F_2 e() throws IOException {
        return new G6.F_2(call.execute());
    }

    /**
     * Cancels the call (cancel).
     */
    public void d() {
        i0 = true;
        call.cancel();
    }

    /**
     * Ends the call with the given failure and returns it.
     */
    public IOException i(IOException failure) {
        return failure;
    }
}
