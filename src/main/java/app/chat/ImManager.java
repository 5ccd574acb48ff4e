/*
 * Takes incoming chat messages and keeps only those for the room that is currently joined, at the
 * current generation, with no repeated live message id. Custom bodies and text bodies are turned
 * into flat string-keyed maps, and each map is posted through callbackDispatcher's delegate
 * together with the current eventSink. The constructor links the session, the connection and the
 * request gate to this manager, and release tears all of them down once. Every filter decision and
 * the RoomState view built by snapshotOf read chatClient.snapshot. The logging helpers write only
 * while debugLogging is set, except logError, which always writes.
 */
package app.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.bundle.DispatchHolder;
import cache.DedupCache;
import gate.RequestGate;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import retry.RetryRunner;
import sdk.runtime.ImStateReporter;

import io.agora.chat.ChatMessage;
import io.agora.chat.CustomMessageBody;
import io.agora.chat.MessageBody;
import io.agora.chat.TextMessageBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/** Chat-room connection facade that turns incoming chat messages into event maps. */
public final class ImManager {
    private static final String TAG = "ImManager";
    public static final Object lock = new Object();
    /** Gates chat-room diagnostics logging. */
    public static volatile boolean debugLogging = false;
    public static volatile String lastRoomId = null;

    public final Context context;
    public final Handler mainHandler;
    public final DispatchHolder workQueue;
    public final DispatchHolder messageQueue;
    public final DispatchHolder eventQueue;
    public final AtomicBoolean isInitialized = new AtomicBoolean(false);
    public final AtomicBoolean isReleasing = new AtomicBoolean(false);
    /**
     * The first release call flips this to true, so every later call returns at once.
     */
    public final AtomicBoolean released = new AtomicBoolean(false);
    /**
     * dispatchMessage reads this when it posts, so a sink set later only receives later messages;
     * release sets it back to null.
     */
    public volatile ImStateReporter eventSink;
    public volatile ImStateReporter fallbackSink;
    public volatile ImStateReporter pendingRoom;
    public volatile ImStateReporter retrySink;
    /**
     * dispatchMessage synchronizes on this cache and caps its key set at 512 entries.
     */
    public final DedupCache dedupCache = new DedupCache(1);
    public final DispatchHolder callbackDispatcher;
    public final MessageReceiver listenerAdapter;
    public final ChatRoomSession loginState;
    public final RequestGate requestExecutor;
    public final ChatConnection chatClient;
    /** The same connection as chatClient. */
    public final ChatConnection connection;

    /**
     * The order of construction matters: messageQueue must exist before callbackDispatcher wraps
     * it, and loginState must exist before requestExecutor takes its method references and before
     * the connection takes the session itself.
     */
    public ImManager(Context context) {
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.workQueue = new DispatchHolder(5, false);
        this.messageQueue = new DispatchHolder(new ManagerAction(0, this));
        this.eventQueue = new DispatchHolder(new ManagerAction(1, this));
        this.listenerAdapter = new MessageReceiver(this);
        this.loginState = new ChatRoomSession(this);
        this.callbackDispatcher = new DispatchHolder(messageQueue, 6, new RetryRunner(8, this));
        this.requestExecutor = new RequestGate(
                loginState::logoutCode,
                loginState::isStillLoggedIn,
                Executors.newSingleThreadExecutor(new ImThreadFactory(1)),
                new ManagerAction(2, this));
        // The connection gets the session and logI as its logger, and its three callbacks are set
        // before it is stored in both fields.
        ChatConnection connection = new ChatConnection(loginState, ImManager::logI);
        connection.loginCallback = new SnapshotHandler(this, 0);
        connection.terminalCallback = new ImCallbacks(this);
        connection.stateCallback = new SnapshotHandler(this, 1);
        this.chatClient = connection;
        this.connection = connection;
    }

