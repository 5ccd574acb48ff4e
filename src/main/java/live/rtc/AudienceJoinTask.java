/*
 * Starts an audience join for one room when invoked, unless a newer join has already been
 * requested. It checks the credentials and reports any problem through the controller's
 * onJoinFailed. It then tears down what the controller was doing: leaving extra-connection rooms,
 * resetting remote and stream state, and recording the new room, channel and host. Finally it
 * either joins at once through executeJoin, or first leaves the default channel and hands a
 * PendingAudienceJoin to a RoomTask that runs 800 ms later. All of the controller's state read and
 * written here is shared with those unshown controller methods.
 */
package live.rtc;

import android.os.Handler;
import android.util.Log;

import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineEx;

import app.gift.RoomTask;
import app.bootstrap.AppState;
import app.live.container.LiveEventHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class AudienceJoinTask extends Lambda implements Function0 {

    public final int generation;

    public final RtcController controller;

    public final String appId;

    public final String channel;

    public final String token;

    public final String roomId;

    public final int hostUid;

    public final int localUid;

    public AudienceJoinTask(int generation, RtcController controller, String appId, String channel, String token, String roomId, int hostUid, int localUid) {
        super(0);
        this.generation = generation;
        this.controller = controller;
        this.appId = appId;
        this.channel = channel;
        this.token = token;
        this.roomId = roomId;
        this.hostUid = hostUid;
        this.localUid = localUid;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The task carries the generation it was created with. If the controller's counter has
        // moved on, a newer join has superseded this one and the task does nothing at all.
        if (this.generation != this.controller.generation.get()) {
            this.controller.generation.get();
            return Unit.INSTANCE;
        }
        // appId is checked before channel and token, so a request missing all three reports only
        // "agora appId missing".
        if (StringsKt.isBlank(this.appId)) {
            Log.e("LiveSDK.RTC", "appId empty, skip join");
            LiveEventHandler eventHandler = this.controller.onJoinFailed;
            if (eventHandler != null) {
                eventHandler.invoke("agora appId missing");
            }
            return Unit.INSTANCE;
        }
        if (StringsKt.isBlank(this.channel) || StringsKt.isBlank(this.token)) {
            StringBuilder sb = new StringBuilder();
            sb.append("channel/token empty room=");
            sb.append(this.roomId);
            String message = sb.toString();
            Intrinsics.checkNotNullParameter(message, "msg");
            Log.e("LiveSDK.RTC", message);
            LiveEventHandler eventHandler2 = this.controller.onJoinFailed;
            if (eventHandler2 != null) {
                eventHandler2.invoke("rtc credentials missing");
            }
            return Unit.INSTANCE;
        }
        RtcController rtcController = this.controller;
        // Any join still queued from an earlier leave-first path is dropped, so its delayed task
        // finds nothing to run.
        rtcController.pendingJoin = null;
        // Both flags are read before connection is cleared below, because the leaveFirst decision
        // depends on their old values.
        boolean hadConnection = rtcController.connection != null;
        boolean wasSilenced = rtcController.defaultSilenced;
        RtcEngineEx ex = rtcController.getEngineEx();
        if (ex != null) {
            String targetRoomId = this.roomId;
            // When the default channel was silenced, every extra-connection room is left.
            // Otherwise only the target room is left, it stops being the active room, and the
            // remaining background rooms are muted.
            if (wasSilenced) {
                rtcController.roomManager.leaveAllRooms(ex);
                rtcController.logRtc("RTC_EX_LEAVE_ALL reason=clear_before_default_leave room=" + targetRoomId);
            } else {
                RtcRoomManager rtcRoomManager = rtcController.roomManager;
                Intrinsics.checkNotNullParameter(targetRoomId, "roomId");
                rtcRoomManager.leaveRoom(ex, targetRoomId, "leave");
                rtcRoomManager.activeRoomId = null;
                rtcRoomManager.muteBackgroundRooms(ex);
            }
        }
        rtcController.connection = null;
        // The default channel is left first (and the join delayed) when it may still be in use.
        boolean leaveFirst = true;
        // Trace with no connection, sessionActive false, joinAccepted false and channelName null:
        // leaveFirst becomes false and the join runs immediately. The same state with channelName
        // "c1" keeps leaveFirst true.
        if (wasSilenced) {
            rtcController.defaultSilenced = false;
        } else if (hadConnection) {
            rtcController.joinAccepted = false;
            leaveFirst = false;
        } else if (!rtcController.sessionActive) {
            if (!rtcController.joinAccepted) {
                String currentChannel = rtcController.channelName;
                if (currentChannel == null || StringsKt.isBlank(currentChannel)) {
                    leaveFirst = false;
                }
            }
        }
        String previousRoomId = rtcController.roomId;
        // The primary texture is dropped only when moving from a known, different room. Rejoining
        // the same room keeps it.
        if (previousRoomId != null && !StringsKt.isBlank(previousRoomId) && !previousRoomId.equals(this.roomId)) {
            rtcController.primaryTexture = null;
            StringBuilder sb2 = new StringBuilder();
            sb2.append("RTC_CLEAR_FEED_TEXTURE prev=");
            sb2.append(previousRoomId);
            sb2.append(" target=");
            sb2.append(this.roomId);
            rtcController.logRtc(sb2.toString());
        }
        rtcController.resetJoinGen();
        rtcController.cancelPendingTimeout();
        rtcController.streamActive = false;
        rtcController.hostLost = true;
        rtcController.needsRebind = true;
        rtcController.remoteSubscribed = false;
        rtcController.firstFrameSeen = false;
        rtcController.resetRemoteState();
        rtcController.remoteUid = 0;
        rtcController.hostLost = false;
        // The generation is read again after the resets. A newer request that arrived meanwhile
        // therefore stops this task before it records a room or starts the engine.
        if (this.generation == rtcController.generation.get()) {
            rtcController.roomId = this.roomId;
            rtcController.channelName = this.channel;
            rtcController.hostUid = this.hostUid;
            rtcController.remoteUid = 0;
            rtcController.sessionActive = false;
            rtcController.streamActive = false;
            rtcController.hostLost = false;
            rtcController.cancelPendingTimeout();
            try {
                // createEngine may leave engine null. In that case nothing is joined and no
                // failure is reported.
                RtcController.createEngine(rtcController, this.appId);
                RtcEngine rtcEngine = rtcController.engine;
                if (rtcEngine != null) {
                    PendingAudienceJoin pendingAudienceJoin = new PendingAudienceJoin(this.generation, this.roomId, this.channel, this.token, this.appId, this.localUid, this.hostUid);
                    // On the leave-first path, joinAccepted is set and the pending join is stored
                    // before leaveChannel. The RoomTask posted 800 ms later carries the
                    // generation, room and channel it needs to pick that join up.
                    if (leaveFirst) {
                        rtcController.pendingJoin = pendingAudienceJoin;
                        rtcController.joinAccepted = true;
                        rtcEngine.leaveChannel();
                        Handler handler = rtcController.mainHandler;
                        handler.postDelayed(new RoomTask(rtcController, this.generation, this.roomId, this.channel), 800L);
                    } else {
                        rtcController.executeJoin(pendingAudienceJoin);
                    }
                }
            } catch (Throwable error) {
                if (AppState.initialized) {
                    Log.e("LiveSDK.RTC", "startAudience failed", error);
                } else {
                    Log.e("LiveSDK.RTC", "startAudience failed");
                }
                LiveEventHandler eventHandler3 = rtcController.onJoinFailed;
                if (eventHandler3 != null) {
                    String message = error.getMessage();
                    if (message == null) {
                        message = "rtc start failed";
                    }
                    eventHandler3.invoke(message);
                }
                rtcController.leaveRoom();
            }
        }
        return Unit.INSTANCE;
    }
}
