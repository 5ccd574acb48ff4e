package support;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;
import com.zb.live.sdk.LiveConfig;
import com.zb.live.sdk.LiveSDK;
import com.zb.live.sdk.LiveTheme;
import io.agora.chat.ChatClient;
import io.agora.chat.ChatService;
import io.agora.rtc2.RemoteBroadcasters;
import io.agora.rtc2.RtcEngine;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import sdk.runtime.LiveAppContext;
import sdk.runtime.SdkRuntime;
import server.LiveServer;

/**
 * Test helper: starts the replacement backend (stubs/server) with the app's credentials,
 * initializes the SDK against it as the host app does, starts the screens a test needs, and waits
 * for background work while running the main Looper.
 *
 * <p>Every test class starts it in its setup and closes it in its teardown: {@link #close()} is
 * the one teardown of the suite. Robolectric gives each test a new Application, as a new process
 * would have, but the JVM keeps LiveSDK/SdkRuntime (Kotlin objects) and the stand-ins' static
 * state; close puts them back as a new process finds them.
 */
public final class LiveHarness implements AutoCloseable {
    public static final String APP_ID = "test-app";
    public static final String APP_SECRET = "test-secret";
    public static final String HOST_UID = "user-1";

    /** The activities the test started, oldest first; close destroys those still alive. */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    public final LiveServer server;

    private LiveHarness(LiveServer server) {
        this.server = server;
    }

    /** Starts the backend with the app secret the tests log in with, on a validated network. */
    public static LiveHarness start() {
        newProcess();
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
        AtomicReference<String> outcome = new AtomicReference<>();
        LiveSDK.initialize(app(), config, LiveTheme.LIGHT, (ok, message) -> {
            outcome.set(ok + ":" + message);
            return Unit.INSTANCE;
        });
        await(() -> outcome.get() != null, 30_000);
        return outcome.get();
    }

    /**
     * Waits until the runtime's silent update has installed the backend's latest H5 package, so
     * that a container opened now loads the entry that stays current.
     */
    public void awaitLatestPackage() {
        String version = "/packages/" + server.latestH5Package().versionName + "/";
        if (!await(() -> SdkRuntime.INSTANCE.getPackages().ensureEntryUrl().contains(version), 30_000)) {
            throw new AssertionError("H5 package " + version + " not installed");
        }
    }

    /** Builds the activity and takes it to resumed, as Android starts it; close destroys it. */
    public static <T extends Activity> ActivityController<T> launch(Class<T> type) {
        return launch(type, null);
    }

    public static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        STARTED.add(controller);
        return controller.setup();
    }

    /** Keeps an activity built elsewhere, so that close destroys it with the others. */
    public static void track(ActivityController<?> controller) {
        STARTED.add(controller);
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

    /**
     * Runs the main Looper for a while (lets posted and delayed work happen). Only for checking
     * that something does NOT happen: wait for what should happen with {@link #await}.
     */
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

    /**
     * The teardown of every test: the screens the test started are destroyed, the SDK closed, the
     * backend stopped, and the program and the stand-ins put back as a new process finds them.
     */
    @Override
    public void close() {
        try {
            destroyStarted();
            if (LiveSDK.isInitialized()) {
                LiveSDK.close();
            }
            ShadowLooper.idleMainLooper();
            endRuntimeWork();
        } finally {
            server.stop();
            newProcess();
        }
    }

    /** Destroys the activities the test started, newest first, as Android does when the task goes. */
    private static void destroyStarted() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = STARTED.get(i);
            Activity activity = controller.get();
            if (activity != null && !activity.isDestroyed()) {
                controller.close();
            }
        }
        STARTED.clear();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The runtime's background work ends with its process: the jobs of the current runtime
     * generation and those started on the process-wide scopes are cancelled, so none of it reaches
     * the next test's backend with this test's tokens.
     */
    private static void endRuntimeWork() {
        Job root = SdkRuntime.INSTANCE.getRootJob();
        root.cancel((CancellationException) null);
        cancelChildren(SdkRuntime.INSTANCE.getAppScope());
        cancelChildren(LiveAppContext.scope);
        // Waits until the cancelled work has ended: a preferences write still running when
        // Robolectric resets QueuedWork would leave a finisher that the next test's write waits on
        // for ever.
        await(() -> root.isCompleted() && !hasChildren(SdkRuntime.INSTANCE.getAppScope()) && !hasChildren(LiveAppContext.scope), 30_000);
    }

    private static void cancelChildren(CoroutineScope scope) {
        Job job = scope.getCoroutineContext().get(Job.Key);
        if (job != null) {
            for (Job child : kotlin.sequences.SequencesKt.toList(job.getChildren())) {
                child.cancel((CancellationException) null);
            }
        }
    }

    private static boolean hasChildren(CoroutineScope scope) {
        Job job = scope.getCoroutineContext().get(Job.Key);
        return job != null && job.getChildren().iterator().hasNext();
    }

    /**
     * What a new process starts from: LiveSDK not initialized (so the first initialize builds the
     * runtime on this test's Application and backend) and no container callback, no RTC engine and no remote broadcasters,
     * no chat log-in and an empty chat service, no page scripts recorded, and the main Looper's
     * clock taken from now.
     */
    private static void newProcess() {
        setLiveSdkField("installedConfig", null);
        setLiveSdkField("initialized", false);
        LiveSDK.setContainerCallback(null);
        RtcEngine.destroy();
        RemoteBroadcasters.clear();
        ChatClient.getInstance().logout(false);
        ChatService.clear();
        RecordingWebView.clear();
        lastRun = 0;
    }

    private static void setLiveSdkField(String name, Object value) {
        try {
            Field field = LiveSDK.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