    /**
     * compareAndSet makes teardown run only for the first caller. The sinks are nulled first, then
     * the queues are cleared, and then the session, the connection's scheduler and the request
     * executor are shut down.
     */
    public final void release() {
        if (!released.compareAndSet(false, true)) {
            return;
        }
        eventSink = null;
        fallbackSink = null;
        retrySink = null;
        messageQueue.clear();
        pendingRoom = null;
        eventQueue.clear();
        ChatRoomSession session = this.loginState;
        session.closed.set(true);
        // Sets closeState.closed while holding closeState.lock; when the flag is already true, the
        // check leaves it as it is.
        synchronized (session.closeState.lock) {
            if (!session.closeState.closed) {
                session.closeState.closed = true;
            }
        }
        session.shutdown();
        ChatConnection connection = this.chatClient;
        connection.closed = true;
        ((ScheduledThreadPoolExecutor) connection.scheduler.executor).shutdownNow();
        ((ExecutorService) requestExecutor.executor).shutdownNow();
    }

    /**
     * Builds a new RoomState from whatever snapshot the connection holds at the moment of the
     * call.
     */
    public final RoomState getCurrentSnapshot() {
        return snapshotOf(chatClient.snapshot);
    }

    /**
     * The room id comes from knownRoomId, then the message target, then the conversation id. A
     * message is dropped when no room is joined, when the room differs, when a history generation
     * is stale, or when a live message id has already been seen. History messages bypass
     * deduplication.
     */
    public final void dispatchMessage(ChatMessage message, String knownRoomId, Long historyGeneration, boolean isHistory) {
        String rawChatId = knownRoomId != null ? knownRoomId
                : (message.getTo() != null ? message.getTo() : message.conversationId());
        if (rawChatId == null) return;
        // The snapshot is read once, so every check and the generation that is posted come from
        // the same state.
        Snapshot session = chatClient.snapshot;
        String activeRoomId = session.joinedRoomId;
        if (activeRoomId == null) {
            logI("drop chat-room message no-active-room=true");
            return;
        }
        String chatId = rawChatId;
        if (!activeRoomId.equals(chatId)) {
            logI("drop chat-room message room-mismatch=true");
            return;
        }
        // Example: history requested for generation 3 that arrives once the snapshot holds
        // generation 4 is dropped.
        if (historyGeneration != null && session.roomGeneration != historyGeneration) {
            logI("drop chat-room history stale-generation=true");
            return;
        }
        if (!isHistory) {
            DedupCache cache = dedupCache;
            String msgId = message.getMsgId() != null ? message.getMsgId() : "";
            boolean duplicate = false;
            synchronized (cache) {
                // Messages without an id are never treated as duplicates.
                if (!StringsKt.isBlank(msgId)) {
                    // The key is scoped by room, so "r1|m42" and "r2|m42" do not collide.
                    String key = chatId + "|" + msgId;
                    // add returns false when the key is already present, and that marks the
                    // message as a duplicate.
                    if (cache.keys.add(key)) {
                        // Keep only the most recent 512 keys by evicting the oldest ones.
                        while (cache.keys.size() > 512) {
                            // Removes the first key that iteration yields; at 513 keys, exactly
                            // one is removed.
                            Iterator iterator = cache.keys.iterator();
                            iterator.next();
                            iterator.remove();
                        }
                    } else {
                        duplicate = true;
                    }
                }
            }
            if (duplicate) {
                logI("drop chat-room message duplicate-id=true");
                return;
            }
        }

        // The defaults are an empty type, the fallback nickname literal and no content. wire stays
        // null for any other body type, so such messages are dropped at the end.
        String type = "";
        String nickname = "用户";
        String content = null;
        MessageBody body = message.getBody();
        Map<String, Object> wire = null;
        if (body instanceof CustomMessageBody) {
            CustomMessageBody customBody = (CustomMessageBody) body;
            type = customBody.event() != null ? customBody.event() : "";
            // A custom body with a blank event leaves wire null and is dropped.
            if (!StringsKt.isBlank(type)) {
                Map<String, String> params = customBody.getParams() != null ? customBody.getParams() : Collections.<String, String>emptyMap();
                String payloadStr = params.get("payload");
                JSONObject payload;
                // A missing, blank or unparsable payload becomes an empty JSONObject, so the opt
                // calls below return defaults instead of throwing.
                if (payloadStr != null && !StringsKt.isBlank(payloadStr)) {
                    try {
                        payload = new JSONObject(payloadStr);
                    } catch (Throwable e) {
                        payload = new JSONObject();
                    }
                } else {
                    payload = new JSONObject();
                }
                nickname = payload.optString("nickname");
                // The nickname falls back to the literal prefix plus uid when uid is present, then
                // to the sender id, then to the literal alone.
                if (StringsKt.isBlank(nickname)) {
                    nickname = payload.opt("uid") != null ? "用户" + payload.opt("uid") : (message.getFrom() != null ? message.getFrom() : "用户");
                }
                Map<String, Object> customEvent = new LinkedHashMap<>();
                // Most fields are written under two key spellings that hold the same value.
                customEvent.put("customEvent", type);
                customEvent.put("type", type);
                customEvent.put("nickname", nickname);
                customEvent.put("nick", nickname);
                customEvent.put("sender_im_user_id", message.getFrom());
                customEvent.put("senderImUserId", message.getFrom());
                customEvent.put("uid", payload.opt("uid"));
                String avatar = payload.optString("avatar");
                customEvent.put("avatar", StringsKt.isBlank(avatar) ? null : avatar);
                customEvent.put("level", payload.opt("level"));
                Object guardType = payload.opt("guard_type");
                // guard_type prefers the snake_case payload key over camelCase, and guardType
                // copies whichever result was chosen.
                customEvent.put("guard_type", guardType != null ? guardType : payload.opt("guardType"));
                customEvent.put("guardType", customEvent.get("guard_type"));
                Object displayId = payload.opt("display_id");
                customEvent.put("display_id", displayId != null ? displayId : payload.opt("displayId"));
                String roomId = params.get("room_id");
                // room_id prefers the message params over the payload.
                customEvent.put("room_id", roomId != null ? roomId : payload.opt("room_id"));

                switch (type) {
                    case "chat":
                        // The content is trimmed, and an empty result drops the whole message
                        // instead of posting a blank chat.
                        content = StringsKt.trim(payload.optString("content")).toString();
                        if (content.isEmpty()) {
                            return;
                        }
                        customEvent.put("content", content);
                        break;
                    case "gift":
                        customEvent.put("gift_id", payload.opt("gift_id"));
                        // The gift name is looked up in the payload first, then in params, under
                        // both key spellings; when none is found it is an empty string.
                        String giftName = firstNonBlank(payload, "gift_name", "giftName");
                        if (StringsKt.isBlank(giftName)) {
                            // Fall back to the message params when the payload has no gift name.
                            giftName = "";
                            for (String key : new String[]{"gift_name", "giftName"}) {
                                String value = params.get(key);
                                if (value != null && !StringsKt.isBlank(value)) {
                                    giftName = value;
                                    break;
                                }
                            }
                        }
                        customEvent.put("gift_name", giftName);
                        customEvent.put("giftName", giftName);
                        // count defaults to 1 when it is absent or not numeric: "3" gives 3 and
                        // "x" gives 1.
                        customEvent.put("count", asInteger(payload.opt("count")) != null
                                ? asInteger(payload.opt("count"))
                                : 1);
                        customEvent.put("full_screen", payload.optBoolean("full_screen"));
                        customEvent.put("gift_icon", firstNonBlank(payload, "gift_icon", "icon", "icon_url"));
                        // Takes the first non-blank URL among these keys in the listed order, or
                        // an empty string.
                        customEvent.put("animationUrl", firstNonBlank(payload, "svga_url", "mp4_url", "vap_url",
                                "animation_url", "effect_url", "url"));
                        // Gift events always carry this fixed content literal.
                        customEvent.put("content", "送出");
                        break;
                    case "like":
                        customEvent.put("count", asInteger(payload.opt("count")) != null
                                ? asInteger(payload.opt("count"))
                                : 1);
                        break;
                    case "follow":
                        customEvent.put("content", "关注了主播");
                        break;
                    case "enter":
                        customEvent.put("content", "来了");
                        customEvent.put("online", payload.opt("online"));
                        break;
                    case "exp":
                        customEvent.put("exp", payload.opt("exp"));
                        break;
                    case "ticket":
                        customEvent.put("order_id", payload.opt("order_id"));
                        customEvent.put("show_id", payload.opt("show_id"));
                        customEvent.put("theme", payload.optString("theme"));
                        customEvent.put("price", payload.opt("price"));
                        customEvent.put("buyer_count", payload.opt("buyer_count"));
                        Object avatars = payload.opt("buyer_avatars");
                        // A non-array value yields an empty list. Null, JSON null and blank
                        // entries are skipped and the others trimmed, so [" a ", null, ""] becomes
                        // [a].
                        JSONArray avatarArray = avatars instanceof JSONArray ? (JSONArray) avatars : null;
                        List<String> avatarList;
                        if (avatarArray == null) {
                            avatarList = Collections.emptyList();
                        } else {
                            avatarList = new ArrayList<>();
                            for (int index = 0; index < avatarArray.length(); index++) {
                                Object raw = avatarArray.opt(index);
                                String urlValue = raw != null && !raw.equals(JSONObject.NULL)
                                        ? StringsKt.trim(raw.toString()).toString()
                                        : null;
                                if (urlValue != null && urlValue.length() > 0) {
                                    avatarList.add(urlValue);
                                }
                            }
                        }
                        customEvent.put("buyer_avatars", avatarList);
                        String ticketContent = payload.optString("content");
                        customEvent.put("content", StringsKt.isBlank(ticketContent) ? "购买了门票" : ticketContent);
                        break;
                    case "guard":
                        customEvent.put("renew", payload.optBoolean("renewed"));
                        break;
                    case "program":
                        String name = payload.optString("name");
                        // A blank name gets a default literal in program_name, while name keeps
                        // the raw value, which may be empty.
                        customEvent.put("program_name", StringsKt.isBlank(name) ? "节目" : name);
                        customEvent.put("name", name);
                        customEvent.put("program_id", payload.opt("program_id"));
                        // duration falls back to duration_sec and then to 5.
                        Integer duration = asInteger(payload.opt("duration"));
                        if (duration == null) {
                            duration = asInteger(payload.opt("duration_sec"));
                        }
                        customEvent.put("duration", duration != null ? duration : 5);
                        break;
                    case "kick":
                    case "mute":
                    case "unmute":
                        // An Integer, any other Number (via longValue) or a numeric string becomes
                        // a Long, so "  77 " gives 77L. Anything else, including a non-numeric
                        // string, keeps the raw payload value.
                        Object uid = payload.opt("uid");
                        Long uidLong = null;
                        if (uid instanceof Long) {
                            uidLong = (Long) uid;
                        } else if (uid instanceof Integer) {
                            uidLong = (long) ((Number) uid).intValue();
                        } else if (uid instanceof Number) {
                            uidLong = ((Number) uid).longValue();
                        } else if (uid instanceof String) {
                            uidLong = StringsKt.toLongOrNull(StringsKt.trim((String) uid).toString());
                        }
                        customEvent.put("uid", uidLong != null ? uidLong : payload.opt("uid"));
                        break;
                    default:
                        // Custom events of any type not listed above are logged and dropped.
                        logI("unknown custom event skipped=true");
                        return;
                }
                wire = customEvent;
            }
        } else if (body instanceof TextMessageBody) {
            TextMessageBody textBody = (TextMessageBody) body;
            // Plain text is always treated as a chat event, and it is dropped when the trimmed
            // text is empty.
            type = "chat";
            content = textBody.getMessage() != null ? StringsKt.trim(textBody.getMessage()).toString() : "";
            if (content.isEmpty()) {
                return;
            }
            // The nickname comes from the message's nickname attribute, else the sender id, else
            // the fallback literal.
            String native_nick = message.getStringAttribute("nickname", "");
            if (!StringsKt.isBlank(native_nick)) {
                nickname = native_nick;
            } else {
                nickname = message.getFrom() != null ? message.getFrom() : "用户";
            }
            wire = MapsKt.<String, Object>mapOf(
                    new Pair<>("customEvent", "chat"),
                    new Pair<>("type", "chat"),
                    new Pair<>("nickname", nickname),
                    new Pair<>("content", content));
        }

        if (wire == null) return;
        // Copies wire into a mutable LinkedHashMap, whatever map type it is, so the common fields
        // can be appended in insertion order.
        Map<String, Object> payload = new LinkedHashMap<>(wire);
        payload.put("channelId", chatId);
        payload.put("messageId", message.getMsgId());
        // Objects.equals makes isMine true when both ids are null.
        payload.put("isMine", java.util.Objects.equals(message.getFrom(), session.userId));
        payload.put("isHistory", isHistory);
        DispatchHolder dispatcher = callbackDispatcher;
        long generation = session.roomGeneration;
        // The sink may be null here. The delivery carries the room id and the generation taken
        // from the same snapshot as the filters.
        ImStateReporter sink = this.eventSink;
        ((DispatchHolder) dispatcher.delegate).post(sink, new RoomEventDelivery(dispatcher, chatId, generation, payload));
    }

