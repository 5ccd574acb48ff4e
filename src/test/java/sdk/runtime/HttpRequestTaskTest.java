/*
 * Tests the page's http_request bridge action in a container opened through LiveSDK.open. Each
 * test posts JSON params through call(), which waits for the native reply the page would receive.
 * A successful call wraps the HTTP status and the backend body in data. A backend 404 still
 * replies with code 0 and carries its status. A missing path is rejected with code 400, and a POST
 * body reaches the test server.
 */
package sdk.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

/** The page's generic backend call (bridge action http_request) in the container LiveSDK.open starts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class HttpRequestTaskTest {
    private LiveHarness harness;
    private LiveContainer container;
    /**
     * Gives each post its own callback id, because replies are found by scanning every script sent
     * to the page for that id.
     */
    private int nextCallback;

    @Before
    public void setUp() {
        harness = LiveHarness.start();
        harness.initialize();
        container = LiveContainer.open();
    }

    @After
    public void tearDown() {
        harness.close();
    }

    /** Posts the action as the page does and returns the native reply {callbackId, code, message, data}. */
    private JSONObject call(JSONObject params) {
        // Ids run "http-1", "http-2", and so on within one test.
        String callbackId = "http-" + (++nextCallback);
        container.post("http_request", params.toString(), callbackId);
        // Fails the test if no reply with this id arrives within 30 seconds.
        return LiveContainer.reply(callbackId, 30_000);
    }

    @Test
    public void pageCallReturnsStatusAndBody() throws Exception {
        JSONObject reply = call(new JSONObject().put("path", "/room/api/v1/recommend")
                .put("query", new JSONObject().put("page", 1).put("page_size", 3)));

        assertEquals(0, reply.getInt("code"));
        JSONObject data = reply.getJSONObject("data");
        assertEquals(200, data.getInt("httpStatus"));
        JSONObject body = data.getJSONObject("body");
        // The status reaches the page only as data.httpStatus, never as a key inside the body.
        assertFalse(body.has("_httpStatus"));
        assertEquals(0, body.getInt("code"));
        // With page_size 3, the list holds exactly three rooms.
        assertEquals(3, body.getJSONObject("data").getJSONArray("list").length());
    }

    @Test
    public void failuresReachThePage() throws Exception {
        // A backend error is still a reply: its status and body go to the page.
        JSONObject missing = call(new JSONObject().put("method", "GET").put("path", "/room/api/v1/nothing-here"));
        // Code 0 means the bridge call itself succeeded, even though the backend answered 404.
        assertEquals(0, missing.getInt("code"));
        assertEquals(404, missing.getJSONObject("data").getInt("httpStatus"));
        assertEquals(404, missing.getJSONObject("data").getJSONObject("body").getInt("code"));

        // Without a path the failure is reported in the reply's own code and message, not in
        // data.httpStatus.
        JSONObject noPath = call(new JSONObject().put("method", "GET"));
        assertEquals(400, noPath.getInt("code"));
        assertEquals("path required", noPath.getString("message"));

        // POST sends the page's body.
        JSONObject posted = call(new JSONObject().put("method", "POST").put("path", "/live-module/enter")
                .put("body", new JSONObject().put("sdk_version", "page-sdk").put("h5_resource_version", "9.9.9")));
        assertEquals(200, posted.getJSONObject("data").getInt("httpStatus"));
        // The last recorded enter for this user is the one this POST made.
        List<Map<String, String>> enters = harness.server.liveModuleEnters(LiveHarness.HOST_UID);
        assertEquals("9.9.9", enters.get(enters.size() - 1).get("h5_resource_version"));
    }
}
