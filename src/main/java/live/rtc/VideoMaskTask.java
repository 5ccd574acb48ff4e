/*
 * Runs one of two view tasks for an RtcController. Kind 0 binds a room's canvas to a TextureView;
 * when that room is current and has a remote uid, it also unmutes that remote video and attaches
 * it to the view. Kind 1 records a ticket or app-access video-mask flag in the controller's
 * FlagState for the current room, clearing both flags when the room changes. It then refreshes
 * overlays and reports the mask state. Mask requests for a room other than the current one are
 * logged and ignored.
 */
package live.rtc;

import android.os.Build;
import android.util.Log;
import android.view.TextureView;

import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngineEx;

import app.bootstrap.AppState;
import live.state.FlagState;
import live.feed.RoomEventHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public class VideoMaskTask extends Lambda implements Function0 {
    // 0: bind the room's canvas to a view, 1: apply a video mask request
    public final int kind;
    public final RtcController controller;
    public final String roomId;
    public final Object target;
    public final boolean removed;

    public VideoMaskTask(RtcController rtcController, String str, TextureView textureView, boolean z) {
        super(0);
        this.kind = 0;
        this.controller = rtcController;
        this.roomId = str;
        this.target = textureView;
        this.removed = z;
    }

    /**
     * For kind 1 the boolean is the requested mask state and the string is the requested room,
     * which may be blank.
     */
    public VideoMaskTask(RtcController rtcController, JoinPath joinPath, boolean z, String str) {
        super(0);
        this.kind = 1;
        this.controller = rtcController;
        this.target = joinPath;
        this.removed = z;
        this.roomId = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // rebindCanvas runs for any room, but only the current room replaces the primary
                // texture and gets the remote attach below.
                boolean sameRoom = Intrinsics.areEqual(this.controller.roomId, this.roomId);
                if (sameRoom) {
                    this.controller.primaryTexture = (TextureView) this.target;
                    this.controller.setPrimaryTexture((TextureView) this.target);
                    this.controller.refreshOverlays();
                }
                // The rebind result picks the attach path below: true calls onCanvasBound, and
                // false does a full bindRemoteView.
                boolean reused = this.controller.roomManager.rebindCanvas(this.roomId, (TextureView) this.target, this.removed);
                if (sameRoom && this.controller.remoteUid != 0) {
                    RtcConnection connection = this.controller.connection;
                    RtcEngineEx exEngine = this.controller.getEngineEx();
                    if (exEngine != null && connection != null) {
                        try {
                            // The remote stream is unmuted before binding; an engine error here is
                            // ignored so the bind still runs.
                            exEngine.muteRemoteVideoStreamEx(this.controller.remoteUid, false, connection);
                        } catch (Throwable th) {
                        }
                    }
                    if (reused) {
                        this.controller.onCanvasBound((TextureView) this.target, this.controller.remoteUid);
                    } else {
                        this.controller.bindRemoteView((TextureView) this.target, this.controller.remoteUid);
                    }
                }
                return Unit.INSTANCE;
            default:
                FlagState flagState = this.controller.viewState;
                JoinPath joinPath = (JoinPath) this.target;
                boolean z = this.removed;
                String str = this.roomId;
                String str2 = this.controller.roomId;
                flagState.getClass();
                Intrinsics.checkNotNullParameter(joinPath, "source");
                Intrinsics.checkNotNullParameter(str, "requestedRoomId");
                // A blank request targets the current room, or an empty id if there is none; for
                // example, request "" with current "r1" resolves to "r1".
                String effectiveRoomId = StringsKt.isBlank(str) ? str2 != null ? str2 : "" : str;
                // The request is ignored when no room resolves or the room differs from the
                // current one; with no current room, any named room is accepted.
                if (StringsKt.isBlank(effectiveRoomId) || (str2 != null && !Intrinsics.areEqual(effectiveRoomId, str2))) {
                    String ignoredMessage = "videoMask ignored source=" + joinPath + " room=" + this.roomId + " current=" + (this.controller.roomId != null ? this.controller.roomId : "");
                    if (AppState.initialized) {
                        Log.i("LiveSDK.RTC", ignoredMessage);
                    }
                } else {
                    // Mask flags belong to one room, so moving to a new room clears both before
                    // the new value is written.
                    if (!Intrinsics.areEqual(flagState.roomId, effectiveRoomId)) {
                        flagState.ticketMasked = false;
                        flagState.appAccessMasked = false;
                        flagState.roomId = effectiveRoomId;
                    }
                    // Any other source changes no flag but still refreshes overlays, reports and
                    // logs below.
                    switch (joinPath) {
                        case TICKET:
                            flagState.ticketMasked = z;
                            break;
                        case APP_ACCESS:
                            flagState.appAccessMasked = z;
                            break;
                        default:
                            break;
                    }
                    this.controller.refreshOverlays();
                    // Only named requests notify the handler, which receives isViewStateReady()
                    // rather than the requested value.
                    if (!StringsKt.isBlank(this.roomId)) {
                        RoomEventHandler engineHolder = this.controller.engineHolder;
                        if (engineHolder != null) {
                            engineHolder.onVideoMasked(this.roomId, this.controller.isViewStateReady());
                        }
                    }
                    StringBuilder stringBuilder = new StringBuilder().append("videoMasked=").append(this.controller.isViewStateReady()).append(" source=").append(joinPath).append(" requested=").append(this.removed).append(" room=");
                    String str3 = this.roomId;
                    // The room in the log falls back the same way as the effective room.
                    if (StringsKt.isBlank(str3)) {
                        str3 = this.controller.roomId;
                        if (str3 == null) {
                            str3 = "";
                        }
                    }
                    // The renderer reported depends only on API level 31, the level that added
                    // RenderEffect.
                    String maskedMessage = stringBuilder.append(str3).append(" renderer=").append(Build.VERSION.SDK_INT >= 31 ? "RENDER_EFFECT" : "STATIC_IMAGE").toString();
                    if (AppState.initialized) {
                        Log.i("LiveSDK.RTC", maskedMessage);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
