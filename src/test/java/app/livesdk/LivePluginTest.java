/*
 * Tests the plug-in's channel from the Dart end: each call goes through DartSide into the engine
 * of a Robolectric-built MainActivity, and a backend is started per test and closed afterwards.
 * The helpers build on each other: call checks that a reply came without an error code, initialize
 * sends the harness's app id, host uid and secret and expects code 0, and open follows it with an
 * open method and then starts the container screen that was requested. Container screens and their
 * pages are driven through LiveContainer, and page scripts are recorded by the RecordingWebView
 * shadow.
 */
package app.livesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.example.flutter_demo.MainActivity;
import com.zb.live.sdk.LiveContainerActivity;
import com.zb.live.sdk.LiveContainerLightActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import server.LiveServer;
import support.DartSide;
import support.LiveContainer;
import support.LiveHarness;
import support.RecordingWebView;

/** The plug-in's methods on channel "zqf/live", called as Dart calls them on the app's MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class LivePluginTest {
    private static final String CHANNEL = "zqf/live";

    private LiveHarness harness;
    private ActivityController<MainActivity> host;
    private DartSide dart;

    @Before
    public void setUp() {
        harness = LiveHarness.start();
        host = LiveHarness.launch(MainActivity.class);
        dart = new DartSide(host.get().getFlutterEngine());
        // Keeps the calls the platform sends back to Dart on this channel, so drain can return
        // them; containerEventsReachDartAsOnContainerEvent reads its events this way.
        dart.listen(CHANNEL);
    }

    @After
    public void tearDown() {
        harness.close();
    }

    /**
     * Pairs alternate key then value, so args("a", 1, "b", 2) gives {a=1, b=2} and no pairs give
     * an empty map; an odd count fails on pairs[i + 1], a non-String key fails the cast, and a
     * repeated key keeps the later value.
     */
    private static Map<String, Object> args(Object... pairs) {
        Map<String, Object> out = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            out.put((String) pairs[i], pairs[i + 1]);
        }
        return out;
    }

    /**
     * A null reply means nothing came within DartSide's 30 s wait; errorCode must be null, and the
     * reply's value is returned as it was decoded.
     */
    private Object call(String method, Map<String, Object> arguments) {
        DartSide.Reply reply = dart.call(CHANNEL, method, arguments);
        assertNotNull("no reply to " + method, reply);
        assertEquals(method + " failed: " + reply, null, reply.errorCode);
        return reply.value;
    }

    /**
     * The reply must be a map whose "code" is the Integer 0; the map's text is the failure
     * message.
     */
    private Map<?, ?> initialize() {
        Map<?, ?> reply = (Map<?, ?>) call("initialize", args(
                "appId", LiveHarness.APP_ID, "hostUid", LiveHarness.HOST_UID, "appSecret", LiveHarness.APP_SECRET));
        assertEquals(reply.toString(), 0, reply.get("code"));
        return reply;
    }

    /** Initializes, calls the open method and starts the screen it asked for. */
    private LiveContainer open(String method, Map<String, Object> arguments) {
        initialize();
        assertEquals(0, ((Map<?, ?>) call(method, arguments)).get("code"));
        // The open method only asks Android for the screen; startedFrom starts the requested
        // activity on the host so the test can inspect it.
        return LiveContainer.startedFrom(host.get());
    }

    @Test
    public void isAvailable() {
        assertEquals(true, call("isAvailable", null));
    }

    @Test
    public void bundledConfigSendsTheManifestValuesButNotTheSecret() {
        Map<?, ?> config = (Map<?, ?>) call("bundledConfig", null);
        assertEquals(args("appId", "test-app", "hasSecret", true, "debuggable", true), config);
    }

    @Test
    public void initializeLogsInWithDartArgumentsOverTheManifest() {
        // The manifest's secret is "test-secret"; the server only accepts the one Dart gives.
        harness.server.stop();
        LiveServer server = LiveServer.start(LiveHarness.APP_ID, "dart-secret");
        try {
            server.setWallet("dart-user", 7, 0);
            Map<?, ?> reply = (Map<?, ?>) call("initialize", args("hostUid", "dart-user", "appSecret", "dart-secret"));
            assertEquals(reply.toString(), 0, reply.get("code"));
            // The wallet is read after a signed log-in, which the server accepts only with its secret.
            Map<?, ?> wallet = (Map<?, ?>) call("getWalletBalance", null);
            // The balance fields are compared as Long, so Map equality needs 7L; an Integer 7
            // would not equal them, while "code" elsewhere is compared as Integer 0.
            assertEquals(args("diamond", 7L, "diamondDebt", 0L), wallet.get("data"));
        } finally {
            // Stopped in finally so this server does not outlive the test when an assertion fails;
            // tearDown still closes the harness.
            server.stop();
        }
    }

    @Test
    public void initializeWithoutHostUidRepliesNoConfig() {
        Map<?, ?> reply = (Map<?, ?>) call("initialize", args("appId", "test-app", "appSecret", "test-secret"));
        // Without hostUid the reply is code -1 with a message starting NO_CONFIG, even though
        // appId and appSecret are given.
        assertEquals(-1, reply.get("code"));
        assertTrue(reply.toString(), ((String) reply.get("message")).startsWith("NO_CONFIG"));
    }

    @Test
    public void stateReportsTheInitializedSdk() {
        initialize();
        assertEquals(args("available", true, "initialized", true, "authReady", true), call("state", null));
    }

    @Test
    public void openShowsTheLiveHomeInTheThemeOfInitialize() {
        LiveContainer container = open("open", null);
        assertEquals(LiveContainerActivity.class, container.activity().getClass());
        assertTrue(container.awaitUrl().endsWith("/index.html"));
    }

    @Test
    public void openBottomTabsShowsTheHomeWithBottomTabs() {
        LiveContainer container = open("openBottomTabs", null);
        assertEquals("BOTTOM_TABS", container.activity().getIntent().getStringExtra("extra_navigation_mode"));
        assertTrue(container.awaitUrl().endsWith("/index.html"));
    }

    @Test
    public void openRechargeShowsTheRechargePageInTheLightTheme() {
        LiveContainer container = open("openRecharge", args("dark", false));
        assertEquals(LiveContainerLightActivity.class, container.activity().getClass());
        // The URL itself is the failure message, so a mismatch shows what was loaded.
        assertTrue(container.awaitUrl(), container.awaitUrl().endsWith("#/recharge?host=1"));
    }

    @Test
    public void getWalletBalanceRepliesTheServersBalance() {
        harness.server.setWallet(LiveHarness.HOST_UID, 1234, 5);
        initialize();
        Map<?, ?> reply = (Map<?, ?>) call("getWalletBalance", null);
        assertEquals(args("code", 0, "message", "ok", "data", args("diamond", 1234L, "diamondDebt", 5L)), reply);
    }

    @Test
    public void closeFinishesTheOpenContainer() {
        LiveContainer container = open("open", null);
        container.pageLoaded();
        assertEquals(null, call("close", null));
        // The container finishes asynchronously after close replies null, so isFinishing is polled
        // for up to 30 s.
        assertTrue(LiveHarness.await(() -> container.activity().isFinishing(), 30_000));
    }

    @Test
    public void handleBackGoesToTheOpenContainer() {
        initialize();
        // With no container open, handleBack replies false.
        assertEquals(false, call("handleBack", null));
        assertEquals(0, ((Map<?, ?>) call("open", null)).get("code"));
        LiveContainer container = LiveContainer.startedFrom(host.get());
        container.pageLoaded();
        assertEquals(true, call("handleBack", null));
        // The page does not take the back press itself, so the container closes.
        assertTrue(RecordingWebView.answer("onNativeBack", "false"));
        assertTrue(LiveHarness.await(() -> container.activity().isFinishing(), 30_000));
    }

    @Test
    public void containerEventsReachDartAsOnContainerEvent() {
        LiveContainer container = open("open", null);
        container.pageLoaded();
        // Discards calls made while opening, so only events caused by the post below are counted.
        dart.drain();
        container.post("live_pageRendered", "{\"page\":\"recharge\"}", "rendered");
        assertEquals(0, LiveContainer.reply("rendered", 30_000).optInt("code", -1));
        List<Object> events = new ArrayList<>();
        // Polls until at least two calls arrive; every call received must be onContainerEvent.
        assertTrue(LiveHarness.await(() -> {
            for (DartSide.Received call : dart.drain()) {
                assertEquals("onContainerEvent", call.method);
                events.add(call.arguments);
            }
            return events.size() >= 2;
        }, 30_000));
        // Exactly these two events, in this order: entering the secondary page, then the level
        // change.
        assertEquals(List.of(
                args("event", "didEnterSecondary", "payload", Map.of()),
                args("event", "pageLevelChanged", "payload", args("level", "SECONDARY"))), events);
    }
}
