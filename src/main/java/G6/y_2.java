package G6;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * okhttp3.OkHttpClient under its short name, built from an x_2. a is its dispatcher, b its
 * connection pool and q0 its call timeout in milliseconds; a() gives a builder holding its
 * settings (newBuilder).
 */
public final class y_2 {
    public final OkHttpClient client;
    public final m_2 eventListenerFactory;
    public final int q0;
    public final Calls a;
    public final Connections b;

    public y_2(x_2 settings) {
        OkHttpClient.Builder builder = settings.builder.build().newBuilder();
        builder.interceptors().clear();
        builder.networkInterceptors().clear();
        for (Object interceptor : settings.c) {
            builder.addInterceptor((Interceptor) interceptor);
        }
        for (Object interceptor : settings.d) {
            builder.addNetworkInterceptor((Interceptor) interceptor);
        }
        builder.callTimeout(settings.v, TimeUnit.MILLISECONDS);
        builder.writeTimeout(settings.y, TimeUnit.MILLISECONDS);
        this.eventListenerFactory = settings.e;
        if (settings.e != null) {
            builder.eventListenerFactory(call -> new ListenerAdapter(settings.e, K6.j.claim(this, call)));
        } else {
            builder.eventListenerFactory(call -> EventListener.NONE);
        }
        this.client = builder.build();
        this.q0 = client.callTimeoutMillis();
        this.a = new Calls(client.dispatcher());
        this.b = new Connections(client.connectionPool());
    }

    /**
     * A builder with this client's settings and interceptors (newBuilder).
     */
    public x_2 a() {
        OkHttpClient.Builder builder = client.newBuilder();
        ArrayList interceptors = new ArrayList(builder.interceptors());
        ArrayList networkInterceptors = new ArrayList(builder.networkInterceptors());
        builder.interceptors().clear();
        builder.networkInterceptors().clear();
        return new x_2(builder, interceptors, networkInterceptors, eventListenerFactory,
                client.callTimeoutMillis(), client.writeTimeoutMillis());
    }

    /**
     * The client's okhttp3.Dispatcher; w cancels every queued and running call (cancelAll).
     */
    public static final class Calls {
        public final Dispatcher dispatcher;

        public Calls(Dispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        public void w() {
            dispatcher.cancelAll();
        }

        /**
         * Ends an asynchronous call: its host's running-call count goes down by one, as in
         * Dispatcher.finished(AsyncCall).
         */
        public void finishAsyncCall(K6.g_2 call) {
            call.b.decrementAndGet();
        }
    }

    /**
     * The client's okhttp3.ConnectionPool; T closes every idle connection (evictAll).
     */
    public static final class Connections {
        public final ConnectionPool pool;

        public Connections(ConnectionPool pool) {
            this.pool = pool;
        }

        public void T() {
            pool.evictAll();
        }
    }

    /**
     * Passes a call's cancellation to the n_2 that the factory made for it.
     */
    private static final class ListenerAdapter extends EventListener {
        private final m_2 factory;
        private final K6.j call;
        private n_2 listener;

        ListenerAdapter(m_2 factory, K6.j call) {
            this.factory = factory;
            this.call = call;
        }

        private synchronized n_2 listener() {
            if (listener == null) {
                listener = factory.a(call);
            }
            return listener;
        }

        @Override
        public void callStart(Call call) {
            listener();
        }

        @Override
        public void canceled(Call call) {
            this.call.i0 = true;
            listener().a(this.call);
        }
    }
}
