/*
 * Embeds an LiveSDK-created container fragment, registers a recording LiveContainerCallback and
 * drives the page bridge. It covers secondary-page entry and exit, host tab switches, the
 * horizontal gesture lock, back navigation after a host-opened recharge page, and close requests.
 * Each callback appends a short string to hostEvents, so tests assert the exact event order and
 * clear the list between phases. setUp waits for the embedded page to load before any test posts
 * bridge messages.
 */
package app.live.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zb.live.sdk.LiveContainerCallback;
import com.zb.live.sdk.LiveSDK;
import com.zb.live.sdk.LiveTabDirection;
import com.zb.live.sdk.LiveTheme;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import support.LiveContainer;
import support.LiveHarness;
import support.RecordingWebView;

/**
 * An embedded container's secondary pages, host tabs and gestures, and the container events the
 * host gets through LiveContainerCallback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class SecondaryPagesTest {
    /**
     * A thread-safe list, read by the await checks while callbacks append to it.
     */
    private final List<String> hostEvents = new CopyOnWriteArrayList<>();
    private LiveHarness harness;
    private LiveContainer container;

    @Before
    public void setUp() {
        harness = LiveHarness.start();
        assertEquals("true:null", harness.initialize());
        LiveSDK.setContainerCallback(new Recorder());
        container = LiveContainer.embed(LiveSDK.createFragment());
        container.pageLoaded();
    }

    @After
    public void tearDown() {
        harness.close();
    }

    @Test
    public void secondaryPageIsCoveredInAndOutAndTheHostIsTold() throws Exception {
        // The third post argument names the reply that LiveContainer.reply later waits for.
        container.post("live_prepareSecondary", "{\"page\":\"recharge\"}", "prepare");
        JSONObject prepared = LiveContainer.reply("prepare", 30_000);
        assertEquals(0, prepared.getInt("code"));
        assertTrue(prepared.getJSONObject("data").getBoolean("accepted"));
        container.post("live_pageRendered", "{\"page\":\"recharge\"}", "shown");
        LiveContainer.reply("shown", 30_000);
        assertTrue(LiveHarness.await(() -> hostEvents.contains("didEnterSecondary"), 30_000));
        // Rendering the prepared page completes the entry. The order must be exactly will enter,
        // did enter, then the page level switching to SECONDARY.
        assertEquals(Arrays.asList("willEnterSecondary", "didEnterSecondary", "pageLevel SECONDARY"), hostEvents);

        hostEvents.clear();
        // Rendering home after a secondary page counts as leaving it. The list was cleared, so
        // only the exit sequence is expected.
        container.post("live_pageRendered", "{\"page\":\"home\"}", "back");
        LiveContainer.reply("back", 30_000);
        assertTrue(LiveHarness.await(() -> hostEvents.contains("didExitSecondary"), 30_000));
        assertEquals(Arrays.asList("willExitSecondary", "didExitSecondary", "pageLevel PRIMARY"), hostEvents);
    }

    @Test
    public void pageAsksTheHostToSwitchTabsAndLocksHorizontalGestures() throws Exception {
        container.post("live_requestHostTabSwitch", "{\"direction\":\"next\"}", "tab");
        // The next direction reaches the host as NEXT through onHostTabSwitchRequested.
        assertEquals(0, LiveContainer.reply("tab", 30_000).getInt("code"));
        assertTrue(LiveHarness.await(() -> hostEvents.contains("tab NEXT"), 30_000));

        container.post("live_setHorizontalGestureLock", "{\"locked\":true}", "lock");
        LiveContainer.reply("lock", 30_000);
        // locked true is reflected in sdkOwnsHorizontalGesture on the fragment's gesture root.
        assertTrue(container.fragment.getGestureRoot().sdkOwnsHorizontalGesture);
    }

    @Test
    public void backFromAHostOpenedRechargeReturnsToThePageBefore() {
        // The entry URL is captured before the host opens recharge, so back can be checked to
        // reload it.
        String entry = container.awaitUrl();
        LiveSDK.openRecharge(LiveContainer.hostActivity(), LiveTheme.LIGHT);
        // A recharge page opened by the host reports only the page-level change, without the
        // will/did enter callbacks of a page-prepared secondary.
        assertEquals(Arrays.asList("pageLevel SECONDARY"), hostEvents);

        // Cleared so only loads that follow the back press are recorded.
        RecordingWebView.LOADED.clear();
        // handleBack must consume the press and leave an onNativeBack query for the page.
        // Answering it with false is followed by one reload of the captured entry and a return to
        // PRIMARY.
        assertTrue(LiveSDK.handleBack());
        assertTrue(RecordingWebView.answer("onNativeBack", "false"));
        // Lets already-posted work run before the load list and callbacks are checked.
        LiveHarness.idleFor(0);
        assertEquals(Arrays.asList(entry), RecordingWebView.LOADED);
        assertEquals(Arrays.asList("pageLevel SECONDARY", "pageLevel PRIMARY"), hostEvents);
    }

    @Test
    public void closeAsksTheHostToCloseAnEmbeddedContainer() {
        // Closing an embedded container produces the requestClose callback and no other host
        // event.
        LiveSDK.close();
        LiveHarness.idleFor(0);
        assertEquals(Arrays.asList("requestClose"), hostEvents);
    }

    /**
     * Each callback appends a fixed string. Enum arguments are appended through their toString,
     * giving for example "tab NEXT" or "pageLevel SECONDARY".
     */
    private final class Recorder implements LiveContainerCallback {
        @Override
        public void willEnterSecondary() {
            hostEvents.add("willEnterSecondary");
        }

        @Override
        public void didEnterSecondary() {
            hostEvents.add("didEnterSecondary");
        }

        @Override
        public void willExitSecondary() {
            hostEvents.add("willExitSecondary");
        }

        @Override
        public void didExitSecondary() {
            hostEvents.add("didExitSecondary");
        }

        @Override
        public void onHostTabSwitchRequested(LiveTabDirection direction) {
            hostEvents.add("tab " + direction);
        }

        @Override
        public void onModeChanged(String mode) {
            hostEvents.add("mode " + mode);
        }

        @Override
        public void onPageLevelChanged(ReturnKind level) {
            hostEvents.add("pageLevel " + level);
        }

        @Override
        public void onRequestClose() {
            hostEvents.add("requestClose");
        }
    }
}
