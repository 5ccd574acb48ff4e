/*
 * Robolectric tests that call LiveSDK initialize and close, then check the SdkRuntime singleton
 * and the requests the harness server recorded. Each test gets a new LiveHarness in setUp and
 * closes it in tearDown. Initializing again with an equal config should keep the runtime
 * generation and the same PackageRuntime, switch the theme, and start another bootstrap domain
 * discovery. A changed config should bump the generation, cancel the old root job and build new
 * packages. The request counters read the server's log, so their counts add up over the whole
 * test.
 */
package com.zb.live.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import app.runtime.PackageRuntime;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import kotlinx.coroutines.Job;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import sdk.runtime.SdkRuntime;
import support.LiveHarness;

/** initialize again (an equal config keeps the runtime, a changed one rebuilds it) and close. */
@RunWith(RobolectricTestRunner.class)
public class InitializeTest {
    /**
     * Path asked on the bootstrap hosts during domain discovery.
     */
    private static final String DOMAINS = "/user/api/v1/client/domains";
    /**
     * Path of the silent H5 package update check, which goes to the API domain discovery found.
     */
    private static final String H5_LATEST = "/user/api/v1/client/h5-package/latest";

    private LiveHarness harness;

    @Before
    public void setUp() {
        harness = LiveHarness.start();
    }

    @After
    public void tearDown() {
        harness.close();
    }

    /**
     * Counts recorded requests on any host whose path matches exactly.
     */
    private long requests(String path) {
        return harness.server.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    /**
     * Only hosts whose name starts with "bootstrap" count, so discovery is told apart from calls
     * to the discovered API host.
     */
    private long bootstrapRequests() {
        return harness.server.requests().stream().filter(r -> r.host.startsWith("bootstrap") && r.path.equals(DOMAINS)).count();
    }

    @Test
    public void equalConfigOnlySwapsThemeAndRefreshesDomains() {
        // Not debuggable: domains are discovered from the bootstrap hosts.
        LiveConfig config = new LiveConfig(LiveHarness.APP_ID, LiveHarness.HOST_UID, LiveHarness.APP_SECRET, false);
        harness.initialize(config);
        // The silent update asks the API domain that discovery found.
        assertTrue(LiveHarness.await(() -> requests(H5_LATEST) == 1, 30_000));
        long discoveries = bootstrapRequests();
        long generation = SdkRuntime.INSTANCE.getRuntimeGeneration().get();
        PackageRuntime packages = SdkRuntime.INSTANCE.getPackages();

        AtomicReference<String> outcome = new AtomicReference<>();
        // Called directly rather than through the harness so a theme and a callback can be passed;
        // the callback records "ok:message".
        LiveSDK.initialize(LiveHarness.app(), new LiveConfig(LiveHarness.APP_ID, LiveHarness.HOST_UID, LiveHarness.APP_SECRET, false),
                LiveTheme.DARK, (ok, message) -> {
                    outcome.set(ok + ":" + message);
                    return Unit.INSTANCE;
                });

        // The callback has already run when initialize returns, and a null message concatenates as
        // "null".
        assertEquals("true:null", outcome.get());
        assertEquals(LiveTheme.DARK, SdkRuntime.INSTANCE.getLiveTheme());
        assertEquals(generation, SdkRuntime.INSTANCE.getRuntimeGeneration().get());
        assertSame(packages, SdkRuntime.INSTANCE.getPackages());
        assertTrue(LiveHarness.await(() -> bootstrapRequests() > discoveries, 30_000));
        // Gives a second update request 200 ms to show up before asserting there is still only
        // one.
        LiveHarness.idleFor(200);
        assertEquals(1, requests(H5_LATEST));
    }

    @Test
    public void changedConfigRebuildsRuntime() {
        harness.initialize();
        // Waits until the first runtime has installed package 1.1.0, so the rebuilt runtime has
        // something to start from.
        assertTrue(LiveHarness.await(() -> SdkRuntime.INSTANCE.getPackages().ensureEntryUrl().contains("/packages/1.1.0/"), 30_000));
        long generation = SdkRuntime.INSTANCE.getRuntimeGeneration().get();
        PackageRuntime packages = SdkRuntime.INSTANCE.getPackages();
        Job rootJob = SdkRuntime.INSTANCE.getRootJob();

        // Host uid "user-2" and debuggable true make this config differ from the harness default.
        assertEquals("true:null", harness.initialize(new LiveConfig(LiveHarness.APP_ID, "user-2", LiveHarness.APP_SECRET, true)));

        assertEquals(generation + 1, SdkRuntime.INSTANCE.getRuntimeGeneration().get());
        // The runtime state carries the same generation as the counter.
        assertEquals(generation + 1, SdkRuntime.INSTANCE.getState().generation);
        assertTrue(rootJob.isCancelled());
        assertNotSame(packages, SdkRuntime.INSTANCE.getPackages());
        ConnectivityManager connectivity = (ConnectivityManager) LiveHarness.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Exactly one network callback is left, so the old runtime's callback did not linger next
        // to the new one.
        assertEquals(1, Shadows.shadowOf(connectivity).getNetworkCallbacks().size());
        // The new runtime's silent update starts from the package the first one installed.
        assertTrue(LiveHarness.await(() -> harness.server.requests().stream()
                .anyMatch(r -> r.path.equals(H5_LATEST) && r.query.contains("version=1.1.0&version_code=2")), 30_000));
    }

    @Test
    public void closeDropsTheRoomJoin() {
        harness.initialize();
        SdkRuntime.beginRoomJoin("1001");
        assertEquals("1001", SdkRuntime.INSTANCE.roomState().roomId);

        LiveSDK.close();

        assertEquals("", SdkRuntime.INSTANCE.roomState().roomId);
        // close clears the room state but does not undo initialization.
        assertTrue(LiveSDK.isInitialized());
    }
}
