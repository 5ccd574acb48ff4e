/*
 * Tests how the SDK recovers when the network changes, by invoking the one callback that
 * initialize registers with ConnectivityManager, as the system would. Calling onAvailable closes
 * the HTTP gate and bumps the API client's epoch, so a wallet call made now is held. Calling
 * onCapabilitiesChanged with a validated network opens the gate and lets the held call finish. The
 * domain router then switches to the domain the server now advertises and saves it in shared
 * preferences.
 */
package sdk.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import com.zb.live.sdk.LiveConfig;
import com.zb.live.sdk.LiveSDK;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import server.LiveServer;
import support.LiveHarness;

/** Network-change recovery: the callback LiveSDK.initialize registers, as the system calls it. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeCallbackTest {
    private LiveHarness harness;

    @Before
    public void setUp() {
        harness = LiveHarness.start();
    }

    @After
    public void tearDown() {
        harness.close();
    }

    @Test
    public void newNetworkHoldsRequestsAndRediscoversTheRoute() {
        harness.initialize(new LiveConfig(LiveHarness.APP_ID, "network-user", LiveHarness.APP_SECRET, false));
        // Waits for the first route discovery, so the later switch to a new domain can be seen.
        assertTrue(LiveHarness.await(() -> !SdkRuntime.domainRouter.getApiBaseUrl().isEmpty(), 30_000));
        // The server now advertises a different API domain, which only a fresh discovery would
        // pick up.
        harness.server.setApiDomains("https://api3.example");

        ConnectivityManager connectivity = LiveHarness.app().getSystemService(ConnectivityManager.class);
        // Initialization registers exactly one network callback.
        assertEquals(1, shadowOf(connectivity).getNetworkCallbacks().size());
        ConnectivityManager.NetworkCallback callback = shadowOf(connectivity).getNetworkCallbacks().iterator().next();
        Network mobile = ShadowNetwork.newInstance(2);

        callback.onAvailable(mobile);
        // A new network closes the gate at once, before it is validated.
        assertFalse(SdkRuntime.httpGate.getState().getReady());
        // The epoch reads 1 after this single network change.
        assertEquals(1, SdkRuntime.auth.getApiClient().getEpoch().get());
        // A call made now waits for the new network to be validated.
        harness.server.clearRequests();
        // Holds the result because the SDK callback may run on another thread.
        AtomicReference<String> balance = new AtomicReference<>();
        LiveSDK.getWalletBalance((code, message, result) -> balance.set(result.toString()));
        // Gives a held call time to leak out; the loop below then checks that no auth or wallet
        // request reached the server.
        LiveHarness.idleFor(300);
        for (LiveServer.RequestRecord request : harness.server.requests()) {
            assertFalse(request.toString(), request.path.startsWith("/auth") || request.path.startsWith("/wallet"));
        }

        // A network with both INTERNET and VALIDATED capabilities is what reopens the gate.
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        callback.onCapabilitiesChanged(mobile, validated);
        assertTrue(SdkRuntime.httpGate.getState().getReady());
        // The wallet call that was held now completes.
        assertTrue(LiveHarness.await(() -> balance.get() != null, 30_000));
        assertTrue(LiveHarness.await(() -> SdkRuntime.domainRouter.getApiBaseUrl().equals("https://api3.example"), 30_000));
        // Mode 0 is MODE_PRIVATE; the chosen base URL is saved under client.active_base_url.
        assertTrue(LiveHarness.await(() -> "https://api3.example".equals(LiveHarness.app()
                .getSharedPreferences("live_sdk_client_config", 0).getString("client.active_base_url", null)), 30_000));
    }
}
