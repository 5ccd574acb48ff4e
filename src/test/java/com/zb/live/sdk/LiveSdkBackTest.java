/*
 * Robolectric tests of system back, with RecordingWebView recording and answering the scripts sent
 * to the page. openLoaded launches the container from a host activity through LiveSDK.open and
 * marks its page loaded. On back, the container sends the page an onNativeBack query, and the test
 * answers it with RecordingWebView.answer. A "false" answer lets native handling go on: the
 * WebView goes back if it has history, otherwise the activity finishes. idleFor(0) runs the
 * main-looper work queued by the answer before the assertions.
 */
package com.zb.live.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import support.LiveContainer;
import support.LiveHarness;
import support.RecordingWebView;

/** System back: LiveSDK.handleBack and the container activity's back press ask the page first. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class LiveSdkBackTest {
    /**
     * Query name the container sends to the page on back; "true" means the page handled it.
     */
    private static final String BACK_QUERY = "onNativeBack";

    private LiveHarness harness;

    @Before
    public void setUp() {
        harness = LiveHarness.start();
        assertEquals("true:null", harness.initialize());
    }

    @After
    public void tearDown() {
        harness.close();
    }

    private LiveContainer openLoaded() {
        Activity host = LiveContainer.hostActivity();
        // The container activity is started from the host, and startedFrom picks it up.
        LiveSDK.open(host);
        LiveContainer container = LiveContainer.startedFrom(host);
        container.pageLoaded();
        return container;
    }

    @Test
    public void backThePageDoesNotHandleClosesTheContainerAtItsFirstPage() {
        LiveContainer container = openLoaded();
        assertTrue(LiveSDK.handleBack());
        // answer is true only if a matching query was recorded, which proves the page was asked
        // first.
        assertTrue(RecordingWebView.answer(BACK_QUERY, "false"));
        LiveHarness.idleFor(0);
        assertTrue(container.activity().isFinishing());
    }

    @Test
    public void backThePageHandlesKeepsTheContainer() {
        LiveContainer container = openLoaded();
        assertTrue(LiveSDK.handleBack());
        assertTrue(RecordingWebView.answer(BACK_QUERY, "true"));
        LiveHarness.idleFor(0);
        assertFalse(container.activity().isFinishing());
    }

    @Test
    public void backWithPageHistoryGoesBackInTheWebView() {
        LiveContainer container = openLoaded();
        // Giving the WebView history makes the native fallback go back one page instead of
        // finishing.
        shadowOf(container.fragment.webView).setCanGoBack(true);
        assertTrue(LiveSDK.handleBack());
        assertTrue(RecordingWebView.answer(BACK_QUERY, "false"));
        LiveHarness.idleFor(0);
        assertEquals(1, shadowOf(container.fragment.webView).getGoBackInvocations());
        assertFalse(container.activity().isFinishing());
    }

    @Test
    public void backWithoutAHandlerIsLeftToTheHost() {
        // No container: nothing registered a back handler.
        assertFalse(LiveSDK.handleBack());
        // An embedded container on its first page with nothing of its own open.
        LiveContainer embedded = LiveContainer.embed(LiveSDK.createFragment());
        embedded.pageLoaded();
        // An embedded container on its first page declines back without asking the page, as the
        // empty query list then confirms.
        assertFalse(LiveSDK.handleBack());
        assertTrue(RecordingWebView.matching(BACK_QUERY).isEmpty());
    }

    @Test
    public void activityBackPressGoesToThePage() {
        LiveContainer container = openLoaded();
        // The activity's own back press takes the same page-first path as LiveSDK.handleBack.
        container.activity().onBackPressed();
        assertTrue(RecordingWebView.answer(BACK_QUERY, "false"));
        LiveHarness.idleFor(0);
        assertTrue(container.activity().isFinishing());
    }
}
