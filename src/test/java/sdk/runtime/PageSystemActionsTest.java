/*
 * Tests each system action the page can post through NativeBridge into an open container. In setUp
 * the SDK is initialized, the container is opened through LiveSDK.open, and the page is driven
 * through start and finish of loading. post() sends an action with a fresh callback id and waits
 * for the reply. Each test checks the reply's data and then the side effect in Robolectric's
 * shadows: window flags, the clipboard, started intents, the permission and picker flow, files
 * stored on the test server, or the metrics buffer.
 */
package sdk.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.view.WindowManager;
import com.zb.live.sdk.PayH5Activity;
import g5.SdkMetricsBuffer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import support.LiveContainer;
import support.LiveHarness;
import support.RecordingWebView;

/** The page's system actions, posted through NativeBridge into an open container as the page posts them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class PageSystemActionsTest {
    private LiveHarness harness;
    private LiveContainer container;
    /**
     * Counter for callback ids, so findReply never picks up an earlier reply.
     */
    private int nextId;

    @Before
    public void setUp() {
        harness = LiveHarness.start();
        // Stops setup right away if initialization did not give its expected result.
        assertEquals("true:null", harness.initialize());
        container = LiveContainer.open();
        // Fires onPageStarted and onPageFinished for the loaded URL, so each test posts into a
        // page the container sees as loaded.
        container.pageLoaded();
    }

    @After
    public void tearDown() {
        harness.close();
    }

    /** Posts the action as the page does and returns the reply's {code, message, data}. */
    private JSONObject post(String action, String params) {
        // Ids run "cb1", "cb2", and so on.
        String id = "cb" + (++nextId);
        container.post(action, params, id);
        return LiveContainer.reply(id, 30_000);
    }

    private static String quote(String text) {
        // Wraps text as a JSON string literal, with quotes and escapes, so it can be spliced into
        // hand-built params.
        return JSONObject.quote(text);
    }

    @Test
    public void runtimeGetVersionReportsTheLoadedPackage() {
        JSONObject data = post("runtime_getVersion", "{}").optJSONObject("data");
        assertEquals("1.0.0", data.optString("sdkVersion"));
        // The reported h5Version must appear as the /packages/<version>/ segment of the URL the
        // WebView loaded.
        assertTrue(container.awaitUrl(), container.awaitUrl().contains("/packages/" + data.optString("h5Version") + "/"));
        assertTrue(data.optLong("h5VersionCode") > 0);
    }

    @Test
    public void authGetSessionReportsTheLoggedInSession() {
        JSONObject reply = post("auth_getSession", "{}");
        assertEquals(0, reply.optInt("code"));
        JSONObject data = reply.optJSONObject("data");
        assertEquals(LiveHarness.APP_ID, data.optString("appId"));
        assertEquals(LiveHarness.HOST_UID, data.optString("hostUid"));
        // The session data is used as the failure message if ready is false.
        assertTrue(data.toString(), data.optBoolean("ready"));
        assertTrue(data.optString("accessToken").startsWith("at_"));
        assertEquals("https://staging.example", data.optString("apiBaseUrl"));
        assertFalse(data.optString("deviceId").isEmpty());
    }

    @Test
    public void liveGetContainerStateDescribesTheFeed() {
        JSONObject reply = post("live_getContainerState", "{}");
        assertEquals(0, reply.optInt("code"));
        assertEquals("FEED", reply.optJSONObject("data").optString("mode"));
        assertTrue(reply.optJSONObject("data").has("playing"));
    }

    @Test
    public void livePageRenderedTellsTheContainerWhichPageShows() {
        JSONObject reply = post("live_pageRendered", "{\"page\":\"recharge\"}");
        assertEquals("recharge", reply.optJSONObject("data").optString("page"));
        // The bridge call came from a non-main thread; running the main looper lets queued UI work
        // land before the fragment is read.
        LiveHarness.idleFor(0);
        // Rendering the recharge page puts the container at the SECONDARY level.
        assertEquals("SECONDARY", container.fragment.currentPageLevel().name());
    }

    @Test
    public void liveSetScreenCapturePageBlocksCaptureOnHiddenPages() {
        JSONObject reply = post("live_setScreenCapturePage", "{\"page\":\"recharge\",\"roomVisible\":false}");
        // The reply echoes the params it was given.
        assertEquals("{\"page\":\"recharge\",\"roomVisible\":false}", reply.optJSONObject("data").toString());
        LiveHarness.idleFor(0);
        // A recharge page with the room hidden sets FLAG_SECURE; a home page with the room hidden
        // clears it again.
        assertTrue(secure());
        post("live_setScreenCapturePage", "{\"page\":\"home\",\"roomVisible\":false}");
        LiveHarness.idleFor(0);
        assertFalse(secure());
    }

    private boolean secure() {
        // Tests the FLAG_SECURE bit in the window's flag mask.
        return (container.activity().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    @Test
    public void appCloseClosesTheContainer() {
        // The default of -1 makes a missing code fail the check instead of reading as 0.
        assertEquals(0, post("app_close", "{}").optInt("code", -1));
        // Closing finishes the activity asynchronously, so the test waits for it.
        assertTrue(LiveHarness.await(() -> container.activity().isFinishing(), 30_000));
    }

    @Test
    public void systemCopyTextPutsTheTextOnTheClipboard() {
        assertEquals(0, post("system_copyText", "{\"text\":\"room 1001\",\"label\":\"room\"}").optInt("code", -1));
        ClipboardManager clipboard = LiveHarness.app().getSystemService(ClipboardManager.class);
        assertEquals("room 1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("room", clipboard.getPrimaryClip().getDescription().getLabel().toString());

        // Text one character over 4096 is rejected with 400, and the clipboard keeps its earlier
        // text.
        JSONObject tooLong = post("system_copyText", "{\"text\":" + quote("x".repeat(4097)) + "}");
        assertEquals(400, tooLong.optInt("code"));
        assertEquals("room 1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void liveOpenUrlViewsHttpUrlsOnly() {
        assertEquals(0, post("live_openUrl", "{\"url\":\"https://example.org/rules\"}").optInt("code", -1));
        // Taking this intent off the queue leaves only intents started by the rejected URLs for
        // the final check.
        Intent view = shadowOf(LiveHarness.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.org/rules"), view.getData());

        // Non-http schemes each get code -1 and start no activity.
        for (String url : new String[] {"intent://pay#Intent;scheme=alipays;end", "file:///data/secret", "javascript:alert(1)"}) {
            assertEquals(url, -1, post("live_openUrl", "{\"url\":" + quote(url) + "}").optInt("code"));
        }
        assertNull(shadowOf(LiveHarness.app()).getNextStartedActivity());
    }

    @Test
    public void userPickImageRepliesACachedCopyAndA480PixelPreview() throws IOException {
        // 1600x1200 scales to a 480-wide preview, so height is 1200 × 480 / 1600 = 360, keeping
        // 4:3.
        File photo = photo(1600, 1200);
        String id = "pick";
        container.post("user_pickImage", "{}", id);
        // The media permission is asked for first; the picker starts only after it is granted.
        answerPermission(PackageManager.PERMISSION_GRANTED);
        ShadowActivity.IntentForResult pick = awaitPickerRequest();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Returns the photo's file Uri as the picker's RESULT_OK result.
        shadowOf(container.activity()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        JSONObject data = LiveContainer.reply(id, 30_000).optJSONObject("data");
        File copy = new File(data.optString("path"));
        // The picked file is copied into cache/live_pick byte for byte.
        assertEquals(new File(LiveHarness.app().getCacheDir(), "live_pick"), copy.getParentFile());
        assertEquals(photo.length(), copy.length());
        String preview = data.optString("preview");
        assertTrue(preview.startsWith("data:image/jpeg;base64,"));
        // Strips the data-URL prefix up to the comma and decodes with Base64 flags 0 (DEFAULT).
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.decode(preview.substring(preview.indexOf(',') + 1), 0)));
        assertEquals(480, image.getWidth());
        assertEquals(360, image.getHeight());
    }

    @Test
    public void userPickImageWithThePermissionDeniedReplies40001() {
        String id = "denied";
        container.post("user_pickImage", "{}", id);
        answerPermission(PackageManager.PERMISSION_DENIED);
        // A denied permission replies 40001, and no picker is ever started.
        assertEquals(40001, LiveContainer.reply(id, 30_000).optInt("code"));
        assertNull(pickerRequest());
    }

    /** The user's answer to the media permission the container asked for. */
    private void answerPermission(int result) {
        // A one-slot array lets the lambda inside await hand the request out.
        ShadowActivity.PermissionsRequest[] request = new ShadowActivity.PermissionsRequest[1];
        assertTrue(LiveHarness.await(() -> (request[0] = shadowOf(container.activity()).getLastRequestedPermission()) != null, 30_000));
        // Answers with the same request code and permissions the container asked with, as the
        // framework would.
        container.activity().onRequestPermissionsResult(request[0].requestCode, request[0].requestedPermissions, new int[] {result});
    }

    private ShadowActivity.IntentForResult awaitPickerRequest() {
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        assertTrue(LiveHarness.await(() -> (pick[0] = pickerRequest()) != null, 30_000));
        return pick[0];
    }

    /** The image picker the container started for a result, if any (the permission dialog aside). */
    private ShadowActivity.IntentForResult pickerRequest() {
        ShadowActivity.IntentForResult next;
        // Drains the queue of started-for-result intents and drops any that are not a picker, so a
        // later call will not see them again.
        while ((next = shadowOf(container.activity()).getNextStartedActivityForResult()) != null) {
            if (Intent.ACTION_GET_CONTENT.equals(next.intent.getAction())) {
                return next;
            }
        }
        return null;
    }

    private static File photo(int width, int height) throws IOException {
        // Naming the file by width keeps photos of different sizes from overwriting each other.
        File file = new File(LiveHarness.app().getFilesDir(), "photo_" + width + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 gives a real image file for the pick and upload paths.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void mediaUploadStoresTheCompressedImageOnTheServer() throws IOException {
        // A 2000x1000 photo is stored at 720x360: the width comes down to 720 and the 2:1 ratio is
        // kept.
        File photo = photo(2000, 1000);
        JSONObject reply = post("media_upload", "{\"path\":" + quote(photo.getPath()) + ",\"purpose\":\"avatar\"}");
        assertEquals(reply.toString(), 0, reply.optInt("code"));
        String path = reply.optJSONObject("data").optString("path");
        // Exactly one file was uploaded, and its server path is the one the reply gives.
        assertEquals(List.of(path), harness.server.uploads());
        // The purpose "avatar" becomes part of the stored path.
        assertTrue(path.startsWith("/uploads/avatar/"));
        BufferedImage stored = ImageIO.read(new ByteArrayInputStream(harness.server.resource(path)));
        assertEquals(720, stored.getWidth());
        assertEquals(360, stored.getHeight());
        // Uploading leaves the local photo in place.
        assertTrue(photo.exists());
    }

    @Test
    public void mediaUploadRefreshesTheTokenOnceAfter401() throws IOException {
        File photo = photo(800, 600);
        // Waits for login first, so expiring tokens hits a live session.
        assertTrue(LiveHarness.await(() -> SdkRuntime.getAuth().getReady(), 30_000));
        // With the tokens expired, the first upload gets a 401.
        harness.server.expireTokens(LiveHarness.HOST_UID);
        harness.server.clearRequests();
        // The key "localPath" is sent here instead of "path"; both are accepted.
        JSONObject reply = post("media_upload", "{\"localPath\":" + quote(photo.getPath()) + ",\"purpose\":\"chat\"}");
        assertEquals(reply.toString(), 0, reply.optInt("code"));
        assertEquals(1, harness.server.uploads().size());
        // Keeps only the file and auth calls, in the order the server saw them.
        List<String> calls = harness.server.requests().stream().map(r -> r.method + " " + r.path)
                .filter(call -> call.contains("/files/") || call.contains("/auth/")).collect(Collectors.toList());
        // One refresh, then one retry: the upload is not retried a second time.
        assertEquals(List.of("POST /files/upload", "POST /auth/refresh", "POST /files/upload"), calls);
    }

    @Test
    public void payOpenH5StartsThePayPageOnTheUrl() {
        JSONObject reply = post("pay_openH5", "{\"pay_url\":\"https://pay.example/order/77\"}");
        assertEquals(0, reply.optInt("code", -1));
        Intent started = shadowOf(LiveHarness.app()).getNextStartedActivity();
        assertEquals(PayH5Activity.class.getName(), started.getComponent().getClassName());
        // Builds the pay activity from the intent that was actually started, to check which URL it
        // loads.
        PayH5Activity pay = Robolectric.buildActivity(PayH5Activity.class, started).setup().get();
        assertEquals("https://pay.example/order/77", shadowOf(pay.webView).getLastLoadedUrl());
    }

    @Test
    public void metricsTrackRecordsTheEventForTheUser() {
        // Waits for login because the tracked event carries the user's id.
        assertTrue(LiveHarness.await(() -> SdkRuntime.getAuth().getReady(), 30_000));
        assertEquals(0, post("metrics_track", "{\"name\":\"gift_click\",\"props\":{\"giftId\":7}}").optInt("code", -1));
        // Cast to the buffer class to read the events still pending.
        SdkMetricsBuffer metrics = (SdkMetricsBuffer) SdkRuntime.getMetrics();
        // The newest pending event is the one just tracked.
        Map<String, Object> event = metrics.pending().get(metrics.pending().size() - 1);
        assertEquals("gift_click", event.get("name"));
        // The props arrive as a map, with giftId kept as the integer 7.
        assertEquals(Map.of("giftId", 7), event.get("props"));
        assertEquals(LiveHarness.APP_ID, event.get("merchant_id"));
        assertNotNull(event.get("user_id"));
        // The log-in identified the user and, being debuggable, sent the smoke test event.
        assertTrue(metrics.pending().stream().anyMatch(e -> "_sdk_smoke_test".equals(e.get("name"))));

        // Flushing the buffer from the page replies code 0.
        assertEquals(0, post("metrics_flush", "{}").optInt("code", -1));
    }
}
