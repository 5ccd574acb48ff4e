/*
 * Exercises the error screen that a container fragment shows when its page fails to load, or loads
 * without rendering. setUp initializes the SDK, waits for the latest package, opens the container
 * from a host activity and picks up the started screen. The tests then play the WebView engine:
 * they fire client callbacks on the fragment's WebView and answer the render probe through
 * RecordingWebView. They also advance the main looper's clock to reach the render timeout. Each
 * test then checks the error view's visibility, its controls and the fragment's pageLoadFailed
 * flag.
 */
package app.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import com.zb.live.sdk.LiveSDK;
import com.zb.live.sdk.LiveTheme;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import support.LiveContainer;
import support.LiveHarness;
import support.RecordingWebView;

/** The page-load failure screen: shown on a failed or stalled load; reload, back, copy version. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class ErrorPageTest {
    /**
     * The script the fragment evaluates to see whether the page's app element exists;
     * RecordingWebView.answer feeds it a result.
     */
    private static final String RENDER_PROBE = "document.getElementById('app')";

    private LiveHarness harness;
    private LiveContainer container;

    @Before
    public void setUp() {
        harness = LiveHarness.start();
        assertEquals("true:null", harness.initialize());
        // The silent update's package first: the entry must not change between a load and its reload.
        harness.awaitLatestPackage();
        Activity host = LiveContainer.hostActivity();
        LiveSDK.open(host, LiveTheme.LIGHT);
        container = LiveContainer.startedFrom(host);
    }

    @After
    public void tearDown() {
        harness.close();
    }

    @Test
    public void failedLoadShowsTheErrorPageAndReloadLoadsTheEntryAgain() {
        // pageLoaded gives the URL the container loaded, and the reload must load that same URL.
        String url = container.pageLoaded();
        failMainFrame(url);
        ErrorPageView page = container.fragment.getPageLoadGuard();
        assertEquals(View.VISIBLE, page.container.getVisibility());
        // The version text shows the SDK version.
        assertTrue(page.versionView.getText().toString().contains("SDK 1.0.0"));

        // Cleared so that only the loads made by the reload button are seen.
        RecordingWebView.LOADED.clear();
        page.reloadButton.performClick();
        assertTrue(LiveHarness.await(() -> RecordingWebView.LOADED.contains(url), 30_000));
        container.pageLoaded();
        // Once the probe answers true, the page counts as rendered and the error view is hidden
        // again.
        assertTrue(RecordingWebView.answer(RENDER_PROBE, "true"));
        assertEquals(View.GONE, page.container.getVisibility());
    }

    @Test
    public void backOnTheErrorPageClosesTheContainer() {
        failMainFrame(container.pageLoaded());
        // The error view's third child is clicked as the back control, so reordering that layout
        // breaks this test.
        container.fragment.getPageLoadGuard().container.getChildAt(2).performClick();
        // Runs the work the click posted, so the container activity can finish.
        LiveHarness.idleFor(0);
        assertTrue(container.activity().isFinishing());
    }

    @Test
    public void versionTapCopiesTheVersionWithAToast() {
        failMainFrame(container.pageLoaded());
        ErrorPageView page = container.fragment.getPageLoadGuard();
        page.versionView.performClick();

        ClipboardManager clipboard = LiveHarness.app().getSystemService(ClipboardManager.class);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text starts with the SDK line, followed by a line beginning with H5.
        assertTrue(copied, copied.startsWith("SDK 1.0.0\nH5 "));
        assertTrue(ShadowToast.showedToast("版本信息已复制"));
    }

    @Test
    public void pageThatDoesNotRenderIn15SecondsShowsTheErrorPage() {
        String url = container.awaitUrl();
        WebViewClient client = shadowOf(container.fragment.webView).getWebViewClient();
        // Starting the page arms the render timer; at 14 seconds it has not fired yet.
        client.onPageStarted(container.fragment.webView, url, null);
        ErrorPageView page = container.fragment.getPageLoadGuard();
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
        assertEquals(View.GONE, page.container.getVisibility());

        // The page finished but its app never renders (the probe keeps answering false).
        client.onPageFinished(container.fragment.webView, url);
        // The false answer alone does not show the error view; it appears once the clock reaches
        // 15 seconds, which also marks the load as failed.
        assertTrue(RecordingWebView.answer(RENDER_PROBE, "false"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, page.container.getVisibility());
        assertTrue(container.fragment.pageLoadFailed);
    }

    @Test
    public void renderedPageIsNotTakenForAFailure() {
        container.pageLoaded();
        assertTrue(RecordingWebView.answer(RENDER_PROBE, "true"));
        // Idling past 15 seconds after a true probe leaves the error view hidden, so a rendered
        // page is not reported by the timeout.
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        assertEquals(View.GONE, container.fragment.getPageLoadGuard().container.getVisibility());
        assertFalse(container.fragment.pageLoadFailed);
    }

    /** The engine reports the main document of url as failed. */
    private void failMainFrame(String url) {
        WebViewClient client = shadowOf(container.fragment.webView).getWebViewClient();
        // The request reports itself as the main frame, so the error is for the page's document
        // and not for a sub-resource.
        client.onReceivedError(container.fragment.webView, new MainFrame(url), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_CONNECT;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_CONNECTION_REFUSED";
            }
        });
        // Runs the UI work the error callback posted before the test inspects the view.
        LiveHarness.idleFor(0);
    }

    /**
     * A fixed request for a plain GET of the main document, with no redirect, gesture or headers.
     */
    private static final class MainFrame implements WebResourceRequest {
        private final Uri url;

        MainFrame(String url) {
            this.url = Uri.parse(url);
        }

        @Override
        public Uri getUrl() {
            return url;
        }

        @Override
        public boolean isForMainFrame() {
            return true;
        }

        @Override
        public boolean isRedirect() {
            return false;
        }

        @Override
        public boolean hasGesture() {
            return false;
        }

        @Override
        public String getMethod() {
            return "GET";
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            return Collections.emptyMap();
        }
    }
}