    /** Returns the first non-blank payload string among the given keys, or an empty string. */
    private static String firstNonBlank(JSONObject payload, String... keys) {
        for (String key : keys) {
            // Keys are tried in argument order, and the first non-blank value wins.
            String value = payload.optString(key);
            if (!StringsKt.isBlank(value)) {
                return value;
            }
        }
        return "";
    }

    /** Emits a synthetic history_complete event when the room is still joined at the given generation. */
    public static final void dispatchHistoryComplete(ImManager manager, String chatId, long generation, int batchCount) {
        // State, room and generation are all checked against one snapshot read; any mismatch or a
        // null sink means no event is sent.
        Snapshot snapshot = manager.chatClient.snapshot;
        if (snapshot.roomState != RoomState2.JOINED
                || !java.util.Objects.equals(snapshot.joinedRoomId, chatId)
                || snapshot.roomGeneration != generation) {
            return;
        }
        ImStateReporter sink = manager.eventSink;
        if (sink == null) return;
        DispatchHolder dispatcher = manager.callbackDispatcher;
        // batchCount is clamped at zero, so -2 reports 0. The messageId is fixed per room and
        // generation, for example "history-complete:r1:4".
        Map<String, Object> payload = MapsKt.<String, Object>mapOf(
                new Pair<>("customEvent", "history_complete"),
                new Pair<>("type", "history_complete"),
                new Pair<>("channelId", chatId),
                new Pair<>("messageId", "history-complete:" + chatId + ":" + generation),
                new Pair<>("roomGeneration", generation),
                new Pair<>("historyChatCount", Math.max(0, batchCount)),
                new Pair<>("history_chat_count", Math.max(0, batchCount)),
                new Pair<>("isHistory", true));
        ((DispatchHolder) dispatcher.delegate).post(sink, new RoomEventDelivery(dispatcher, chatId, generation, payload));
    }

