/*
 * Receives engine events and turns those about the expected host into controller actions queued
 * through postToMain. Each filtered callback first snapshots the controller with captureSession
 * and checks the uid against that snapshot. Events from other users are at most logged and then
 * dropped. Join success is committed under the controller lock only when generation, active join
 * generation, room, channel and host uid all still match the snapshot. Remote video states map to
 * RemoteVideoAction or RtcEngineAction kinds, and an offline host leads to stream-lost handling.
 */
package live.rtc;

import android.util.Log;

import io.agora.rtc2.IRtcEngineEventHandler;

import app.bootstrap.AppState;
import app.live.container.LiveEventHandler;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RtcEventHandler2 extends IRtcEngineEventHandler {
    public final RtcController owner;

    public RtcEventHandler2(RtcController rtcController) {
        this.owner = rtcController;
    }

    @Override
    public final void onConnectionLost() {
        if (AppState.initialized) {
            Log.w("LiveSDK.RTC", "connection lost");
        }
    }

    @Override
    public final void onConnectionStateChanged(int i, int i2) {
        String notice = "connection state=" + i + " reason=" + i2;
        if (AppState.initialized) {
            Log.i("LiveSDK.RTC", notice);
        }
    }

    @Override
    public final void onError(int i) {
        // Errors are always logged, while the other messages in this class wait for
        // AppState.initialized.
        String message = "agora error=" + i;
        Log.e("LiveSDK.RTC", message);
        RtcController controller = this.owner;
        if (i == 109) {
            StringBuilder sb = new StringBuilder("RTC_TOKEN_INVALID room=");
            String str = this.owner.roomId;
            if (str == null) {
                str = "";
            }
            sb.append(str);
            sb.append(" err=109");
            controller.logRtc(sb.toString());
        }
        // Once JoinSuccessAction has set sessionActive, later errors are only logged and are no
        // longer reported through onJoinFailed.
        if (!this.owner.sessionActive) {
            LiveEventHandler liveEventHandler = this.owner.onJoinFailed;
            if (liveEventHandler != null) {
                liveEventHandler.invoke("agora error " + i);
            }
        }
    }

    @Override
    public final void onFirstRemoteVideoFrame(int i, int i2, int i3, int i4) {
        RtcCallbackSession rtcCallbackSession2 = RtcController.captureSession(this.owner);
        RtcController controller2 = this.owner;
        StringBuilder sb = new StringBuilder("RTC_FRAME_CALLBACK path=default callbackRoom=");
        String str = rtcCallbackSession2.roomId;
        if (str == null) {
            str = "";
        }
        sb.append(str);
        sb.append(" currentRoom=");
        String str2 = this.owner.roomId;
        if (str2 == null) {
            str2 = "";
        }
        sb.append(str2);
        sb.append(" uidMatch=");
        // uidMatch is 1 when the frame's uid equals the snapshot's expectedHostUid and 0
        // otherwise; the decision below uses matchesHostUid instead.
        sb.append(i == rtcCallbackSession2.expectedHostUid ? 1 : 0);
        sb.append(" size=");
        sb.append(i2);
        sb.append('x');
        sb.append(i3);
        sb.append(" elapsed=");
        sb.append(i4);
        controller2.logRtc(sb.toString());
        String notice = "first frame uid=" + i + ' ' + i2 + 'x' + i3 + " elapsed=" + i4 + " expectedHost=" + this.owner.hostUid;
        if (AppState.initialized) {
            Log.i("LiveSDK.RTC", notice);
        }
        if (!rtcCallbackSession2.matchesHostUid(i)) {
            String notice2 = "ignore first frame uid=" + i + " expectedHost=" + this.owner.hostUid + " \u2014 video will decode but not bind TextureView";
            if (!AppState.initialized) {
                return;
            }
            Log.w("LiveSDK.RTC", notice2);
            return;
        }
        RtcController controller3 = this.owner;
        // RemoteVideoAction kind 0 runs RtcController.onFirstFrame for this uid.
        controller3.postToMain(rtcCallbackSession2, "onFirstRemoteVideoFrame", i, true, new RemoteVideoAction(controller3, i, 0, (byte) 0));
    }

    @Override
    public final void onJoinChannelSuccess(String str, int i, int i2) {
        RtcCallbackSession rtcCallbackSession3 = RtcController.captureSession(this.owner);
        String str2 = "join ok channel=" + str + " uid=" + i + " elapsed=" + i2;
        if (AppState.initialized) {
            Log.i("LiveSDK.RTC", str2);
        }
        boolean z2 = false;
        // Ignore callbacks for a channel other than the one this session joined
        if (str != null && !StringsKt.isBlank(str) && !str.equals(rtcCallbackSession3.channel)) {
            return;
        }
        // A null or blank channel skips the channel check above and is accepted. The snapshot must
        // also be awaiting a default join for its own generation, or the callback is dropped.
        if (rtcCallbackSession3.awaitingDefaultJoinGeneration != rtcCallbackSession3.generation) {
            return;
        }
        RtcController controller2 = this.owner;
        synchronized (controller2.lock) {
            // All five fields are compared and committed in one synchronized block on
            // controller.lock. Setting activeJoinGen to -1 consumes the join. For example, with
            // generation 7, the first callback sets joinGen to 7 and activeJoinGen to -1. A
            // repeated callback then fails activeJoinGen == 7 and returns.
            if (controller2.generation.get() == rtcCallbackSession3.generation && controller2.activeJoinGen == rtcCallbackSession3.generation && Intrinsics.areEqual(rtcCallbackSession3.roomId, controller2.roomId) && Intrinsics.areEqual(rtcCallbackSession3.channel, controller2.channelName) && rtcCallbackSession3.expectedHostUid == controller2.hostUid) {
                controller2.joinGen = rtcCallbackSession3.generation;
                controller2.activeJoinGen = -1;
                z2 = true;
            }
        }
        if (!z2) {
            this.owner.generation.get();
            return;
        }
        RtcController controller3 = this.owner;
        // JoinSuccessAction repeats the joinGen check before marking the session active, so a
        // leave in between still wins.
        controller3.postToMain(rtcCallbackSession3, "onJoinChannelSuccess", 0, false, new JoinSuccessAction(controller3, rtcCallbackSession3, i, str, i2));
    }

    @Override
    public final void onLeaveChannel(IRtcEngineEventHandler.RtcStats rtcStats) {
        if (AppState.initialized) {
            Log.i("LiveSDK.RTC", "leave ok");
        }
        RtcController controller = this.owner;
        controller.mainHandler.post(new androidx.lifecycle.G_2(12, controller));
    }

    @Override
    public final void onRemoteVideoStateChanged(int i, int i2, int i3, int i4) {
        RtcCallbackSession rtcCallbackSession2 = RtcController.captureSession(this.owner);
        // Non-host uids are dropped for every state. Only states 1 and 2 produce a warning, and
        // only when AppState.initialized is set.
        if (!rtcCallbackSession2.matchesHostUid(i)) {
            if (i2 == 1 || i2 == 2) {
                String notice = "ignore remote video state=" + i2 + " uid=" + i + " expectedHost=" + this.owner.hostUid;
                if (AppState.initialized) {
                    Log.w("LiveSDK.RTC", notice);
                    return;
                }
                return;
            }
            return;
        }
        // State 0, queued as remoteVideoStopped, only acts for reasons 0 and 7; any other reason
        // for that state is ignored.
        if (i2 == 0) {
            if (i3 == 0 || i3 == 7) {
                RtcController controller2 = this.owner;
                controller2.postToMain(rtcCallbackSession2, "remoteVideoStopped", i, true, new RtcEngineAction(1, controller2));
                return;
            }
            return;
        }
        // State 1 uses the three-argument RemoteVideoAction constructor, which builds kind 1 and
        // drops the reason, while state 2 builds kind 2. State 4 reaches
        // handleStreamLost("videoFailed"), and any other state, such as 3, is ignored.
        if (i2 == 1) {
            RtcController controller3 = this.owner;
            controller3.postToMain(rtcCallbackSession2, "remoteVideoStarting", i, true, new RemoteVideoAction(controller3, i, i3));
        } else if (i2 == 2) {
            RtcController controller4 = this.owner;
            controller4.postToMain(rtcCallbackSession2, "remoteVideoDecoding", i, true, new RemoteVideoAction(controller4, i, 2, (byte) 0));
        } else {
            if (i2 != 4) {
                return;
            }
            RtcController controller5 = this.owner;
            controller5.postToMain(rtcCallbackSession2, "remoteVideoFailed", i, true, new RtcEngineAction(2, controller5));
        }
    }

    @Override
    public final void onUserJoined(int i, int i2) {
        RtcCallbackSession rtcCallbackSession2 = RtcController.captureSession(this.owner);
        String notice = "remote joined uid=" + i + " expectedHost=" + this.owner.hostUid;
        if (AppState.initialized) {
            Log.i("LiveSDK.RTC", notice);
        }
        if (!rtcCallbackSession2.matchesHostUid(i)) {
            String notice2 = "ignore remote joined uid=" + i + " (host filter)";
            if (!AppState.initialized) {
                return;
            }
            Log.w("LiveSDK.RTC", notice2);
            return;
        }
        RtcController controller2 = this.owner;
        // Kind 3 binds the host uid and then shows the containers through RtcEngineAction kind 5.
        controller2.postToMain(rtcCallbackSession2, "onUserJoined", i, true, new RemoteVideoAction(controller2, i, 3, (byte) 0));
    }

    @Override
    public final void onUserOffline(int i, int i2) {
        RtcCallbackSession rtcCallbackSession2 = RtcController.captureSession(this.owner);
        String notice = "remote offline uid=" + i + " reason=" + i2;
        if (AppState.initialized) {
            Log.i("LiveSDK.RTC", notice);
        }
        // Non-host departures are logged above but otherwise ignored; the host leaving runs
        // handleStreamLost("userOffline") through RtcEngineAction kind 3.
        if (!rtcCallbackSession2.matchesHostUid(i)) {
            return;
        }
        RtcController controller2 = this.owner;
        controller2.postToMain(rtcCallbackSession2, "onUserOffline", i, true, new RtcEngineAction(3, controller2));
    }
}
