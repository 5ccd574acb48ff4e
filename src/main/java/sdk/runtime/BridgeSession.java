/*
 * Routes string-named actions from a web page to native live-room, RTC, gift, feed, messaging,
 * metrics and system services. Each case answers through a callback that takes a numeric code, a
 * message and an optional JSON payload; codes here are 0 for success, 400 for bad input, 500 for a
 * missing setup, 404 for an unknown action and -1 for some refusals. The single dispatch method
 * switches on the action name and reads parameters leniently with opt-accessors and defaults. It
 * then either acts at once, posts a task to a handler, or launches a background task that replies
 * later. State is shared through static fields on LiveAppContext and the static sets below, and
 * many cases change behaviour depending on whether LiveAppContext.feedCoordinator is set.
 */
package sdk.runtime;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import async.Launcher;
import app.domain.BridgeCallback;
import collections.CollectionUtils;
import app.live.container.LiveCallbackAdapter;
import app.live.container.LiveEventHandler;
import container.PageRenderListener;
import coroutine.DispatcherHolder;
import keyevent.DispatchTask;
import entry.EntryCallback;
import live.feed.RoomType;
import live.feed.RoomTypeCompanion;
import live.feed.RtcPerfLog;
import app.gift.GiftManager;
import app.gift.PlayDispatchTask;
import app.gift.PlayPriority;
import app.gift.ViewCleanupTask;
import app.bootstrap.RoomJsonParser;
import app.liveroom.ClearPendingRequest;
import app.liveroom.EnableSeamlessLive;
import app.liveroom.LiveContainerSnapshot;
import app.liveroom.LiveEnterSession;
import app.liveroom.LiveRoomCoordinator;
import app.liveroom.PrefetchPages;
import app.liveroom.RoomMode;
import app.player.log.LiveSdkLog;
import manifest.ManifestEntry;
import app.codec.IndexRanges;
import live.rtc.AudioMuteTask;
import live.rtc.JoinPath;
import live.rtc.PreviewStateTask;
import live.rtc.RtcController;
import live.rtc.VideoMaskTask;
import runtime.Equality;
import scheduling.DispatcherKeys;
import system.SystemCapabilities;
import text.IntParser;
import text.StringPredicates;
import text.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance fields; it passes itself into background tasks such as JoinRoomTask and
 * HttpRequestTask, and all the state it reads or writes is static.
 */
public final class BridgeSession implements LiveActionDispatcher {
    /**
     * Viewer ids whose first-recharge prompt was dismissed. The set lives for the whole process
     * and is concurrent, so dispatch calls on different threads can add to it and read it safely.
     * This class only adds to it and tests membership.
     */
    public static final ConcurrentHashMap.KeySetView dismissedViewerIds = ConcurrentHashMap.newKeySet();
    /** Ids of bridge requests still waiting for their reply. */
    public static final ConcurrentHashMap.KeySetView pendingIds = ConcurrentHashMap.newKeySet();
    /**
     * Allowed upload purposes. media_upload trims and lowercases the purpose before checking it
     * here, so " Avatar " is accepted as "avatar".
     */
    public static final Set allowedUploadPurposes = CollectionUtils.setOf(new String[]{"avatar", "room_cover", "chat", "file", "common"});

