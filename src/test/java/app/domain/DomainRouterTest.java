/*
 * Checks that SDK initialization discovers API and resource domains through the test server and
 * saves the chosen route in the live_sdk_client_config preferences. Each test starts a fresh
 * harness and initializes with a release LiveConfig. It then waits for a saved preference key and
 * inspects the server's request log and SdkRuntime.domainRouter. Which hosts were contacted is
 * read back from request records filtered by exact path.
 */
package app.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import com.zb.live.sdk.LiveConfig;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sdk.runtime.SdkRuntime;
import server.LiveServer;
import support.LiveHarness;

/** Domain discovery and routing as LiveSDK.initialize starts it (release config: discovery on). */
@RunWith(RobolectricTestRunner.class)
public class DomainRouterTest {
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
     * Both tests pass false as the last LiveConfig argument. Any initialize result other than the
     * expected string fails the test before discovery is looked at.
     */
    private void initializeRelease(String hostUid) {
        assertEquals("true:null", harness.initialize(new LiveConfig(LiveHarness.APP_ID, hostUid, LiveHarness.APP_SECRET, false)));
    }

    private static SharedPreferences clientConfig() {
        return LiveHarness.app().getSharedPreferences("live_sdk_client_config", 0);
    }

    /**
     * Collects the host of every recorded request whose path equals path exactly, in log order.
     * The list is empty if no such request was made.
     */
    private List<String> requested(String path) {
        List<String> hosts = new ArrayList<>();
        for (LiveServer.RequestRecord request : harness.server.requests()) {
            if (request.path.equals(path)) {
                hosts.add(request.host);
            }
        }
        return hosts;
    }

    @Test
    public void initializeDiscoversDomainsAndSavesTheRoute() {
        harness.server.setResourceDomain("https://cdn.example");
        initializeRelease("route-user");

        // Discovery completes after initialize returns, so the resource base URL key is awaited
        // before any assertion. The 30_000 argument bounds the wait.
        assertTrue(LiveHarness.await(() -> clientConfig().contains("client.active_resource_base_url"), 30_000));
        // The list came from the built-in bootstrap hosts (no seeds are saved yet).
        assertTrue(requested("/user/api/v1/client/domains").get(0).matches("bootstrap[123]\\.example"));
        DomainRouter router = SdkRuntime.domainRouter;
        String base = router.getApiBaseUrl();
        // Either API host may be chosen, so both are accepted. The test then checks that the
        // chosen one was health-checked and persisted as the active base URL.
        assertTrue(base, base.equals("https://api1.example") || base.equals("https://api2.example"));
        assertTrue(requested("/user/healthz").contains(base.substring("https://".length())));
        assertEquals(base, clientConfig().getString("client.active_base_url", null));
        assertEquals("https://cdn.example", clientConfig().getString("client.active_resource_base_url", null));
        // The three cases show how resolveResourceUrl works. An absolute http URL has its host
        // replaced by the resource domain, a bare path such as gifts/rose.svga is appended to the
        // resource domain after a slash, and a file URL is returned unchanged.
        assertEquals("https://cdn.example/covers/1001.png", router.resolveResourceUrl("https://old-host.example/covers/1001.png"));
        assertEquals("https://cdn.example/gifts/rose.svga", router.resolveResourceUrl("gifts/rose.svga"));
        assertEquals("file:///data/cover.png", router.resolveResourceUrl("file:///data/cover.png"));
    }

    @Test
    public void deadDomainIsSkipped() {
        // With the first API host marked dead, the second is the only acceptable route.
        harness.server.markHostDead("api1.example");
        initializeRelease("dead-domain-user");

        // An empty base URL means no route has been chosen yet, so the test waits for a non-empty
        // value before comparing.
        assertTrue(LiveHarness.await(() -> !SdkRuntime.domainRouter.getApiBaseUrl().isEmpty(), 30_000));
        assertEquals("https://api2.example", SdkRuntime.domainRouter.getApiBaseUrl());
        // Only domains that answered are kept as seeds for the next discovery.
        assertTrue(LiveHarness.await(() -> clientConfig().contains("client.seed_domains"), 30_000));
        // The seeds are checked as a plain substring of the stored string. The empty default makes
        // a missing key fail the assertion rather than throw.
        String seeds = clientConfig().getString("client.seed_domains", "");
        assertTrue(seeds, seeds.contains("api2.example") && !seeds.contains("api1.example"));
    }
}
