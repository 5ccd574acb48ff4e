/*
 * Turns feed and RTC events into fragment updates and bridge events through one two-argument
 * function. Its kind, fixed at construction, decides how the two arguments are read: a room and
 * session, a room and index, an event name and data map, a uid and source tag, or a reason and
 * uid. Every emitting branch needs the fragment's bridge to be set and throws
 * UninitializedPropertyAccessException otherwise. In the two RTC branches that check comes after
 * logging, the gift toggle and other side effects have already run.
 */
package app.live.container;

import android.os.SystemClock;
import android.util.Log;

import com.zb.live.sdk.LiveContainerFragment;
import com.zb.live.web.LiveBridge;

import java.util.Map;

import sdk.runtime.SdkRuntime;
import live.feed.LiveFeedController;
import live.feed.LiveFeedRoom;
import live.feed.RtcPerfLog;
import app.gift.GiftManager;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.player.log.LiveSdkLog;
import app.liveroom.LiveEnterSession;
import app.liveroom.LiveRoomCoordinator;
import app.liveroom.RoomMode;
import tasks.ToggleTask;

public final class LiveEventEmitter extends Lambda implements Function2 {
    public final LiveContainerFragment fragment;
    public final int kind;

    public LiveEventEmitter(LiveContainerFragment liveContainerFragment, int i) {
        super(2);
        this.kind = i;
        this.fragment = liveContainerFragment;
    }

