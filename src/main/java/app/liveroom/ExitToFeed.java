/*
 * Coroutine body that leaves room mode and returns the coordinator to the feed. It can first mark
 * the room being left as closed. It then clears the RtcPerfLog enter timings and resets the
 * coordinator and pager render state before choosing how playback continues. Outside the RECOMMEND
 * feed context, it resets the session store and restores the recommend feed. In RECOMMEND, it
 * either resets the store or keeps a preview of the room playing. It ends by reporting the settle,
 * re-enabling navigation and scrolling, and notifying the media, room-change and enter listeners,
 * in that order.
 */
package app.liveroom;

import android.util.Log;
import app.live.container.LiveEventHandler;
import app.live.container.RoomFragmentAction;
import app.live.container.RoomStateQuery;
import app.player.log.LiveSdkLog;
import com.zb.live.sdk.feed.LiveFeedPager;
import live.feed.LiveFeedController;
import live.feed.LiveFeedRoom;
import live.feed.RoomType;
import live.feed.RtcPerfLog;
import sdk.runtime.SdkRuntime;

public final class ExitToFeed extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean $clearRoomCache;
    public final LiveRoomCoordinator this$0;
    public final boolean $keepPlayback;

    public ExitToFeed(boolean z, LiveRoomCoordinator coordinator, boolean z2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$clearRoomCache = z;
        this.this$0 = coordinator;
        this.$keepPlayback = z2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ExitToFeed) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ExitToFeed(this.$clearRoomCache, this.this$0, this.$keepPlayback, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        String str = null;
        if (this.$clearRoomCache) {
            LiveFeedRoom liveFeedRoom = this.this$0.activeRoom;
            String closedRoomId;
            // The room id falls back from the active room to the controller's current room and
            // then to an empty string. The blank check below keeps markRoomClosed from being
            // called with no id.
            if (liveFeedRoom == null || (closedRoomId = liveFeedRoom.roomId) == null) {
                LiveFeedRoom current = this.this$0.controller.currentRoom();
                closedRoomId = current != null ? current.roomId : null;
                if (closedRoomId == null) {
                    closedRoomId = "";
                }
            }
            if (!kotlin.text.StringsKt.isBlank(closedRoomId)) {
                this.this$0.controller.markRoomClosed(closedRoomId);
            }
        }
        // z is true for any feed context other than RECOMMEND, and then keepPlayback is ignored.
        // For example, keepPlayback=true with another context gives z2=false.
        boolean z = this.this$0.controller.feedContext != RoomType.RECOMMEND;
        boolean z2 = this.$keepPlayback && !z;
        LiveFeedRoom liveFeedRoom2 = this.this$0.activeRoom;
        String str2;
        if (liveFeedRoom2 == null || (str2 = liveFeedRoom2.roomId) == null) {
            LiveFeedRoom current2 = this.this$0.controller.currentRoom();
            str2 = current2 != null ? current2.roomId : null;
            if (str2 == null) {
                str2 = "";
            }
        }
        String str3 = "EXIT_TO_FEED room=" + str2 + " keepPlayback=" + z2;
        if (LiveSdkLog.enabled) {
            if (LiveSdkLog.enabled) {
                Log.i("FeedAccept", LiveSdkLog.safeStringify(str3));
            }
        }
        // Zeroes the stored enter, join, first-frame, render, settle and upgrade times, and resets
        // the enter room id to empty and the reason code to -1.
        RtcPerfLog.enterStartAt = 0L;
        RtcPerfLog.enterRoomId = "";
        RtcPerfLog.enterReasonCode = -1;
        RtcPerfLog.joinStartAt = 0L;
        RtcPerfLog.joinDoneAt = 0L;
        RtcPerfLog.firstFrameAt = 0L;
        RtcPerfLog.firstRenderAt = 0L;
        RtcPerfLog.settleAt = 0L;
        RtcPerfLog.upgradeAt = 0L;
        LiveRoomCoordinator.postPendingUpdates();

        // Mode, feed stage, room info, pending room and the ready flag are reset before playback
        // is chosen and before any listener is notified.
        this.this$0.mode = RoomMode.FEED;
        LiveFeedPager pager = this.this$0.controller.pager;
        pager.renderedRoomId = "";
        pager.renderedRoomContext = "";
        pager.clearRenderedRoom();
        this.this$0.feedStage = LiveOverlay.FEED_PREVIEW;
        this.this$0.roomInfo = null;
        this.this$0.pendingRoomId = null;
        this.this$0.ready = false;
        SdkRuntime.getRtc().setOnViewVisible(true);
        if (z) {
            this.this$0.sessionStore.reset();
            this.this$0.controller.restoreRecommend(false);
            SdkRuntime.getRtc().setOnViewVisible(true);
        } else if (!z2) {
            this.this$0.sessionStore.reset();
            SdkRuntime.getRtc().setOnViewVisible(true);
        } else {
            // In the keep-playback branch, the active room, or the current room if none is active,
            // is previewed on the pager's center surface. If neither room exists, nothing plays
            // and setOnViewVisible is not called again.
            LiveFeedRoom liveFeedRoom3 = this.this$0.activeRoom;
            if (liveFeedRoom3 == null) {
                liveFeedRoom3 = this.this$0.controller.currentRoom();
            }
            if (liveFeedRoom3 != null) {
                this.this$0.sessionStore.playPreview(liveFeedRoom3, this.this$0.controller.pager.getCenterSurfaceView(1), false);
                SdkRuntime.getRtc().setOnViewVisible(true);
            }
        }
        LiveFeedController controller2 = this.this$0.controller;
        LiveFeedRoom liveFeedRoom4 = controller2.currentRoom();
        if (liveFeedRoom4 != null) {
            str = liveFeedRoom4.roomId;
        }
        // The settle report carries the current room id (or empty), the requested and effective
        // keep flags, and whether the recommend feed was restored.
        controller2.reportSettle("exit_to_feed", str == null ? "" : str, "", "keepPlayback=" + this.$keepPlayback + " effectiveKeep=" + z2 + " restoreRecommend=" + z);
        RoomStateQuery mediaCallback = this.this$0.mediaCallback;
        if (mediaCallback != null) {
            mediaCallback.invoke(Boolean.FALSE);
        }
        LiveFeedController controller3 = this.this$0.controller;
        // Navigation and pager scrolling are re-enabled before the room-change listener receives
        // the rebuilt state.
        controller3.navEnabled = true;
        controller3.pager.setScrollEnabled(true);
        LiveEventHandler roomChangeListener = this.this$0.roomChangeListener;
        if (roomChangeListener != null) {
            roomChangeListener.invoke(this.this$0.buildState());
        }
        RoomFragmentAction enterListener = this.this$0.enterListener;
        if (enterListener != null) {
            enterListener.invoke();
        }
        LiveSdkLog.logInfo("LiveRoomCoord", "exitToFeed keepPlayback=" + this.$keepPlayback);
        return kotlin.Unit.INSTANCE;
    }
}