    /**
     * Returns before touching the list unless debugLogging is set, and a null list logs count=0
     * only. Only chat-room messages have their bodies and attributes dumped through logChunked.
     */
    public static final void logMessages(ImManager m, String tag, List<ChatMessage> ms) {
        if (!debugLogging) return;
        logI(tag + " count=" + (ms != null ? ms.size() : 0));
        for (ChatMessage msg : ms != null ? ms : Collections.<ChatMessage>emptyList()) {
            logI(tag + " id=" + msg.getMsgId() + " chatType=" + msg.getChatType() + " direction=" + msg.direct() + " type=" + msg.getType()
                    + " body=" + (msg.getBody() != null ? msg.getBody().getClass().getSimpleName() : null)
                    + " from=" + msg.getFrom() + " to=" + msg.getTo());
            if (msg.getChatType() == ChatMessage.ChatType.ChatRoom) {
                String id = tag + " id=" + msg.getMsgId();
                MessageBody body = msg.getBody();
                if (body instanceof TextMessageBody)
                    logChunked(id, "text", ((TextMessageBody) body).getMessage());
                else if (body instanceof CustomMessageBody) {
                    CustomMessageBody custom = (CustomMessageBody) body;
                    logChunked(id, "event", custom.event());
                    logChunked(id, "params", custom.getParams());
                }
                logChunked(id, "attributes", msg.ext());
            }
        }
    }

