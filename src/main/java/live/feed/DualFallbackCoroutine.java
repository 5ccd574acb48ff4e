/*
 * Rebinds a room's preview texture and, if the player still has no stream for it, walks a chain of
 * fallbacks. Nothing happens unless the room is still the controller's current room. The steps, in
 * order, are: attach when the room is already active or warm; attach and recheck; run two
 * DualFallbackAction steps through the RTC runtime when the RTC room is active with a nonzero uid;
 * promote a preloaded player; wait while the RTC room is connecting; and finally force a primary
 * preview. Every path past the current-room check ends with updateCoverForRoom.
 */
package live.feed;

import android.view.TextureView;

import logging.StringJoinerUtil;


import app.player.LivePlayerController;

import live.rtc.DualFallbackAction;
import live.rtc.RtcController;

import sdk.runtime.SdkRuntime;

public final class DualFallbackCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LiveFeedController controller;
    public final LiveFeedRoom room;
    public final TextureView texture;

    public DualFallbackCoroutine(LiveFeedController controller, LiveFeedRoom room, TextureView textureView, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.room = room;
        this.texture = textureView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        DualFallbackCoroutine coroutine = (DualFallbackCoroutine) create(scope, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DualFallbackCoroutine(this.controller, this.room, this.texture, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        LiveFeedController controller = this.controller;
        LiveFeedRoom currentRoom = controller.currentRoom();
        String roomId = currentRoom != null ? currentRoom.roomId : null;
        LiveFeedRoom room = this.room;
        String roomId2 = room.roomId;
        // areEqual tolerates a null current room, which simply fails the check and returns before
        // any player call.
        boolean areEqual = kotlin.jvm.internal.Intrinsics.areEqual(roomId, roomId2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        if (!areEqual) {
            return unit;
        }
        LivePlayerController livePlayerController = controller.playerManager;
        boolean isRoomActive = LivePlayerController.isRoomActive(roomId2);
        TextureView textureView = this.texture;
        // Fast path: the player already reports the room as active or warm, so only the texture
        // needs attaching before the cover update.
        if (isRoomActive || LivePlayerController.isRoomActiveOrWarm(roomId2)) {
            LivePlayerController.attachSurface(room, textureView);
        } else {
            // Attach once and recheck. If the room now reports active or warm, the rebind is only
            // logged and control falls through to the cover update.
            LivePlayerController.attachSurface(room, textureView);
            boolean isRoomActive2 = LivePlayerController.isRoomActive(roomId2);
            if (isRoomActive2 || LivePlayerController.isRoomActiveOrWarm(roomId2)) {
                StringJoinerUtil.logInfo("LivePlayer", "dual_fallback soft_rebind_ok room=" + roomId2);
            } else {
                SdkRuntime sdkRuntime = SdkRuntime.INSTANCE;
                int uidForRoom = SdkRuntime.getRtc().roomManager.getUidForRoom(roomId2);
                // This branch needs both an active RTC room and a nonzero uid from the room
                // manager; when the uid is 0 the code skips to the preloaded-player attempt.
                if (SdkRuntime.getRtc().isRoomActive(roomId2) && uidForRoom != 0) {
                    RtcController rtc = SdkRuntime.getRtc();
                    kotlin.jvm.internal.Ref.BooleanRef boolRef = new kotlin.jvm.internal.Ref.BooleanRef();
                    rtc.runOnMain(new DualFallbackAction(rtc, boolRef, roomId2));
                    LivePlayerController.attachSurface(room, textureView);
                    RtcController rtc2 = SdkRuntime.getRtc();
                    kotlin.jvm.internal.Ref.BooleanRef boolRef2 = new kotlin.jvm.internal.Ref.BooleanRef();
                    rtc2.runOnMain(new DualFallbackAction(rtc2, roomId2, boolRef2));
                    // Only when boolRef2.element is true after runOnMain returns does this path
                    // attach again, refresh the cover and exit. Otherwise it goes on to the
                    // preloaded-player attempt.
                    if (boolRef2.element) {
                        LivePlayerController.attachSurface(room, textureView);
                        StringJoinerUtil.logInfo("LivePlayer", "dual_fallback synthesize_frame room=" + roomId2 + " uid=" + uidForRoom);
                        if (!LivePlayerController.isRoomActive(roomId2)) {
                            LivePlayerController.isRoomActiveOrWarm(roomId2);
                        }
                        controller.updateCoverForRoom(roomId2);
                        return unit;
                    }
                }
                // Promotion counts as success only if the room then reports active or warm.
                // Otherwise the code still continues to the connecting check.
                if (livePlayerController.activatePreloaded(room)) {
                    RtcPerfLog.logPreloadActivate(roomId2);
                    LivePlayerController.attachSurface(room, textureView);
                    if (LivePlayerController.isRoomActive(roomId2) || LivePlayerController.isRoomActiveOrWarm(roomId2)) {
                        StringJoinerUtil.logInfo("LivePlayer", "dual_fallback soft_rebind_after_promote room=" + roomId2);
                        controller.updateCoverForRoom(roomId2);
                        return unit;
                    }
                }
                // While the RTC room is still connecting, the current state is kept and only
                // logged; no primary preview replaces it.
                if (SdkRuntime.getRtc().isRoomConnecting(roomId2)) {
                    StringJoinerUtil.logInfo("LivePlayer", "dual_fallback keep_ex_wait_frame room=" + roomId2);
                    RtcPerfLog.logPlayPreview(roomId2, "dual_fallback_wait_physical_frame");
                } else {
                    StringJoinerUtil.logInfo("LivePlayer", "dual_fallback → forcePrimary room=" + roomId2 + " reason=no_ex_slot");
                    RtcPerfLog.logPlayPreview(roomId2, "dual_fallback");
                    // Last resort: start a preview for the room on this texture, passing true as
                    // the third argument.
                    livePlayerController.playPreview(room, textureView, true);
                    LivePlayerController.isRoomActive(roomId2);
                }
            }
        }
        controller.updateCoverForRoom(roomId2);
        return unit;
    }
}