    @Override
    // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        String fallback = "";
        switch (this.kind) {
            case 0:
                LiveFeedRoom room = (LiveFeedRoom) obj;
                LiveEnterSession session = (LiveEnterSession) obj2;
                Intrinsics.checkNotNullParameter(room, "room");
                Intrinsics.checkNotNullParameter(session, "session");
                LiveContainerFragment liveContainerFragment = this.fragment;
                // The room's video layer is made sure to exist before the payload is injected
                // again for the new session.
                liveContainerFragment.ensureRoomVideoLayer();
                liveContainerFragment.reinjectRoomPayload(room, session);
                return Unit.INSTANCE;
            case 1:
                LiveFeedRoom room2 = (LiveFeedRoom) obj;
                int intValue = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(room2, "room");
                // Only the room id travels with the new index, not the room object.
                this.fragment.emitFeedIndexChanged(intValue, room2.roomId);
                return Unit.INSTANCE;
            case 2:
                LiveFeedRoom room3 = (LiveFeedRoom) obj;
                int intValue2 = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(room3, "room");
                LiveBridge liveBridge = this.fragment.bridge;
                if (liveBridge != null) {
                    // Reports the room as no longer live, with access_status as the source and the
                    // index it held in the feed.
                    liveBridge.emitEvent("live_feed_room_closed", MapsKt.mapOf(new Pair("roomId", room3.roomId), new Pair("index", Integer.valueOf(intValue2)), new Pair("isLive", Boolean.FALSE), new Pair("source", "access_status")));
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("bridge");
                throw null;
            case 3:
                String event = (String) obj;
                Map data = (Map) obj2;
                Intrinsics.checkNotNullParameter(event, "event");
                Intrinsics.checkNotNullParameter(data, "data");
                LiveBridge liveBridge2 = this.fragment.bridge;
                if (liveBridge2 != null) {
                    // Passes any event name and map through unchanged to the bridge.
                    liveBridge2.emitEvent(event, data);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("bridge");
                throw null;
            case 4:
                int intValue3 = ((Number) obj).intValue();
                String via = (String) obj2;
                Intrinsics.checkNotNullParameter(via, "via");
                String str = fallback;
                // Falls back to an empty room id when the RTC runtime has none, for both the log
                // line and the event.
                String currentRoom = SdkRuntime.getRtc().roomId;
                if (currentRoom != null) {
                    str = currentRoom;
                }
                // dt is the number of milliseconds since RtcPerfLog.startedAt, or -1 when that
                // start time is zero or negative. For example, startedAt 5000 and elapsedRealtime
                // 5350 give dt=350ms.
                String readyMessage = "RTC_PLAYBACK_READY room=" + str + " uid=" + intValue3 + " via=" + via + ' '
                        + ("dt=" + (RtcPerfLog.startedAt <= 0L ? -1L : SystemClock.elapsedRealtime() - RtcPerfLog.startedAt) + "ms");
                if (LiveSdkLog.enabled) {
                    Intrinsics.checkNotNullParameter(readyMessage, "message");
                    if (LiveSdkLog.enabled) {
                        Log.i("FeedAccept", LiveSdkLog.formatMessage(readyMessage));
                    }
                }
                LiveFeedController liveFeedController = this.fragment.feedController;
                if (liveFeedController != null) {
                    // Gives the feed controller the same room id used in the log, and is skipped
                    // when no feed controller exists.
                    liveFeedController.onFirstFrame(str);
                }
                LiveRoomCoordinator liveRoomCoordinator = this.fragment.roomCoordinator;
                // The video layer is synced only while the coordinator is in ROOM mode; a missing
                // coordinator counts as not ROOM.
                if ((liveRoomCoordinator != null ? liveRoomCoordinator.mode : null) == RoomMode.ROOM) {
                    this.fragment.syncRoomVideoLayerForCurrentStream();
                }
                GiftManager giftManager = SdkRuntime.getGift();
                // Posted to the gift manager's handler rather than run inline, with true on
                // playback ready here and false on stream lost below.
                giftManager.handler.post(new ToggleTask(giftManager, true, 2));
                LiveBridge liveBridge3 = this.fragment.bridge;
                if (liveBridge3 != null) {
                    liveBridge3.emitEvent("rtc_playback_ready", MapsKt.mapOf(new Pair("uid", Integer.valueOf(intValue3)), new Pair("roomId", str), new Pair("state", "decoding"), new Pair("via", via)));
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("bridge");
                throw null;
            // Kinds 5 and above handle a lost stream, reading a reason and a uid.
            default:
                String reason = (String) obj;
                int intValue4 = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(reason, "reason");
                String str2 = SdkRuntime.getRtc().roomId;
                String str3 = str2 == null ? "" : str2;
                String lostMessage = "RTC_STREAM_LOST room=" + str3 + " reason=" + reason + ' '
                        + ("dt=" + (RtcPerfLog.startedAt <= 0L ? -1L : SystemClock.elapsedRealtime() - RtcPerfLog.startedAt) + "ms");
                if (LiveSdkLog.enabled) {
                    Intrinsics.checkNotNullParameter(lostMessage, "message");
                    if (LiveSdkLog.enabled) {
                        Log.i("FeedAccept", LiveSdkLog.formatMessage(lostMessage));
                    }
                }
                GiftManager lostGiftManager = SdkRuntime.getGift();
                lostGiftManager.handler.post(new ToggleTask(lostGiftManager, false, 2));
                LiveBridge liveBridge4 = this.fragment.bridge;
                if (liveBridge4 != null) {
                    // The room id is read again here, so the log line and the event can carry
                    // different ids if the RTC room changes in between.
                    String latestRoom = SdkRuntime.getRtc().roomId;
                    String roomId = latestRoom != null ? latestRoom : fallback;
                    liveBridge4.emitEvent("rtc_stream_lost", MapsKt.mapOf(new Pair("reason", reason), new Pair("uid", Integer.valueOf(intValue4)), new Pair("roomId", roomId)));
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("bridge");
                throw null;
        }
    }

    /** Runs the kind's handler; for kind 3 an event name and its data, for kind 0 a room and its session. */
    public final void emit(Object first, Object second) {
        invoke(first, second);
    }

    /** The feed settled on room at index (kind 1). */
    public final void onSettled(LiveFeedRoom room, int index) {
        invoke(room, Integer.valueOf(index));
    }
}
