/*
 * Opens the HOME container over a host activity with the dark theme and checks what the loaded
 * page receives: the live-module enter report, JavaScript injections for theme and insets, and
 * page events for insets, IM state and the auth session. The H5 version expected in the enter
 * report comes from the manifest.json beside the loaded entry. That entry may be served from APK
 * assets or from a file on disk.
 */
package app.live.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import com.zb.live.sdk.LiveSDK;
import com.zb.live.sdk.LiveTheme;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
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

/** The container loads the H5 app: entry, live-module enter, page config and page-finished injections. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class EntryLoadTest {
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

    @Test
    public void entryLoadsAndThePageGetsThemeInsetsSessionAndImState() throws Exception {
        Activity host = LiveContainer.hostActivity();
        LiveSDK.open(host, LiveTheme.DARK);
        LiveContainer container = LiveContainer.startedFrom(host);
        // The URL the page loaded is used below to locate the manifest that names the expected
        // version.
        String url = container.pageLoaded();

        // The live-module enter names the H5 version of the manifest beside the loaded entry.
        String version = new JSONObject(manifestBeside(url)).getString("version");
        assertTrue(LiveHarness.await(() -> !harness.server.liveModuleEnters(LiveHarness.HOST_UID).isEmpty(), 30_000));
        List<Map<String, String>> enters = harness.server.liveModuleEnters(LiveHarness.HOST_UID);
        // This single open must produce exactly one enter report for the host uid, carrying the
        // manifest's version.
        assertEquals(1, enters.size());
        assertEquals(version, enters.get(0).get("h5_resource_version"));

        assertFalse(RecordingWebView.matching("window.__LIVE_THEME__='dark'").isEmpty());
        assertFalse(RecordingWebView.matching("--live-inset-top").isEmpty());
        assertFalse(LiveContainer.events("system_insets").isEmpty());
        assertFalse(LiveContainer.events("im_state").isEmpty());
        // auth_session is awaited, not asserted at once like the events above. Its first
        // occurrence must be ready, with a non-empty access token and header-entries navigation.
        assertTrue(LiveHarness.await(() -> !LiveContainer.events("auth_session").isEmpty(), 30_000));
        JSONObject session = LiveContainer.events("auth_session").get(0);
        assertTrue(session.getBoolean("ready"));
        assertFalse(session.getString("accessToken").isEmpty());
        assertEquals("header-entries", session.getString("navigationMode"));
        // A HOME container is not tied to one host page.
        assertTrue(RecordingWebView.matching("__LIVE_HOST_ENTRY__").isEmpty());
    }

    private static String manifestBeside(String entryUrl) throws Exception {
        // Only the URL path is used. Its last segment is replaced by manifest.json, so a path such
        // as /android_asset/h5/index.html becomes /android_asset/h5/manifest.json.
        String path = Uri.parse(entryUrl).getPath();
        String manifest = path.substring(0, path.lastIndexOf('/')) + "/manifest.json";
        // Paths under /android_asset/ are opened through the AssetManager with that prefix
        // stripped. Any other path is read from the file system as is.
        if (manifest.startsWith("/android_asset/")) {
            try (InputStream in = LiveHarness.app().getAssets().open(manifest.substring("/android_asset/".length()))) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        return new String(Files.readAllBytes(Paths.get(manifest)), StandardCharsets.UTF_8);
    }
}
