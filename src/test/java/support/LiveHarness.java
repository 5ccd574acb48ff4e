package support;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;
import com.zb.live.sdk.LiveConfig;
import com.zb.live.sdk.LiveSDK;
import com.zb.live.sdk.LiveTheme;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowLooper;
import sdk.runtime.SdkRuntime;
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
        validateDefaultNetwork();
        return new LiveHarness(LiveServer.start(APP_ID, APP_SECRET));
    }

    /**
     * The default network is up and validated, as on a phone that is online (Robolectric reports
     * it without NET_CAPABILITY_VALIDATED, and calls no network callback when one is registered).
     */
    private static void validateDefaultNetwork() {
        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        Network network = connectivity.getActiveNetwork();
        if (network == null) {
            return;
        }
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(network, capabilities);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** LiveSDK.initialize with the test credentials (debuggable: the fixed staging domain). */
    public String initialize() {
        return initialize(new LiveConfig(APP_ID, HOST_UID, APP_SECRET, true));
    }

    public String initialize(LiveConfig config) {
        forgetRuntimeOfPreviousApplication();
        AtomicReference<String> outcome = new AtomicReference<>();
        LiveSDK.initialize(app(), config, LiveTheme.LIGHT, (ok, message) -> {
            outcome.set(ok + ":" + message);
            return Unit.INSTANCE;
        });
        await(() -> outcome.get() != null, 5_000);
        return outcome.get();
    }

    /**
     * Each test runs on a new Application, as a new process would, but LiveSDK keeps the runtime
     * of the previous test's Application in the same JVM. initialize reuses a runtime for an equal
     * config, so the installed config is forgotten here and initialize rebuilds the runtime (its
     * re-initialize tears down what the previous test left).
     */
    private static void forgetRuntimeOfPreviousApplication() {
        Object previous = SdkRuntime.INSTANCE.getAppContext();
        if (previous == null || previous == app()) {
            return;
        }
        try {
            Field installed = LiveSDK.class.getDeclaredField("installedConfig");
            installed.setAccessible(true);
            installed.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
            runMainLooper();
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
            runMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static long lastRun;

    /**
     * Runs the main Looper's due tasks, its clock moved on by the real time since the last run
     * (at most a second), so delayed posts and animations come due as on a device.
     */
    private static void runMainLooper() {
        long now = System.currentTimeMillis();
        long step = lastRun == 0 ? 0 : Math.min(1_000, Math.max(0, now - lastRun));
        lastRun = now;
        ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS);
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
