/*
 * One suspend body serves two jobs chosen by stateIndex. The first constructor sets 0, and the
 * second, which takes its boolean first, sets 1. invoke rebuilds the instance through the matching
 * constructor, so the job survives each new continuation. Both jobs read the app id from the token
 * store and the channel, token and uids from the captured LiveEnterSession. Each returns a Boolean
 * from upgradeRoomMeta, from a kept stream, or from a skip.
 */
package app.liveroom;

import app.player.LivePlayerController;
import app.player.log.LiveSdkLog;
import live.feed.LiveFeedRoom;
import live.feed.RtcPerfLog;
import live.rtc.RtcController;
import sdk.runtime.SdkRuntime;

/**
 * stateIndex = 0 -> upgrade job, 1 -> renewEnterToken job.
 */
public final class UpgradeOrRenewRoom extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    /**
     * Fixed by whichever constructor built the instance; it selects the branch in both invoke and
     * invokeSuspend.
     */
    public final int stateIndex;
    public final LiveFeedRoom $activated;
    public final LiveRoomCoordinator this$0;
    /**
     * In the upgrade job, this flag widens the same-room check. In the renew job, it skips renewal
     * while the player reports the room active.
     */
    public final boolean sessionOnly;
    public final LiveEnterSession $upgradeSession;

    public UpgradeOrRenewRoom(LiveFeedRoom liveFeedRoom, LiveRoomCoordinator coordinator, boolean z, LiveEnterSession liveEnterSession, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.stateIndex = 0;
        this.$activated = liveFeedRoom;
        this.this$0 = coordinator;
        this.sessionOnly = z;
        this.$upgradeSession = liveEnterSession;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.stateIndex) {
            case 0:
                // Case 0 uses the upgrade constructor and any other value uses the renew
                // constructor, whose argument order differs. Swapping the two calls would swap the
                // jobs.
                return new UpgradeOrRenewRoom(this.$activated, this.this$0, this.sessionOnly, this.$upgradeSession, (kotlin.coroutines.Continuation) obj).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                return new UpgradeOrRenewRoom(this.sessionOnly, this.this$0, this.$activated, this.$upgradeSession, (kotlin.coroutines.Continuation) obj).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z = false;
        boolean z1 = true;
        switch (this.stateIndex) {
            case 0: {
                kotlin.ResultKt.throwOnFailure(obj);
                // If the RTC engine is in another room while the player streams the activated
                // room, that room is settled first.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(SdkRuntime.getRtc().roomId, this.$activated.roomId) && LivePlayerController.isRoomStreaming(this.$activated)) {
                    this.this$0.sessionStore.settleRoom(this.$activated);
                }
                boolean sessionOnly = this.sessionOnly;
                String str = this.$activated.roomId;
                String str2 = SdkRuntime.getRtc().roomId;
                boolean isActive = SdkRuntime.getRtc().sessionActive;
                boolean isStreaming = LivePlayerController.isRoomStreaming(this.$activated);
                boolean areEqual = kotlin.jvm.internal.Intrinsics.areEqual(SdkRuntime.getRtc().roomId, this.$activated.roomId);
                // z2 needs the RTC room id to match the activated room, plus sessionOnly, an
                // active RTC session or a streaming player. For example, same room, inactive
                // session, not streaming and sessionOnly=true gives z2=true.
                boolean z2 = kotlin.jvm.internal.Intrinsics.areEqual(str2, str) && (isActive || isStreaming || areEqual) && (sessionOnly || isActive || isStreaming);
                LivePlayerController livePlayerController = this.this$0.sessionStore;
                LiveEnterSession liveEnterSession = this.$upgradeSession;
                String appId = SdkRuntime.getTokenStore().appId;
                // A blank app id, channel or token logs an error and returns false without calling
                // the RTC engine.
                if (kotlin.text.StringsKt.isBlank(appId)) {
                    LiveSdkLog.logError("LivePlayer", "agora appId missing on upgrade", null);
                } else if (!kotlin.text.StringsKt.isBlank(liveEnterSession.rtcChannel) && !kotlin.text.StringsKt.isBlank(liveEnterSession.rtcToken)) {
                    livePlayerController.businessOwnedRoomId = liveEnterSession.roomId;
                    boolean sameRoom = kotlin.jvm.internal.Intrinsics.areEqual(SdkRuntime.getRtc().roomId, liveEnterSession.roomId);
                    // An in-place upgrade needs z2, the RTC room equal to the session's room and
                    // an active session. If any of these fails, z1 is cleared and a full join runs
                    // instead; join's result is not kept, so z stays false.
                    if (!z2 || !sameRoom || !SdkRuntime.getRtc().sessionActive) {
                        z1 = false;
                    }
                    if (z1) {
                        RtcController rtc = SdkRuntime.getRtc();
                        z = rtc.upgradeRoomMeta(liveEnterSession.rtcUid, liveEnterSession.hostUid, liveEnterSession.roomId, liveEnterSession.rtcChannel, liveEnterSession.rtcToken, appId);
                    } else {
                        RtcController rtc2 = SdkRuntime.getRtc();
                        rtc2.join(liveEnterSession.rtcUid, liveEnterSession.hostUid, liveEnterSession.roomId, liveEnterSession.rtcChannel, liveEnterSession.rtcToken, appId);
                    }
                    LiveSdkLog.logInfo("LivePlayer",
                            "upgradeToRoom room=" + liveEnterSession.roomId + " inPlace=" + z + " sameRoomJoined=" + z1 + " sameRoom="
                            + sameRoom + " renderable=" + SdkRuntime.getRtc().isReady() + " warms=" + SdkRuntime.getRtc().warmPool.count()
                            + " hostUid=" + liveEnterSession.hostUid);
                    String currentRtcRoom = SdkRuntime.getRtc().roomId;
                    RtcPerfLog.logUpgradeRoom("upgrade_to_room", null, 0, liveEnterSession.roomId, currentRtcRoom == null ? "" : currentRtcRoom, null,
                            SdkRuntime.getRtc().isReady(), SdkRuntime.getRtc().hasLiveStream(liveEnterSession.roomId),
                            "inPlace=" + z + " sameRoomJoined=" + z1 + " warms=" + SdkRuntime.getRtc().warmPool.count(), 102);
                } else {
                    LiveSdkLog.logError("LivePlayer", "upgrade missing channel/token room=" + liveEnterSession.roomId, null);
                }
                return z;
            }
            default: {
                kotlin.ResultKt.throwOnFailure(obj);
                // In session-only mode, a room the player reports active is left alone, and the
                // job returns true because z1 keeps its initial value.
                if (this.sessionOnly && LivePlayerController.isRoomActive(this.$activated.roomId)) {
                    LiveSdkLog.logInfo("LiveRoomCoord", "sessionOnly skip renewEnterToken \u2014 live stream room=" + this.$activated.roomId);
                } else {
                    LiveEnterSession joinSession = this.$upgradeSession;
                    String appId2 = SdkRuntime.getTokenStore().appId;
                    // Renewal needs a non-blank app id, channel and token, the RTC engine in the
                    // session's room with an active session, and either a ready engine or an
                    // active stream. If any of these is missing, z stays false and the job returns
                    // false.
                    if (!kotlin.text.StringsKt.isBlank(appId2) && !kotlin.text.StringsKt.isBlank(joinSession.rtcChannel) && !kotlin.text.StringsKt.isBlank(joinSession.rtcToken)
                            && kotlin.jvm.internal.Intrinsics.areEqual(SdkRuntime.getRtc().roomId, joinSession.roomId) && SdkRuntime.getRtc().sessionActive
                            && (SdkRuntime.getRtc().isReady() || SdkRuntime.getRtc().streamActive)) {
                        RtcController rtc3 = SdkRuntime.getRtc();
                        z = rtc3.upgradeRoomMeta(joinSession.rtcUid, joinSession.hostUid, joinSession.roomId, joinSession.rtcChannel, joinSession.rtcToken, appId2);
                        // A failed metadata update still counts as success while the engine has a
                        // live stream for the room; that case logs a warning and returns true.
                        if (!z && SdkRuntime.getRtc().hasLiveStream(joinSession.roomId)) {
                            LiveSdkLog.logWarning("LivePlayer", "renewEnterToken keep live stream room=" + joinSession.roomId, null);
                            z = true;
                        } else {
                            LiveSdkLog.logInfo("LivePlayer", "renewEnterToken room=" + joinSession.roomId + " renewed=" + z);
                        }
                    }
                    z1 = z;
                }
                return z1;
            }
        }
    }

    /**
     * The leading boolean distinguishes this renew-job constructor from the upgrade constructor,
     * and it sets stateIndex to 1.
     */
    public UpgradeOrRenewRoom(boolean z, LiveRoomCoordinator coordinator, LiveFeedRoom liveFeedRoom, LiveEnterSession liveEnterSession, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.stateIndex = 1;
        this.sessionOnly = z;
        this.this$0 = coordinator;
        this.$activated = liveFeedRoom;
        this.$upgradeSession = liveEnterSession;
    }
}
