package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import com.zb.live.sdk.LiveConfig;
import com.zb.live.sdk.LiveSDK;
import com.zb.live.sdk.LiveTheme;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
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
        validatedNetwork();
        AtomicReference<String> outcome = new AtomicReference<>();
        LiveSDK.initialize(app(), config, LiveTheme.LIGHT, (ok, message) -> {
            outcome.set(ok + ":" + message);
            return Unit.INSTANCE;
        });
        await(() -> outcome.get() != null, 5_000);
        return outcome.get();
    }

    /** The default network has internet and is validated, as on a device that is online. */
    public static void validatedNetwork() {
        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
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