    /**
     * Handles one bridge call. Missing keys read through optString, optInt and optBoolean take
     * their defaults instead of throwing. A JSONException can only come from building reply
     * objects, and it propagates to the caller. The binding entry is forwarded only to the
     * http_request and media_upload tasks.
     */
    public final void dispatch(final String action, final JSONObject params, final ManifestEntry binding, final LiveCallbackAdapter callback) throws JSONException {
        switch (action) {
            // Needs a feed coordinator and a non-zero delta. The switch only happens in ROOM mode,
            // but "accepted" is sent either way: delta -1 while the coordinator is in another mode
            // still replies code 0 with {"delta":-1} and switches nothing.
            case "live_switchRoom": {
                LiveRoomCoordinator feedCoordinator = LiveAppContext.feedCoordinator;
                if (feedCoordinator == null) {
                    callback.invoke(400, "native feed coordinator missing", null);
                    return;
                }
                LiveRoomCoordinator roomCoordinator = feedCoordinator;
                // A missing or non-numeric delta reads as 0, so it is rejected below as "delta
                // required".
                int delta = params.optInt("delta", 0);
                if (delta == 0) {
                    callback.invoke(400, "delta required", null);
                    return;
                }
                if (roomCoordinator.mode == RoomMode.ROOM) {
                    roomCoordinator.host.switchRoom(delta);
                }
                callback.invoke(0, "accepted", new JSONObject().put("delta", delta));
                return;
            }
            // Builds a JoinRoomAction continuation that carries the callback. Without an entryId
            // the continuation runs at once on this thread. With an entryId it goes to the
            // registered room-entry callback under "submit".
            case "live_seamlessEnter": {
                LiveRoomCoordinator seamlessCoordinator = LiveAppContext.feedCoordinator;
                if (seamlessCoordinator == null) {
                    callback.invoke(400, "native feed coordinator missing", null);
                    return;
                }
                LiveRoomCoordinator coordinator = seamlessCoordinator;
                String roomId = params.optString("roomId");
                // An unknown feedContext parses to null. The rooms array is then ignored even if
                // present, and null is passed instead of a list.
                RoomType feedContext = RoomTypeCompanion.parseRoomType(params.optString("feedContext"));
                JSONArray it = params.optJSONArray("rooms");
                ArrayList feedRooms = (it == null || feedContext == null) ? null : RoomJsonParser.parseRooms(it);
                // When these keys are missing, page defaults to 1, hasMore and preferCurrentPool
                // to false, and maxLookupPages to 0.
                int page = params.optInt("page", 1);
                boolean hasMore = params.optBoolean("hasMore", false);
                boolean preferCurrentPool = params.optBoolean("preferCurrentPool", false);
                int maxLookupPages = params.optInt("maxLookupPages", 0);
                RtcPerfLog.log(com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.i("ENTER_ROOM source=seamless room=",
                        StringUtils.isBlank(roomId) ? "current_feed" : roomId, " t=").append(SystemClock.elapsedRealtime()).toString());
                // The debug line logs the rooms count as null when no list was parsed. This keeps
                // "no list" apart from an empty parsed list.
                StringBuilder sb2 = new StringBuilder();
                sb2.append("live_seamlessEnter roomId=");
                sb2.append(roomId);
                sb2.append(" feedContext=");
                sb2.append(feedContext);
                sb2.append(" rooms=");
                sb2.append(feedRooms != null ? Integer.valueOf(feedRooms.size()) : null);
                sb2.append(" page=");
                sb2.append(page);
                sb2.append(" hasMore=");
                sb2.append(hasMore);
                sb2.append(" preferCurrentPool=");
                sb2.append(preferCurrentPool);
                sb2.append(" maxLookupPages=");
                sb2.append(maxLookupPages);
                LiveSdkLog.logInfo("BridgeDispatcher", sb2.toString());
                JoinRoomAction continuation = new JoinRoomAction(roomId, coordinator, feedContext, feedRooms, page, hasMore, preferCurrentPool, maxLookupPages, callback);
                String entryId = params.optString("entryId");
                // With a blank entryId there is no entry flow to coordinate with, so the
                // continuation is invoked directly and it does the replying.
                if (StringUtils.isBlank(entryId)) {
                    continuation.invoke();
                    return;
                }
                LiveCallbackAdapter liveCallbackAdapter = LiveAppContext.roomEntryCallback;
                // An entryId with no room-entry callback registered cannot be submitted. The call
                // is answered -1 "room_entry_cancelled" and nothing is joined.
                if (liveCallbackAdapter == null) {
                    callback.invoke(-1, "room_entry_cancelled", null);
                    return;
                } else {
                    // The continuation and the caller's callback are handed over together in an
                    // EntryCallback, so any reply comes from that path and not from this method.
                    liveCallbackAdapter.invoke("submit", entryId, new EntryCallback(continuation, 1, callback));
                    return;
                }
            }
            // Short-circuits when the coordinator's snapshot is in ROOM mode and the RTC session
            // is already active. It replies "already_in_room" with the snapshot's roomId and
            // rtcUpgradedInPlace and does not rejoin.
            case "live_joinRoom": {
                boolean rtcEmbedded = LiveAppContext.feedCoordinator != null;
                String currentRoomType = null;
                if (rtcEmbedded) {
                    LiveRoomCoordinator liveRoomCoordinator = LiveAppContext.feedCoordinator;
                    // The coordinator field is read again and null-checked because it is static
                    // and may be cleared between reads. A null coordinator or snapshot leaves
                    // currentRoomType null.
                    LiveContainerSnapshot snapshot = liveRoomCoordinator != null ? liveRoomCoordinator.buildState() : null;
                    RoomMode mode = snapshot != null ? snapshot.mode : null;
                    if (mode != null) {
                        currentRoomType = mode.name();
                    }
                    // areEqual tolerates a null currentRoomType, so only a real ROOM mode passes.
                    // snapshot is non-null inside this branch because mode was taken from it.
                    if (Equality.areEqual(currentRoomType, "ROOM")) {
                        if (LiveAppContext.rtcController().sessionActive) {
                            LiveSdkLog.logInfo("BridgeDispatcher", "live_joinRoom skipped \u2014 already in room " + snapshot.roomId);
                            callback.invoke(0, "already_in_room", new JSONObject()
                                    .put("roomId", snapshot.roomId)
                                    .put("rtcUpgradedInPlace", snapshot.rtcUpgradedInPlace));
                            return;
                        }
                    }
                }
                String roomId2 = params.optString("roomId");
                String channel = params.optString("channel");
                String token = params.optString("token");
                // A positive "uid" parameter is used as given. Otherwise the config's defaultUid
                // string is parsed, and an unparseable value falls back to 0. For example, uid 0
                // with defaultUid "1234" gives 1234, and defaultUid "abc" gives 0.
                int rawUid = params.optInt("uid", 0);
                int uid;
                if (rawUid > 0) {
                    uid = rawUid;
                } else {
                    Integer configUid = IntParser.parseInt(LiveAppContext.liveConfig().defaultUid);
                    uid = configUid != null ? configUid : 0;
                }
                String appId = LiveAppContext.liveConfig().appId;
                // The appId check comes before the channel and token check. A request missing both
                // the appId and the channel therefore gets 500, not 400.
                if (StringUtils.isBlank(appId)) {
                    callback.invoke(500, "agora appId missing \u2014 login first", null);
                    return;
                }
                if (StringUtils.isBlank(token) || StringUtils.isBlank(channel)) {
                    callback.invoke(400, "channel/token required", null);
                    return;
                }
                // The log line records only the appId length and whether a token is present, never
                // the token or appId text.
                StringBuilder sb3 = com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.j("live_joinRoom roomId=",
                        roomId2, " channel=", channel, " rawUid=");
                com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.v(sb3, rawUid, " uid=", uid, " appIdLen=");
                LiveSdkLog.logInfo("BridgeDispatcher",
                        sb3.append(appId.length()).append(" tokenPresent=").append(!StringUtils.isBlank(token)).toString());
                // A host uid that is not an Integer is accepted only inside [0, 2^31) so it fits in an int.
                int hostUid = 0;
                // A missing hostUid key, or an explicit JSON null, leaves hostUid at 0.
                if (params.has("hostUid") && !params.isNull("hostUid")) {
                    Object value = params.opt("hostUid");
                    // Integer values are taken unchanged, including negative ones. The range check
                    // only applies to the other branches.
                    if (value instanceof Integer) {
                        hostUid = ((Number) value).intValue();
                    } else if (value instanceof Long) {
                        long longValue = ((Number) value).longValue();
                        hostUid = longValue >= 0L && longValue < 2147483648L ? (int) longValue : 0;
                    } else if (value instanceof Number) {
                        long longValue = ((Number) value).longValue();
                        hostUid = longValue >= 0L && longValue < 2147483648L ? (int) longValue : 0;
                    } else if (value instanceof String) {
                        Long parsed = IntParser.parseLong((String) value);
                        hostUid = parsed != null && parsed >= 0L && parsed < 2147483648L ? (int) (long) parsed : 0;
                    } else {
                        hostUid = 0;
                    }
                }
                // Each messaging field accepts camelCase first, then snake_case and other aliases.
                // The first non-blank value wins, and if all are blank the last alias's value,
                // possibly empty, is kept.
                String imToken = params.optString("imToken");
                if (StringUtils.isBlank(imToken)) {
                    imToken = params.optString("im_token");
                }
                String imAppKey = params.optString("imAppKey");
                if (StringUtils.isBlank(imAppKey)) {
                    imAppKey = params.optString("im_app_key");
                    if (StringUtils.isBlank(imAppKey)) {
                        imAppKey = params.optString("appkey");
                        if (StringUtils.isBlank(imAppKey)) {
                            imAppKey = params.optString("app_key");
                        }
                    }
                }
                String imUserId = params.optString("imUserId");
                if (StringUtils.isBlank(imUserId)) {
                    imUserId = params.optString("im_user_id");
                    if (StringUtils.isBlank(imUserId)) {
                        imUserId = params.optString("userId");
                        if (StringUtils.isBlank(imUserId)) {
                            imUserId = params.optString("user_id");
                        }
                    }
                }
                // imChannel falls back to the room id, which can itself be empty when no roomId
                // was sent.
                String imChannel = params.optString("imChannel");
                if (StringUtils.isBlank(imChannel)) {
                    imChannel = params.optString("im_channel");
                    if (StringUtils.isBlank(imChannel)) {
                        imChannel = roomId2;
                    }
                }
                // The ticket for this room is taken before the RTC join starts and is passed to
                // the background messaging task.
                ImRoomIntentTicket imTicket = LiveAppContext.ticketFor(roomId2);
                // The RTC join is called synchronously, and the messaging work is launched in the
                // background. Success is then replied at once, so the reply does not wait for the
                // background task.
                LiveAppContext.rtcController().joinRoom(uid, hostUid, roomId2, channel, token, appId);
                Launcher.launch(LiveAppContext.scope, DispatcherKeys.DEFAULT, new JoinRoomTask(this, imTicket, imAppKey, imUserId, imToken, params, imChannel, roomId2, null), 2);
                callback.invoke(0, "success", new JSONObject().put("roomId", roomId2));
                return;
            }
            // Leaving a room and exiting to the feed share one path. keepPlayback defaults to true
            // and roomClosed to false.
            case "live_leaveRoom":
            case "live_exitToFeed": {
                boolean keepPlayback = params.optBoolean("keepPlayback", true);
                boolean roomClosed = params.optBoolean("roomClosed", false);
                exitToFeed(keepPlayback, roomClosed, callback);
                return;
            }
            // Accepts roomId or room_id. It posts a video-mask task tagged APP_ACCESS, records the
            // block on the RTC controller, and, when a coordinator exists, passes the change on to
            // its host.
            case "live_setAccessBlocked": {
                boolean blocked = params.optBoolean("blocked", false);
                String roomId3 = params.optString("roomId");
                if (StringUtils.isBlank(roomId3)) {
                    roomId3 = params.optString("room_id");
                }
                RtcController accessController = LiveAppContext.rtcController();
                accessController.post(new VideoMaskTask(accessController, JoinPath.APP_ACCESS, blocked, roomId3));
                LiveAppContext.rtcController().setAccessBlocked(roomId3, blocked);
                LiveRoomCoordinator setAccessCoordinator = LiveAppContext.feedCoordinator;
                if (setAccessCoordinator != null) {
                    boolean enabled = !blocked;
                    // A blank room id targets the coordinator's current snapshot room.
                    String targetRoomId = StringUtils.isBlank(roomId3) ? setAccessCoordinator.buildState().roomId : roomId3;
                    setAccessCoordinator.host.setAccessBlocked(targetRoomId, enabled);
                }
                callback.invoke(0, "success", new JSONObject().put("blocked", blocked));
                return;
            }
            // Uses the same mask task as access blocking but tagged TICKET. Nothing is recorded on
            // the controller and the coordinator is not told.
            case "live_setVideoMasked": {
                boolean masked = params.optBoolean("masked", false);
                String roomId4 = params.optString("roomId");
                if (StringUtils.isBlank(roomId4)) {
                    roomId4 = params.optString("room_id");
                }
                RtcController maskController = LiveAppContext.rtcController();
                maskController.post(new VideoMaskTask(maskController, JoinPath.TICKET, masked, roomId4));
                callback.invoke(0, "success", null);
                return;
            }
            // The mute change is posted to the controller's queue, and success is replied before
            // the task runs.
            case "live_setTicketAudioMuted": {
                boolean muted = params.optBoolean("muted", false);
                String roomId5 = params.optString("roomId");
                if (StringUtils.isBlank(roomId5)) {
                    roomId5 = params.optString("room_id");
                }
                RtcController muteController = LiveAppContext.rtcController();
                muteController.post(new AudioMuteTask(roomId5, muteController, muted, 1));
                callback.invoke(0, "success", null);
                return;
            }
            // Does nothing when a native feed coordinator exists and replies
            // "ignored_native_feed". Otherwise it clears any pending join and resets the
            // controller.
            case "live_previewStop": {
                LiveRoomCoordinator liveRoomCoordinator2 = LiveAppContext.feedCoordinator;
                if (liveRoomCoordinator2 != null) {
                    callback.invoke(0, "ignored_native_feed", null);
                    return;
                }
                RtcController previewController = LiveAppContext.rtcController();
                // enabled is read before reset() so the posted PreviewStateTask receives the value
                // from before the reset.
                boolean paused = previewController.enabled;
                previewController.pendingJoin = null;
                previewController.reset();
                previewController.post(new PreviewStateTask(previewController, !paused, 3));
                callback.invoke(0, "success", null);
                return;
            }
            // Plays a gift animation. full_screen wins over fullScreen whenever that key is
            // present, and both default to true. A blank URL after trimming answers the
            // ReplayCallback with FALSE and posts nothing.
            case "gift_play": {
                String url = params.optString("url");
                int count = params.optInt("count", 1);
                // Counts below 1 become 1, so "count":0 still plays once.
                if (count < 1) {
                    count = 1;
                }
                boolean fullScreen = params.has("full_screen") ? params.optBoolean("full_screen", true) : params.optBoolean("fullScreen", true);
                GiftManager giftManager = LiveAppContext.giftManager();
                // The ReplayCallback keeps the count that has only been raised to at least 1. The
                // loops passed to playback are also capped at 520, so count 1000 gives a callback
                // count of 1000 but 520 loops.
                ReplayCallback replayCallback = new ReplayCallback(callback, count);
                String trimmedUrl = StringUtils.trim(url).toString();
                if (StringUtils.isBlank(trimmedUrl)) {
                    replayCallback.invoke(Boolean.FALSE);
                    return;
                }
                int loops = IndexRanges.coerceIn(count, 1, 520);
                // The manager's epoch at dispatch time is captured and travels with the task.
                int generation = giftManager.epoch;
                giftManager.handler.post(new PlayDispatchTask(generation, giftManager, trimmedUrl, replayCallback, loops, fullScreen));
                return;
            }
            // The cleanup is posted to the gift handler, and success is replied without waiting
            // for it.
            case "gift_stop": {
                GiftManager giftManager = LiveAppContext.giftManager();
                giftManager.handler.post(new ViewCleanupTask(giftManager, 2));
                callback.invoke(0, "success", null);
                return;
            }
            // Collects the preload URLs. Each entry is read as a string, trimmed, and dropped if
            // empty, so ["a", " ", "b "] yields ["a", "b"] and a reply count of 2.
            case "gift_preload": {
                ArrayList urls = new ArrayList();
                JSONArray available = params.optJSONArray("urls");
                if (available != null) {
                    int size = available.length();
                    for (int i2 = 0; i2 < size; i2++) {
                        String url2 = available.optString(i2, "");
                        String value2 = StringUtils.trim(url2).toString();
                        if (value2.length() > 0) {
                            urls.add(value2);
                        }
                    }
                }
                String priorityRaw = params.optString("priority");
                // Priority matching ignores case. "EVENT" gives EVENT, "visible" gives VISIBLE,
                // and any other or missing value gives BACKGROUND.
                String value3 = priorityRaw.toLowerCase(Locale.ROOT);
                PlayPriority priority = value3.equals("event") ? PlayPriority.EVENT : value3.equals("visible") ? PlayPriority.VISIBLE : PlayPriority.BACKGROUND;
                GiftManager giftManager = LiveAppContext.giftManager();
                // No task is posted for an empty list, but success with count 0 is still replied.
                if (!urls.isEmpty()) {
                    giftManager.handler.post(new DispatchTask(urls, giftManager, priority, 19));
                }
                callback.invoke(0, "success", new JSONObject().put("count", urls.size()));
                return;
            }
            // The HTTP call runs in the background and that task owns the reply. Nothing is
            // answered here.
            case "http_request": {
                Launcher.launch(LiveAppContext.scope, DispatcherKeys.DEFAULT, new HttpRequestTask(this, params, callback, binding, null), 2);
                return;
            }
            // The refresh hook is optional, and success is replied whether or not it ran.
            case "live_feed_refresh": {
                FeedRefreshAction feedRefresh = LiveAppContext.feedRefresh;
                if (feedRefresh != null) {
                    feedRefresh.invoke();
                }
                callback.invoke(0, "success", null);
                return;
            }
            // Replaces the coordinator's room pool. startRoomId falls back to roomId, and an
            // unknown or missing feedContext becomes RECOMMEND.
            case "live_applyFeedPool": {
                LiveRoomCoordinator feedCoordinator = LiveAppContext.feedCoordinator;
                if (feedCoordinator == null) {
                    callback.invoke(400, "native feed coordinator missing", null);
                    return;
                }
                LiveRoomCoordinator coordinator2 = feedCoordinator;
                String startRoomId = params.optString("startRoomId");
                if (StringUtils.isBlank(startRoomId)) {
                    startRoomId = params.optString("roomId");
                }
                RoomType context = RoomTypeCompanion.parseRoomType(params.optString("feedContext"));
                if (context == null) {
                    context = RoomType.RECOMMEND;
                }
                JSONArray roomsJson = params.optJSONArray("rooms");
                // Needs a non-blank start id and a non-empty rooms array. If every entry is
                // rejected by the parser, the parsed list is empty and the reply is "rooms empty".
                if (!StringUtils.isBlank(startRoomId) && roomsJson != null && roomsJson.length() != 0) {
                    ArrayList rooms = RoomJsonParser.parseRooms(roomsJson);
                    if (rooms.isEmpty()) {
                        callback.invoke(400, "rooms empty", null);
                        return;
                    }
                    int page2 = params.optInt("page", 1);
                    boolean hasMore2 = params.optBoolean("hasMore", false);
                    LiveSdkLog.logInfo("BridgeDispatcher", "live_applyFeedPool context=" + context + " roomId=" + startRoomId + " rooms=" + rooms.size() + " page=" + page2 + " hasMore=" + hasMore2);
                    PrefetchPages prefetchPages = new PrefetchPages(coordinator2, rooms, startRoomId, context, page2, hasMore2, null);
                    // The prefetch runs in the background. Success, carrying the start room and
                    // the context key, is replied before the prefetch finishes.
                    Launcher.launch(LiveAppContext.scope, DispatcherHolder.dispatcher, prefetchPages, 2);
                    callback.invoke(0, "success", new JSONObject().put("roomId", startRoomId).put("feedContext", context.getKey()));
                    return;
                }
                callback.invoke(400, "startRoomId and rooms required", null);
                return;
            }
            // Needs a coordinator. The restore runs in the background, and success is replied
            // immediately.
            case "live_restoreRecommendFeed": {
                LiveRoomCoordinator liveRoomCoordinator3 = LiveAppContext.feedCoordinator;
                if (liveRoomCoordinator3 == null) {
                    callback.invoke(400, "native feed coordinator missing", null);
                    return;
                }
                LiveRoomCoordinator coordinator3 = liveRoomCoordinator3;
                EnableSeamlessLive enableSeamlessLive = new EnableSeamlessLive(coordinator3, null);
                Launcher.launch(LiveAppContext.scope, DispatcherHolder.dispatcher, enableSeamlessLive, 2);
                callback.invoke(0, "success", null);
                return;
            }
            case "live_requestHostTabSwitch": {
                String direction = params.optString("direction");
                // The direction must match exactly, case-sensitively: "Next" is rejected with 400.
                if (!Equality.areEqual(direction, "previous") && !Equality.areEqual(direction, "next")) {
                    callback.invoke(400, "invalid host tab direction", null);
                    return;
                }
                LiveEventHandler onHostTabSwitch = LiveAppContext.onHostTabSwitch;
                // Without a registered listener the request still succeeds, but nothing switches.
                if (onHostTabSwitch != null) {
                    onHostTabSwitch.invoke(direction);
                }
                callback.invoke(0, "success", null);
                return;
            }
            case "live_setHorizontalGestureLock": {
                boolean locked = params.optBoolean("locked", false);
                // locked defaults to false. The value is echoed back whether or not a listener
                // received it.
                LiveEventHandler onHorizontalLock = LiveAppContext.onHorizontalLock;
                if (onHorizontalLock != null) {
                    onHorizontalLock.invoke(Boolean.valueOf(locked));
                }
                callback.invoke(0, "success", new JSONObject().put("locked", locked));
                return;
            }
            case "live_setScreenCapturePage": {
                String page3 = params.optString("page");
                // The page name is trimmed before it is handed to the listener and echoed.
                String capturePage = StringUtils.trim(page3).toString();
                boolean roomVisible = params.optBoolean("roomVisible", false);
                PageRenderListener pageRenderListener = LiveAppContext.screenCapturePage;
                if (pageRenderListener != null) {
                    pageRenderListener.onPage(capturePage, roomVisible);
                }
                callback.invoke(0, "success", new JSONObject().put("page", capturePage).put("roomVisible", roomVisible));
                return;
            }
            case "live_setEntitlementLoading": {
                // The loading update is launched only when a coordinator exists, and success is
                // replied either way. loading defaults to false when missing.
                LiveRoomCoordinator loadingCoordinator = LiveAppContext.feedCoordinator;
                if (loadingCoordinator != null) {
                    LiveRoomCoordinator coordinator4 = loadingCoordinator;
                    String roomId6 = params.optString("roomId");
                    String requestId = params.optString("requestId");
                    boolean loading = params.optBoolean("loading");
                    ClearPendingRequest clearPendingRequest = new ClearPendingRequest(loading, coordinator4, roomId6, requestId, null);
                    Launcher.launch(LiveAppContext.scope, DispatcherHolder.dispatcher, clearPendingRequest, 2);
                }
                callback.invoke(0, "success", null);
                return;
            }
            case "live_setGlobalLiveAccess": {
                String accessMode = params.optString("accessMode");
                // accessMode falls back to access_mode, and to "free" when both keys are missing.
                if (StringUtils.isBlank(accessMode)) {
                    accessMode = params.optString("access_mode", "free");
                }
                // A present "entitled" key takes precedence, even when false. "active" is only
                // consulted when "entitled" is absent.
                boolean entitled = params.has("entitled")
                        ? params.optBoolean("entitled", false)
                        : params.optBoolean("active", false);
                LiveRoomCoordinator setGlobalAccessCoordinator = LiveAppContext.feedCoordinator;
                if (setGlobalAccessCoordinator != null) {
                    setGlobalAccessCoordinator.host.setGlobalAccess(accessMode, entitled);
                }
                callback.invoke(0, "success", new JSONObject().put("accessMode", accessMode).put("entitled", entitled));
                return;
            }
            case "live_firstRechargePromptDismissal": {
                String viewerId = params.optString("viewerId");
                if (StringUtils.isBlank(viewerId)) {
                    callback.invoke(400, "viewerId required", null);
                    return;
                }
                // dismiss=true records the viewer. The reply reports membership either way, so
                // dismiss=false works as a query, and repeating a dismissal changes nothing.
                if (params.optBoolean("dismiss", false)) {
                    dismissedViewerIds.add(viewerId);
                }
                callback.invoke(0, "ok", new JSONObject().put("dismissed", dismissedViewerIds.contains(viewerId)));
                return;
            }
            // The three entry actions map to the verbs "prepare", "painted" and "cancel". A blank
            // entryId or no registered entry callback gives -1 "room_entry_unavailable".
            case "live_prepareRoomEntry":
            case "live_roomEntryPainted":
            case "live_cancelRoomEntry": {
                String prepareAction;
                String entryId2 = params.optString("entryId");
                LiveCallbackAdapter liveCallbackAdapter2 = LiveAppContext.roomEntryCallback;
                if (StringUtils.isBlank(entryId2) || liveCallbackAdapter2 == null) {
                    callback.invoke(-1, "room_entry_unavailable", null);
                    return;
                }
                if (action.equals("live_prepareRoomEntry")) {
                    prepareAction = "prepare";
                } else if (action.equals("live_roomEntryPainted")) {
                    prepareAction = "painted";
                } else {
                    prepareAction = "cancel";
                }
                liveCallbackAdapter2.invoke(prepareAction, entryId2, new ResultCallback(callback, 0));
                return;
            }
            case "live_prepareSecondary": {
                String page4 = params.optString("page");
                String page5 = StringUtils.trim(page4).toString();
                BridgeCallback bridgeCallback = LiveAppContext.secondaryPrepare;
                // Without a registered preparer, secondary preparation counts as not needed and is
                // answered with accepted=true.
                if (bridgeCallback == null) {
                    callback.invoke(0, "not_required", new JSONObject().put("accepted", true));
                    return;
                }
                bridgeCallback.dispatch(page5, new ResultCallback(callback, 1));
                return;
            }
            case "live_pageRendered": {
                String page6 = params.optString("page");
                // The rendered page is trimmed. roomVisible defaults to false when forwarded.
                String rendered = StringUtils.trim(page6).toString();
                PageRenderListener pageRenderListener2 = LiveAppContext.pageRendered;
                if (pageRenderListener2 != null) {
                    pageRenderListener2.onPage(rendered, params.optBoolean("roomVisible", false));
                }
                callback.invoke(0, "success", new JSONObject().put("page", rendered));
                return;
            }
            case "live_setPanelOpen": {
                // The panel counts as open if either "open" or "blocking" is true.
                boolean z = params.optBoolean("open", false) || params.optBoolean("blocking", false);
                LiveEventHandler onPanelOpen = LiveAppContext.onPanelOpen;
                if (onPanelOpen != null) {
                    onPanelOpen.invoke(Boolean.valueOf(z));
                }
                callback.invoke(0, "success", new JSONObject().put("open", z));
                return;
            }
            case "live_setFeedVisible": {
                // Visibility defaults to true. It is logged with an elapsed-time tag before
                // listeners run.
                boolean visible = params.optBoolean("visible", true);
                RtcPerfLog.log("FEED_VISIBILITY visible=" + visible + " " + RtcPerfLog.elapsedTag());
                LiveEventHandler onFeedVisible = LiveAppContext.onFeedVisible;
                if (onFeedVisible != null) {
                    onFeedVisible.invoke(Boolean.valueOf(visible));
                }
                callback.invoke(0, "success", new JSONObject().put("visible", visible));
                return;
            }
            case "live_feedAcceptTrace": {
                String event = params.optString("event");
                // A missing detail is passed as an empty string. A missing event name is passed as
                // whatever optString returns.
                String detail = params.optString("detail", "");
                RtcPerfLog.trace(event, detail);
                callback.invoke(0, "ok", null);
                return;
            }
            case "live_muteRemote": {
                boolean mute = params.optBoolean("mute", false);
                RtcController remoteController = LiveAppContext.rtcController();
                // The mute flag goes through PreviewStateTask on the controller's queue, and
                // success is replied immediately.
                remoteController.post(new PreviewStateTask(remoteController, mute, 2));
                callback.invoke(0, "success", null);
                return;
            }
            case "live_getContainerState": {
                LiveRoomCoordinator liveRoomCoordinator4 = LiveAppContext.feedCoordinator;
                LiveContainerSnapshot state = liveRoomCoordinator4 != null ? liveRoomCoordinator4.buildState() : null;
                // Without a coordinator the reply is a FEED placeholder with an empty roomId. Its
                // playing flag is taken from whether the RTC session is active.
                if (state == null) {
                    JSONObject put = new JSONObject().put("mode", "FEED").put("roomId", "");
                    callback.invoke(0, "success", put.put("playing", LiveAppContext.rtcController().sessionActive));
                    return;
                }
                JSONObject out = new JSONObject()
                        .put("mode", state.mode.name())
                        .put("overlay", state.overlay.name())
                        .put("roomId", state.roomId)
                        .put("playing", state.playing)
                        .put("rtcUpgradedInPlace", state.rtcUpgradedInPlace)
                        .put("switchGeneration", state.switchGeneration)
                        .put("capabilities", new JSONObject(state.capabilities.toMap()));
                // errorMessage and session are added only when non-null, so an absent key means
                // the value was null.
                String errorMessage = state.errorMessage;
                if (errorMessage != null) {
                    out.put("errorMessage", errorMessage);
                }
                LiveEnterSession session = state.session;
                if (session != null) {
                    out.put("session", new JSONObject(session.toMap()));
                }
                callback.invoke(0, "success", out);
                return;
            }
            // The messaging connect runs in the background, and that task owns the reply.
            case "im_connectExisting": {
                Launcher.launch(LiveAppContext.scope, DispatcherKeys.DEFAULT, new ConnectExistingTask(this, null, callback), 2);
                return;
            }
            case "metrics_track": {
                String name = params.optString("name");
                JSONObject props = params.optJSONObject("props");
                // A LinkedHashMap keeps props in the order the JSON object's keys() yields them.
                // Missing or non-object props give an empty map.
                Map map = new LinkedHashMap();
                if (props != null) {
                    Iterator<String> iterator = props.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        map.put(key, props.opt(key));
                    }
                }
                LiveAppContext.metricsTracker().track(name, map);
                callback.invoke(0, "success", null);
                return;
            }
            case "metrics_flush": {
                // The flush is only logged. Nothing is sent from this method.
                LiveSdkLog.logInfo("BridgeDispatcher", "metrics_flush");
                callback.invoke(0, "success", null);
                return;
            }
            case "auth_getSession": {
                Launcher.launch(LiveAppContext.scope, DispatcherKeys.DEFAULT, new AuthStateTask(this, null, callback), 2);
                return;
            }
            case "app_close": {
                // Shutdown runs before the success reply is sent.
                LiveAppContext.shutdown();
                callback.invoke(0, "success", null);
                return;
            }
            case "user_pickImage": {
                SystemCapabilities systemCapabilities = LiveAppContext.systemCapabilities();
                BridgeCallback pickCallback = new BridgeCallback(callback, 1, this);
                LiveEventHandler imagePicker = systemCapabilities.imagePicker;
                // With no picker wired, the same wrapper a real pick would use is invoked at once
                // with null arguments. That way the caller still gets an answer.
                if (imagePicker == null) {
                    Log.w("SystemCapability", "pickImage \u2014 no picker wired");
                    pickCallback.dispatch(null, null);
                    return;
                }
                imagePicker.invoke(pickCallback);
                return;
            }
            case "media_upload": {
                // The path falls back to localPath. The path check runs before the purpose check,
                // so a missing path reports "path required" even when the purpose is also invalid.
                String path = params.optString("path");
                if (StringUtils.isBlank(path)) {
                    path = params.optString("localPath");
                }
                String purpose = params.optString("purpose", "chat");
                // The purpose defaults to "chat" and is normalized before checking the allowed
                // set. " Room_Cover " passes as "room_cover", and "video" gets 400.
                String purpose3 = StringUtils.trim(purpose).toString().toLowerCase(Locale.ROOT);
                if (StringUtils.isBlank(path)) {
                    callback.invoke(400, "path required", null);
                    return;
                }
                if (!allowedUploadPurposes.contains(purpose3)) {
                    callback.invoke(400, "unsupported upload purpose", null);
                    return;
                }
                Launcher.launch(LiveAppContext.scope, DispatcherKeys.DEFAULT, new MediaUploadTask(path, callback, purpose3, this, binding, null), 2);
                return;
            }
            case "system_copyText": {
                String copyText = params.optString("text");
                if (StringUtils.isBlank(copyText)) {
                    callback.invoke(400, "text required", null);
                    return;
                }
                // The limit counts UTF-16 chars, so 4096 emoji made of surrogate pairs would
                // exceed it.
                if (copyText.length() > 4096) {
                    callback.invoke(400, "text too long", null);
                    return;
                }
                String copyLabel = params.optString("label", "text");
                // The label is cut to 64 chars. A blank label is replaced by "text" when the clip
                // is built.
                String label = StringUtils.truncate(64, copyLabel);
                SystemCapabilities clipboardCapabilities = LiveAppContext.systemCapabilities();
                boolean copied = false;
                if (!StringUtils.isBlank(copyText)) {
                    try {
                        // The clipboard service is looked up by its string name. A missing or
                        // unexpected service leaves copied false, which replies 500 "copy failed".
                        Object systemService = clipboardCapabilities.context.getSystemService("clipboard");
                        ClipboardManager manager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
                        if (manager != null) {
                            manager.setPrimaryClip(ClipData.newPlainText(!StringUtils.isBlank(label) ? label : "text", copyText));
                            copied = true;
                        }
                    } catch (Throwable e) {
                        Log.w("SystemCapability", "copyText failed", e);
                    }
                }
                if (copied) {
                    callback.invoke(0, "success", null);
                    return;
                } else {
                    callback.invoke(500, "copy failed", null);
                    return;
                }
            }
            case "live_openUrl": {
                String url2 = params.optString("url");
                SystemCapabilities systemCapabilities2 = LiveAppContext.systemCapabilities();
                String target = StringUtils.trim(url2).toString();
                boolean opened = false;
                if (!StringUtils.isBlank(target)) {
                    String lower = target.toLowerCase(Locale.ROOT);
                    // Only http and https URLs are opened, matched case-insensitively after
                    // trimming. Any other scheme is logged and answered -1 "open_url_failed".
                    if (!StringPredicates.startsWith(lower, "http://", false) && !StringPredicates.startsWith(lower, "https://", false)) {
                        Log.w("SystemCapability", "openExternalUrl rejected scheme url=".concat(target));
                    } else {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
                            // FLAG_ACTIVITY_NEW_TASK is required for startActivity when the
                            // context is not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            systemCapabilities2.context.startActivity(intent);
                            Log.i("SystemCapability", "openExternalUrl url=".concat(target));
                            opened = true;
                        } catch (Throwable e) {
                            Log.w("SystemCapability", "openExternalUrl failed url=".concat(target), e);
                        }
                    }
                }
                if (opened) {
                    callback.invoke(0, "success", null);
                    return;
                } else {
                    callback.invoke(-1, "open_url_failed", null);
                    return;
                }
            }
            case "pay_openH5": {
                String url3 = params.optString("url");
                // The url falls back to pay_url. A value that is blank after trimming is rejected
                // with 400.
                if (StringUtils.isBlank(url3)) {
                    url3 = params.optString("pay_url");
                }
                String trimmed = StringUtils.trim(url3).toString();
                if (StringUtils.isBlank(trimmed)) {
                    callback.invoke(400, "url required", null);
                    return;
                } else {
                    // The opening is posted to the main looper, and the posted task receives the
                    // callback and answers it.
                    new Handler(Looper.getMainLooper()).post(new DispatchTask(this, trimmed, callback, 13));
                    return;
                }
            }
            default:
                // Unknown actions are logged as warnings and answered 404, with the action name in
                // the message.
                LiveSdkLog.logWarning("BridgeDispatcher", "unknown action: ".concat(action), null);
                callback.invoke(404, "unknown action: ".concat(action), null);
        }
    }

    /**
     * Leaves the current room. With a coordinator, the whole exit is delegated and the reply is
     * "exit_to_feed". Without one, the RTC controller and gift views are torn down here and the
     * reply is "success". It is static, so it can be called without an instance.
     */
    public static void exitToFeed(boolean keepPlayback, boolean roomClosed, LiveCallbackAdapter liveCallbackAdapter) {
        LiveRoomCoordinator liveRoomCoordinator = LiveAppContext.feedCoordinator;
        if (liveRoomCoordinator != null) {
            liveRoomCoordinator.exitToFeed(keepPlayback, roomClosed, false);
            liveCallbackAdapter.invoke(0, "exit_to_feed", null);
            return;
        }
        String currentRoomId = LiveAppContext.rtcController().roomId;
        // Cancels any pending join for the current room. A null room id is passed as an empty
        // string.
        LiveAppContext.cancelRoomJoin(currentRoomId == null ? "" : currentRoomId);
        RtcController rtcController = LiveAppContext.rtcController();
        // resume is computed from enabled before reset(), matching live_previewStop, so both paths
        // post the same pre-reset state.
        boolean resume = !rtcController.enabled;
        rtcController.reset();
        rtcController.post(new PreviewStateTask(rtcController, resume, 3));
        GiftManager giftManager = LiveAppContext.giftManager();
        // Gift views are cleaned up after the RTC reset is posted, and both run on their own
        // handlers after this method returns.
        giftManager.handler.post(new ViewCleanupTask(giftManager, 2));
        liveCallbackAdapter.invoke(0, "success", null);
    }
}
