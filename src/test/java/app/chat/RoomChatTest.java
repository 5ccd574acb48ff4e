/*
 * Drives in-room chat end to end under Robolectric. The test combines a LiveHarness backend, a
 * launched container activity whose page events RecordingWebView captures, and ChatClient, through
 * which the test sends messages as another member. Each test first enters the room, which waits
 * for the account to pass from logging_in to connected and then for the room to reach joined. It
 * then injects messages or a disturbance (token expiry, token renewal, a network change or
 * leaving) and polls the recorded im_message and im_state events, with 30-second limits, until the
 * expected page events appear.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import com.zb.live.sdk.LiveContainerLightActivity;
import io.agora.chat.ChatClient;
import io.agora.chat.ChatMessage;
import io.agora.chat.CustomMessageBody;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import support.LiveContainer;
import support.LiveHarness;
import support.RecordingWebView;

/**
 * In-room chat from the program's start: initialize, the container's page load connects the IM
 * account, the page enters a room and the app joins its chat; messages another member sends into
 * the room reach the page as im_message events.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class RoomChatTest {
    /**
     * The room id the page enters; setUp reads this room's chat group id from the test server, and
     * every message is sent to that group.
     */
    private static final long ROOM = 1001;

    private LiveHarness harness;
    private LiveContainer container;
    private String group;

    @Before
    public void setUp() {
        harness = LiveHarness.start();
        group = harness.server.room(ROOM).imGroupId;
    }

    @After
    public void tearDown() {
        harness.close();
    }

    @Test
    public void giftAndChatSentIntoTheRoomReachThePage() throws JSONException {
        enterRoom();

        // The count is sent as the padded string " 2 " and must reach the page as the integer 2.
        // svga_url must arrive renamed as animationUrl, and the group id must be added as
        // channelId.
        send(custom("gift", "{\"uid\":7,\"nickname\":\"Ann\",\"gift_id\":3,\"gift_name\":\"rocket\",\"count\":\" 2 \","
                + "\"svga_url\":\"https://resources.example/gifts/rocket.svga\"}"));
        send(text("hello room"));

        JSONObject gift = awaitMessage("gift");
        assertEquals("rocket", gift.getString("gift_name"));
        assertEquals(2, gift.getInt("count"));
        assertEquals("https://resources.example/gifts/rocket.svga", gift.getString("animationUrl"));
        assertEquals("Ann", gift.getString("nickname"));
        assertEquals(group, gift.getString("channelId"));
        JSONObject chat = awaitMessage("chat");
        assertEquals("hello room", chat.getString("content"));
        // The chat event's nickname is u2, the sender id that send sets.
        assertEquals("u2", chat.getString("nickname"));
    }

    @Test
    public void historyFromBeforeTheJoinIsReplayedThenCompleted() {
        // This message is sent before enterRoom, so it can reach the page only through the history
        // replay after the join.
        send(text("said before you came"));
        enterRoom();
        // Scans the events in order: the old message must appear flagged isHistory, and a later
        // history_complete event must count at least one history chat.
        assertTrue("history " + events("im_message"), LiveHarness.await(() -> {
            boolean replayed = false;
            for (JSONObject data : events("im_message")) {
                if (data.optBoolean("isHistory") && "said before you came".equals(data.optString("content"))) {
                    replayed = true;
                } else if (replayed && "history_complete".equals(data.optString("type"))) {
                    return data.optInt("historyChatCount") >= 1;
                }
            }
            return false;
        }, 30_000));
    }

    @Test
    public void aMessageDeliveredTwiceReachesThePageOnce() {
        enterRoom();
        // The same ChatMessage instance is sent twice, yet the page must see a single like event
        // with count 3.
        ChatMessage like = custom("like", "{\"uid\":7,\"count\":3}");
        send(like);
        send(like);
        // The later text message acts as a marker: once it arrives and another 200 ms pass, a
        // duplicate like would already have been delivered.
        send(text("after the likes"));
        awaitMessage("chat");
        LiveHarness.idleFor(200);
        assertEquals(1, messages("like").size());
        assertEquals(3, messages("like").get(0).optInt("count"));
    }

    @Test
    public void kickMuteAndUnknownTypes() throws JSONException {
        enterRoom();
        // The kick uid is a padded numeric string; the mute uid is not a number, and fireworks is
        // a type the page does not know.
        send(custom("kick", "{\"uid\":\" 42 \"}"));
        send(custom("fireworks", "{\"uid\":7}"));
        send(custom("mute", "{\"uid\":\"nobody\"}"));
        // The kicked uid reaches the page as a number; one that is no number stays as given.
        Object uid = awaitMessage("kick").get("uid");
        assertTrue(uid instanceof Number);
        assertEquals(42L, ((Number) uid).longValue());
        assertEquals("nobody", awaitMessage("mute").get("uid"));
        // An unknown custom type gives no event.
        for (JSONObject data : events("im_message")) {
            assertTrue(data.toString(), !"fireworks".equals(data.optString("type")));
        }
    }

    @Test
    public void anExpiredTokenIsRenewedAndTheRoomRejoined() {
        enterRoom();
        // The token fetch count from before the expiry lets the test prove afterwards that a new
        // IM token request was made.
        int tokenFetches = imTokenFetches();
        RecordingWebView.SCRIPTS.clear();
        ChatClient.getInstance().expireToken();
        // Expects this sequence: the page reports a token error, the app fetches a fresh IM token
        // from the backend, the account reconnects and the room is rejoined, and a new message
        // then gets through.
        assertTrue("token error reported", LiveHarness.await(() -> lastImState().optString("errorKind").equals("token"), 30_000));
        assertTrue("fresh token fetched", LiveHarness.await(() -> imTokenFetches() > tokenFetches, 30_000));
        awaitImState("connected", "joined");
        send(text("welcome back"));
        assertEquals("welcome back", awaitMessage("chat").optString("content"));
    }

    @Test
    public void aTokenAboutToExpireIsRenewedWithoutANewLogin() {
        enterRoom();
        // Keeps the token held before renewal; the wait below passes once ChatClient holds a
        // different, non-null token.
        String before = ChatClient.getInstance().getAccessToken();
        harness.server.expireImToken(LiveHarness.HOST_UID);
        RecordingWebView.SCRIPTS.clear();
        ChatClient.getInstance().tokenWillExpire();
        assertTrue("token renewed", LiveHarness.await(() -> {
            String now = ChatClient.getInstance().getAccessToken();
            return now != null && !now.equals(before);
        }, 30_000));
        send(text("still here"));
        assertEquals("still here", awaitMessage("chat").optString("content"));
        // Every im_state recorded after the warning must keep the account connected, which shows
        // the renewal happened without a new login.
        for (JSONObject state : events("im_state")) {
            assertEquals(state.toString(), "connected", state.optString("account"));
        }
    }

    @Test
    public void aNetworkChangeRejoinsTheRoom() {
        enterRoom();
        RecordingWebView.SCRIPTS.clear();
        // The system reports a new validated default network to the registered callback.
        ConnectivityManager cm = (ConnectivityManager) LiveHarness.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each callback registered with ConnectivityManager receives the new network and then
        // validated capabilities, as the system would report a network switch.
        Network next = ShadowNetwork.newInstance(77);
        for (ConnectivityManager.NetworkCallback callback : Shadows.shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(next);
            callback.onCapabilitiesChanged(next, validated());
        }
        // The first im_state after the switch must show the room as waiting_for_account. The room
        // must then come back to joined, and messages must flow again.
        assertTrue("rejoining " + events("im_state"), LiveHarness.await(() -> !events("im_state").isEmpty()
                && events("im_state").get(0).optString("room").equals("waiting_for_account"), 30_000));
        awaitImState("connected", "joined");
        send(text("after the switch"));
        assertEquals("after the switch", awaitMessage("chat").optString("content"));
    }

    @Test
    public void exitingTheRoomLeavesItsChat() {
        enterRoom();
        // Posting live_exitToFeed from the page leaves the room: the account stays connected while
        // the room state becomes none. A message sent afterwards must produce no live chat event
        // within 500 ms.
        container.post("live_exitToFeed", "{}", "exit");
        awaitImState("connected", "none");
        send(text("nobody listening"));
        LiveHarness.idleFor(500);
        assertTrue(messages("chat").isEmpty());
    }

    // ---- helpers

    /** Initialize, open the container (its page load connects the IM account), enter the room from the page. */
    private void enterRoom() {
        // Initialization must report true:null before the container opens, because the page load
        // is what connects the IM account.
        assertEquals("true:null", harness.initialize());
        container = LiveContainer.launch(LiveContainerLightActivity.class,
                new Intent(LiveHarness.app(), LiveContainerLightActivity.class).putExtra("extra_theme", "LIGHT"));
        // Waits until the page has seen logging_in followed by connected, then asks the page to
        // enter ROOM and waits for the room state joined.
        assertTrue("account logged in " + events("im_state"), LiveHarness.await(RoomChatTest::loggedIn, 30_000));
        container.post("live_seamlessEnter", "{\"roomId\":\"" + ROOM + "\"}", "enter");
        awaitImState("connected", "joined");
    }

    private static NetworkCapabilities validated() {
        // Builds capabilities marked both internet-capable and validated.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        return caps;
    }

    private int imTokenFetches() {
        int count = 0;
        for (server.LiveServer.RequestRecord request : harness.server.requests()) {
            // Counts requests to the backend's IM token endpoint, whatever their method.
            if (request.path.equals("/message/api/v1/im/token")) {
                count++;
            }
        }
        return count;
    }

    /**
     * Builds a custom message whose event name becomes the page's message type and whose payload
     * parameter holds the JSON text.
     */
    private static ChatMessage custom(String event, String payload) {
        ChatMessage message = ChatMessage.createSendMessage(ChatMessage.Type.CUSTOM);
        CustomMessageBody body = new CustomMessageBody(event);
        body.setParams(Collections.singletonMap("payload", payload));
        message.setBody(body);
        return message;
    }

    private ChatMessage text(String content) {
        return ChatMessage.createTextSendMessage(content, group);
    }

    /** Sends the message into the room as another member ("u2") does. */
    private void send(ChatMessage message) {
        // Addresses the message to the room's group as a chat-room message from u2, so the app
        // receives it as coming from another member.
        message.setTo(group);
        message.setChatType(ChatMessage.ChatType.ChatRoom);
        message.setFrom("u2");
        ChatClient.getInstance().chatManager().sendMessage(message);
    }

    /** The data of the page events so far with this name, oldest first. */
    private static List<JSONObject> events(String name) {
        return LiveContainer.events(name);
    }

    /** The page saw the account log in and then connected. */
    private static boolean loggedIn() {
        // loggingIn is set at the first logging_in state, and only a connected state after it
        // counts, so an earlier connected state does not satisfy the wait.
        boolean loggingIn = false;
        for (JSONObject state : events("im_state")) {
            String account = state.optString("account");
            if (account.equals("logging_in")) {
                loggingIn = true;
            } else if (loggingIn && account.equals("connected")) {
                return true;
            }
        }
        return false;
    }

    /** Waits for the page's last im_state to show the account (and the room unless null) in these states. */
    private static void awaitImState(String account, String room) {
        // Re-reads the newest im_state on every poll; a null room checks only the account.
        boolean reached = LiveHarness.await(() -> lastImState().optString("account").equals(account)
                && (room == null || lastImState().optString("room").equals(room)), 30_000);
        assertTrue("im_state " + account + "/" + room + ", last " + lastImState(), reached);
    }

    private static JSONObject lastImState() {
        List<JSONObject> states = events("im_state");
        // Returns an empty JSONObject when nothing was recorded, so optString gives empty text
        // instead of failing.
        return states.isEmpty() ? new JSONObject() : states.get(states.size() - 1);
    }

    /** Live (not history) room messages of the type given so far. */
    private static List<JSONObject> messages(String type) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject data : events("im_message")) {
            // History replays are excluded, so the count and first-message checks see only live
            // deliveries.
            if (type.equals(data.optString("type")) && !data.optBoolean("isHistory")) {
                out.add(data);
            }
        }
        return out;
    }

    private static JSONObject awaitMessage(String type) {
        // Waits up to 30 s for a live message of this type and returns the oldest one.
        assertTrue(type + " message", LiveHarness.await(() -> !messages(type).isEmpty(), 30_000));
        return messages(type).get(0);
    }
}
