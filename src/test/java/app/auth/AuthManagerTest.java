/*
 * Runs the SDK's log-in against the test backend that LiveHarness starts, and checks the token
 * life cycle: a signed log-in whose tokens are cached, refusal of a wrong or empty secret, and a
 * single refresh after the server rejects a token. Each test starts a fresh harness and
 * initializes the SDK with a host uid and secret. It then drives the suspending AuthManager calls
 * through runBlocking inside LiveHarness.offMain and counts the requests the server recorded,
 * which shows which calls went out.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.api.ApiException;
import com.zb.live.sdk.LiveConfig;
import java.io.File;
import java.nio.file.Files;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sdk.runtime.SdkRuntime;
import server.LiveServer;
import support.LiveHarness;

/** Log-in and tokens through the AuthManager that LiveSDK.initialize builds, against the backend. */
@RunWith(RobolectricTestRunner.class)
public class AuthManagerTest {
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
     * Fails the test unless initialize reports exactly "true:null". Every test calls this first,
     * so SdkRuntime.auth is built from this config.
     */
    private void initialize(String hostUid, String appSecret) {
        assertEquals("true:null", harness.initialize(new LiveConfig(LiveHarness.APP_ID, hostUid, appSecret, true)));
    }

    /**
     * Runs the suspending call to completion with runBlocking inside LiveHarness.offMain, which is
     * given 30_000 as its limit, and returns the token or null.
     */
    private static String ensureValidAccessToken() throws Exception {
        return LiveHarness.offMain(() -> (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> SdkRuntime.auth.ensureValidAccessToken(null, continuation)), 30_000);
    }

    private static JSONObject upload(File file) throws Exception {
        return LiveHarness.offMain(() -> (JSONObject) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> SdkRuntime.auth.uploadWithAuth(file, "chat", "image/png", null, continuation)), 30_000);
    }

    /**
     * Counts the recorded requests whose method and path both match exactly, so a test can assert
     * how many times an endpoint was hit.
     */
    private int count(String method, String path) {
        int n = 0;
        for (LiveServer.RequestRecord request : harness.server.requests()) {
            if (request.method.equals(method) && request.path.equals(path)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void loginSignsAndKeepsTheTokens() throws Exception {
        initialize("auth-user", LiveHarness.APP_SECRET);

        String token = ensureValidAccessToken();
        assertTrue(token, token.startsWith("at_"));
        TokenStore store = SdkRuntime.tokenStore;
        // The store keeps the access token in the field named cachedAppId and its expiry in
        // cachedTokenTime; the expiry must lie more than an hour ahead.
        assertEquals(token, store.cachedAppId);
        assertTrue(store.cachedTokenTime > System.currentTimeMillis() + 3_600_000L);
        assertTrue(SdkRuntime.auth.getReady());
        // EncryptedSharedPreferences is unavailable here: the store falls back to plain preferences.
        assertEquals(token, LiveHarness.app().getSharedPreferences("live_sdk_token_store", 0).getString("auth.access_token", null));
        assertEquals(1, count("POST", "/auth/login"));

        // A valid token is reused; the IM token call is made with it.
        assertEquals(token, ensureValidAccessToken());
        ImTokenResult im = LiveHarness.offMain(() -> (ImTokenResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> SdkRuntime.auth.fetchImToken(continuation)), 30_000);
        assertTrue(im.exists);
        // The IM result must carry the same chat user id and token that the store holds.
        assertEquals(store.chatUserId, im.userId);
        assertEquals(store.chatToken, im.token);
        assertEquals(1, count("POST", "/auth/login"));
    }

    @Test
    public void wrongSignIsRefused() throws Exception {
        initialize("sign-user", "not-the-app-secret");
        // With a bad secret the server refuses the signature. No token comes back, the server's
        // message is surfaced, nothing is cached and no wallet is created for the user, yet one
        // login request went out.
        assertNull(ensureValidAccessToken());
        assertEquals("invalid sign", SdkRuntime.auth.getErrorMessage());
        assertFalse(SdkRuntime.auth.getReady());
        assertNull(SdkRuntime.tokenStore.cachedAppId);
        assertNull(harness.server.wallet("sign-user"));
        assertEquals(1, count("POST", "/auth/login"));

        // An empty secret cannot sign at all: nothing is sent.
        initialize("sign-user", "");
        // The login count staying at 1 shows that the empty secret stopped the client before any
        // request was sent.
        assertNull(ensureValidAccessToken());
        assertFalse(SdkRuntime.auth.getReady());
        assertEquals(1, count("POST", "/auth/login"));
    }

    @Test
    public void expiredTokenIsRefreshedOnce() throws Exception {
        initialize("refresh-user", LiveHarness.APP_SECRET);
        String first = ensureValidAccessToken();
        File image = new File(LiveHarness.app().getCacheDir(), "photo.png");
        // Writes ten bytes to a cache file so the upload has content to send.
        Files.write(image.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0});

        // The server no longer takes the token the client still holds as valid.
        harness.server.expireTokens("refresh-user");
        // The first upload attempt gets a 401; the client refreshes once and retries, which gives
        // one refresh, two upload requests and a new cached token.
        JSONObject uploaded = upload(image);
        assertFalse(uploaded.optString("path").isEmpty());
        assertNotEquals(first, SdkRuntime.tokenStore.cachedAppId);
        assertEquals(1, count("POST", "/auth/refresh"));
        assertEquals(2, count("POST", "/files/upload"));

        // A refreshed token that is refused too: the second 401 reaches the caller, no second refresh.
        harness.server.setAccessTokenLifetime(0);
        // Expiring the tokens again with a lifetime of 0 means the refreshed token is refused as
        // well, so the retry also gets a 401.
        harness.server.expireTokens("refresh-user");
        try {
            upload(image);
            fail("upload with a refused token succeeded");
        } catch (ApiException e) {
            assertEquals(401, e.code);
        }
        // The counts accumulate across the test. One refresh in each round gives 2, two upload
        // attempts in each round give 4, and the server stores only the first upload. The single
        // login shows that a failed refresh never falls back to logging in again.
        assertEquals(2, count("POST", "/auth/refresh"));
        assertEquals(4, count("POST", "/files/upload"));
        assertEquals(1, count("POST", "/auth/login"));
        assertEquals(1, harness.server.uploads().size());
    }
}
