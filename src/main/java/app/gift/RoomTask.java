/*
 * Runnable with three modes picked by constructor, storing arguments in the shared owner, item,
 * seq and source fields that run casts back for each mode. Mode 0 serves gift playback, and modes
 * 1 and 2 serve RTC rooms. Each mode acts only if its captured state is still current. For mode 0
 * that is the manager epoch and current item, for mode 1 the slot still registered for its room,
 * and for mode 2 the pending join's generation. Otherwise the task does nothing.
 */
package app.gift;

import android.util.Log;

import io.agora.rtc2.RtcEngineEx;

import java.util.LinkedHashMap;

import live.rtc.PendingAudienceJoin;
import live.rtc.RtcController;
import live.rtc.RtcRoomManager;
import live.rtc.RtcSlot;

import app.bootstrap.AppState;

/**
 * Mode 0 handles an SVGA parse failure for the still-current item, mode 1 reports a
 * preloaded room join, mode 2 resumes a pending join after the leave timed out.
 */
public final class RoomTask implements Runnable {

    /**
     * The gift manager constructor sets 0, the room manager constructor sets 1 and the controller
     * constructor sets 2.
     */
    public final int mode;
    public final Object owner;
    public final Object item;
    public final int seq;
    public final String source;

    public RoomTask(int seq, GiftManager giftManager, PlayItem playItem, String str) {
        mode = 0;
        this.seq = seq;
        this.owner = giftManager;
        this.item = playItem;
        this.source = str;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                int seq = this.seq;
                GiftManager owner = (GiftManager) this.owner;
                PlayItem item = (PlayItem) this.item;
                String source = this.source;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "$source");
                // seq is the epoch captured when parsing began. A parse error arriving after a
                // stop, or one for an item no longer current, is ignored.
                if (seq == owner.epoch && owner.current == item) {
                    Log.e("GiftManager", "svga parse failed source=".concat(source));
                    GiftManager.handleFailure(owner, item, "svga_parse");
                }
                return;
            }
            case 1: {
                RtcRoomManager manager = (RtcRoomManager) owner;
                RtcSlot slot = (RtcSlot) item;
                String channel = source;
                int seq = this.seq;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "this$0");
                LinkedHashMap rooms = manager.rooms;
                String roomId = slot.roomId;
                // The task reports only if the room still maps to this exact slot and the engine
                // is non-null. A slot replaced or removed since the join started is skipped.
                if (rooms.get(roomId) == slot) {
                    RtcEngineEx engine = manager.engine;
                    if (engine != null) {
                        manager.muteAudioIfNotReady(engine, slot, "preload_joined");
                        manager.debugLog.logEvent("ex.onJoinOk",
                                com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.j("room=", roomId, " ch=", channel, " uid=").append(seq).toString());
                        // channel may be null. The trace text substitutes an empty string, while
                        // the debug log passes it unchanged.
                        manager.traceSink.invoke(com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.i("RTC_DUAL_JOIN_OK room=", roomId, " ch=").append(channel == null ? "" : channel).toString());
                    }
                }
                return;
            }
            default: {
                RtcController controller = (RtcController) owner;
                int generation = seq;
                String roomId = source;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(roomId, "$roomId");
                PendingAudienceJoin pendingJoin = controller.pendingJoin;
                // A matching generation shows the pending join is the one this timeout was
                // scheduled for. A cleared or newer join is left alone.
                if (pendingJoin != null && pendingJoin.generation == generation) {
                    String message = "leave ok timeout — joining room=" + roomId + " channel=" + ((String) item);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "msg");
                    if (AppState.initialized) {
                        Log.w("LiveSDK.RTC", message);
                    }
                    controller.joinAccepted = false;
                    RtcController.flushPendingJoin(controller);
                }
            }
        }
    }

    public RoomTask(RtcRoomManager rtcRoomManager, RtcSlot rtcSlot, String str, int i) {
        mode = 1;
        this.owner = rtcRoomManager;
        this.item = rtcSlot;
        this.source = str;
        this.seq = i;
    }

    public RoomTask(RtcController rtcController, int i, String str, String str2) {
        mode = 2;
        this.owner = rtcController;
        this.seq = i;
        this.source = str;
        this.item = str2;
    }
}
