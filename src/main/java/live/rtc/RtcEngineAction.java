/*
 * Bundles the controller's view and session transitions as a no-argument action selected by kind.
 * Kind 0 tears down the video views and clears the view flags. Kinds 1 to 3 route lost-stream
 * events from RtcEventHandler2 into handleStreamLost with a reason string. Kind 4 leaves the
 * default channel while keeping extra warm rooms, then resets the per-session fields. Any other
 * kind (5, queued by RemoteVideoAction after the host joins) makes the containers visible and
 * rebinds the remote uid.
 */
package live.rtc;

import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import io.agora.rtc2.RtcEngine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import live.state.FlagState;

public final class RtcEngineAction extends Lambda implements Function0 {
    public final int kind;
    public final RtcController owner;

    public RtcEngineAction(int i, RtcController rtcController) {
        super(0);
        this.kind = i;
        this.owner = rtcController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                RtcController rtcController = this.owner;
                // The generation moves on before any view is removed, and the preview state task
                // is queued through runOnMain rather than run inline.
                rtcController.nextGeneration();
                rtcController.runOnMain(new PreviewStateTask(rtcController, true, 3));
                rtcController.resetRemoteView();
                ViewGroup group = rtcController.rootContainer;
                if (group != null) {
                    group.removeAllViews();
                }
                rtcController.rootContainer = null;
                rtcController.containerLayout = null;
                rtcController.setRemoteTexture(null);
                // Clearing roomId and both masks leaves viewState with no room and nothing masked.
                FlagState flagState = rtcController.viewState;
                flagState.roomId = null;
                flagState.ticketMasked = false;
                flagState.appAccessMasked = false;
                return Unit.INSTANCE;
            case 1:
                this.owner.handleStreamLost("videoStopped");
                return Unit.INSTANCE;
            case 2:
                this.owner.handleStreamLost("videoFailed");
                return Unit.INSTANCE;
            case 3:
                this.owner.handleStreamLost("userOffline");
                return Unit.INSTANCE;
            case 4:
                RtcController controller = this.owner;
                // When a connection is set, the action logs a skip and returns early, so none of
                // the resets below run in that mode.
                if (controller.connection != null) {
                    controller.logRtc("RTC_LEAVE_DEFAULT_KEEP_EX skip mode=ex_primary room=" + this.owner.roomId);
                    return Unit.INSTANCE;
                }
                if (controller.sessionActive) {
                    if (controller.sessionActive || controller.defaultSilenced) {
                        // Keep the engine in the channel while extra rooms are still warm
                        if (controller.roomManager.rooms.size() > 0) {
                            controller.silenceDefaultKeepEx(controller.remoteUid, "leave_primary_with_ex");
                        } else {
                            // Failures from leaveChannel are swallowed, so the flags below are
                            // still cleared.
                            try {
                                RtcEngine rtcEngine = controller.engine;
                                if (rtcEngine != null) {
                                    rtcEngine.leaveChannel();
                                }
                            } catch (Throwable unused) {
                            }
                            controller.sessionActive = false;
                            controller.joinAccepted = true;
                            controller.defaultSilenced = false;
                        }
                    }
                }
                // These resets run whenever no connection is set: whether the engine left, was
                // silenced, or no session was active at all.
                this.owner.resetJoinGen();
                this.owner.cancelPendingTimeout();
                this.owner.cancelPendingBind();
                RtcController controller2 = this.owner;
                controller2.streamActive = false;
                controller2.remoteSubscribed = false;
                controller2.firstFrameSeen = false;
                controller2.needsRebind = true;
                controller2.canvasBound = false;
                controller2.removePreDrawListener();
                this.owner.setRemoteTexture(null);
                this.owner.remoteUid = 0;
                this.owner.roomId = null;
                this.owner.channelName = null;
                this.owner.hostUid = 0;
                this.owner.primaryTexture = null;
                // The log lists the ids returned by roomIdsExceptActive, the rooms still held
                // after the default channel is dropped.
                this.owner.logRtc("RTC_LEAVE_DEFAULT_KEEP_EX mode=leave_default warms=" + this.owner.roomManager.roomIdsExceptActive());
                return Unit.INSTANCE;
            default:
                RtcController controller3 = this.owner;
                View group4 = controller3.rootContainer;
                if (group4 != null) {
                    group4.setVisibility(0);
                    group4.requestLayout();
                }
                View frameLayout = controller3.containerLayout;
                if (frameLayout != null) {
                    frameLayout.setVisibility(0);
                }
                View frameLayout2 = controller3.containerLayout;
                if (frameLayout2 != null) {
                    frameLayout2.requestLayout();
                }
                // With remoteUid 0, only visibility and layout are refreshed; binding and listener
                // setup need a nonzero uid.
                int i = controller3.remoteUid;
                if (i != 0) {
                    controller3.bindRemote(i);
                    TextureView textureView = controller3.remoteTexture;
                    if (textureView != null) {
                        controller3.bindLayoutListeners(textureView, i);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