    /**
     * Converts Integer, other Number and numeric String values to an Integer. 2.9 gives 2 through
     * intValue, " 5 " gives 5, and "abc" or any other type gives null.
     */
    public static Integer asInteger(Object value) {
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            return StringsKt.toIntOrNull(StringsKt.trim((String) value).toString());
        }
        return null;
    }

    /** Logs a value on a single line, split into parts of at most 800 characters. */
    public static void logChunked(String prefix, String field, Object value) {
        String text = value != null ? value.toString() : "";
        text = text.replace('\n', ' ');
        text = text.replace('\r', ' ');
        int size = 800;
        // Ceiling division: a 1700-character value gives 3 parts of 800, 800 and 100 characters.
        int total = (text.length() + size - 1) / size;
        List<String> parts = new ArrayList<>(total);
        for (int i = 0; i < text.length(); i += size) {
            parts.add(text.substring(i, Math.min(i + size, text.length())));
        }
        // An empty or null value still logs one line, with part=1/1.
        if (parts.isEmpty()) parts.add("");
        int index = 1;
        for (String part : parts) {
            logI(prefix + " " + field + " part=" + index++ + "/" + parts.size() + " value=" + part);
        }
    }

    public static void logError(String message, Throwable throwable) {
        // Logs even when debugLogging is off, adding only the throwable's simple class name and
        // neither its message nor its stack.
        String type = throwable != null ? throwable.getClass().getSimpleName() : null;
        Log.e(TAG, type != null ? message + " throwableClass=" + type : message);
    }

    public static void logWarning(String message) {
        if (debugLogging) {
            Log.w(TAG, message);
        }
    }

    public static void logI(String message) {
        if (debugLogging) {
            Log.i(TAG, message);
        }
    }

    /**
     * Returns trimmed content, or the url when content is blank, or image_url when both are blank;
     * the result is an empty string when all three are missing or blank.
     */
    public static String extractContent(Map<String, Object> payload) {
        Object content = payload.get("content");
        String value = content != null ? StringsKt.trim(content.toString()).toString() : null;
        if (value == null) value = "";
        if (StringsKt.isBlank(value)) {
            Object url = payload.get("url");
            value = url != null ? StringsKt.trim(url.toString()).toString() : null;
            if (value == null) value = "";
        }
        if (StringsKt.isBlank(value)) {
            Object imageUrl = payload.get("image_url");
            String resolved = imageUrl != null ? StringsKt.trim(imageUrl.toString()).toString() : null;
            value = resolved == null ? "" : resolved;
        }
        return value;
    }

    /**
     * Enum names are lowercased with Locale.ROOT, so JOINED becomes "joined" on any device.
     * connectionState and roomState must be non-null, and a null errorReason stays null.
     */
    public static RoomState snapshotOf(Snapshot snapshot) {
        Locale locale = Locale.ROOT;
        String connection = snapshot.connectionState.name().toLowerCase(locale);
        String room = snapshot.roomState.name().toLowerCase(locale);
        String reason;
        if (snapshot.errorReason != null) {
            reason = snapshot.errorReason.name().toLowerCase(locale);
        } else {
            reason = null;
        }
        return new RoomState(connection, room, snapshot.userId, snapshot.targetRoomId, snapshot.joinedRoomId,
                snapshot.errorCode, reason, snapshot.retrying);
    }

    // ---- Members the runtime uses. The sinks are the manager's volatile fields: onError is
    // pendingRoom (token events), stateListener is retrySink (RoomState snapshots),
    // accountListener is fallbackSink (one-to-one messages) and roomListener is eventSink (room
    // events). ----

    public final ChatConnection getClient() {
        return chatClient;
    }

    /** Its flush hands a pending credential refresh to a newly installed onError sink. */
    public final ChatRoomSession getLogin() {
        return loginState;
    }

    /** Its flush republishes the current snapshot to newly installed sinks. */
    public final ChatConnection getCallbacks() {
        return chatClient;
    }

    public final ImStateReporter getOnError() {
        return pendingRoom;
    }

    public final void setOnError(ImStateReporter sink) {
        pendingRoom = sink;
    }

    public final ImStateReporter getStateListener() {
        return retrySink;
    }

    public final void setStateListener(ImStateReporter sink) {
        retrySink = sink;
    }

    public final ImStateReporter getAccountListener() {
        return fallbackSink;
    }

    public final void setAccountListener(ImStateReporter sink) {
        fallbackSink = sink;
    }

    public final ImStateReporter getRoomListener() {
        return eventSink;
    }

    public final void setRoomListener(ImStateReporter sink) {
        eventSink = sink;
    }

    /** The connection's last published state, as reported to the page. */
    public final RoomState lastImState() {
        return getCurrentSnapshot();
    }

    /**
     * Gives the same result as lastImState and getCurrentSnapshot.
     */
    public final RoomState snapshot() {
        return getCurrentSnapshot();
    }

    public static void logDebug(String message) {
        logI(message);
    }

    public static void warn(String message) {
        logWarning(message);
    }
}
