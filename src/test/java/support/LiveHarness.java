package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import com.zb.live.sdk.LiveConfig;
import com.zb.live.sdk.LiveSDK;
import com.zb.live.sdk.LiveTheme;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowLooper;
import server.LiveServer;

/**
 * Test helper: starts the replacement backend (stubs/server) with the app's credentials,
 * initializes the SDK against it as the host app does, and waits for background work while
 * running the main Looper.
 */
public final class LiveHarness implements AutoCloseable {
    public static final String APP_ID = "test-app";
    public static final String APP_SECRET = "test-secret";
    public static final String HOST_UID = "user-1";

    public final LiveServer server;

    private LiveHarness(LiveServer server) {
        this.server = server;
    }

    /** Starts the backend with the app secret the tests log in with. */
    public static LiveHarness start() {
        return new LiveHarness(LiveServer.start(APP_ID, APP_SECRET));
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** LiveSDK.initialize with the test credentials (debuggable: the fixed staging domain). */
    public String initialize() {
        return initialize(new LiveConfig(APP_ID, HOST_UID, APP_SECRET, true));
    }

    public String initialize(LiveConfig config) {
        validateNetwork();
        AtomicReference<String> outcome = new AtomicReference<>();
        LiveSDK.initialize(app(), config, LiveTheme.LIGHT, (ok, message) -> {
            outcome.set(ok + ":" + message);
            return Unit.INSTANCE;
        });
        await(() -> outcome.get() != null, 5_000);
        return outcome.get();
    }

    /**
     * Gives the active network the INTERNET and VALIDATED capabilities a connected device reports
     * (Robolectric's default network has neither, and the SDK then holds HTTP calls back).
     */
    public static NetworkCapabilities validateNetwork() {
        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        return capabilities;
    }

    /**
     * Runs work on another thread (a blocking or suspending SDK call) while running the main
     * Looper here; returns its result, or rethrows what it threw.
     */
    public static <T> T offMain(Callable<T> work, long timeoutMs) throws Exception {
        AtomicReference<Object> outcome = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            Object value;
            try {
                value = work.call();
            } catch (Throwable error) {
                value = new Failure(error);
            }
            outcome.set(value == null ? Failure.NULL : value);
        }, "test-call");
        thread.start();
        if (!await(() -> outcome.get() != null, timeoutMs)) {
            thread.interrupt();
            throw new AssertionError("call did not finish within " + timeoutMs + " ms");
        }
        Object value = outcome.get();
        if (value == Failure.NULL) {
            return null;
        }
        if (value instanceof Failure) {
            Throwable error = ((Failure) value).error;
            throw error instanceof Exception ? (Exception) error : new RuntimeException(error);
        }
        @SuppressWarnings("unchecked")
        T result = (T) value;
        return result;
    }

    private static final class Failure {
        static final Failure NULL = new Failure(null);
        final Throwable error;

        Failure(Throwable error) {
            this.error = error;
        }
    }

    /** Runs the main Looper and sleeps in small steps until the condition holds or time is up. */
    public static boolean await(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Runs the main Looper for a while (lets posted and delayed work happen). */
    public static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    public static boolean onMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Closes the SDK's container and stops the backend. */
    @Override
    public void close() {
        try {
            LiveSDK.close();
            ShadowLooper.idleMainLooper();
        } finally {
            server.stop();
        }
    }
}
