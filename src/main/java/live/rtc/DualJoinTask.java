/*
 * Joins a room as an extra Agora connection through RtcEngineEx, alongside the controller's
 * session, or only rebinds the view when that room is already the live session. It first picks a
 * local uid that does not clash with other slots or the feed uid. It then protects the current,
 * active and requested rooms from eviction. Next it either reuses a slot on the same channel that
 * is joining or joined, or evicts down to two rooms and joins a fresh slot with receive-only
 * options. A non-zero join code takes the new slot back out of the room map and the canvas
 * bindings, and is logged as a failure.
 */
package live.rtc;

import android.view.TextureView;

import app.live.DebugLog;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngineEx;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DualJoinTask extends Lambda implements Function0 {
    public final RtcController controller;
    public final String roomId;
    public final TextureView view;
    public final String token;
    public final String channelId;
    public final int uid;
    public final int role;
    public final String tag;

    /**
     * Constructor order differs from field order: str2 is the tag, str3 the channel id and str4
     * the token.
     */
    public DualJoinTask(RtcController rtcController, String str, TextureView textureView, String str2, int i, String str3, String str4, int i2) {
        super(0);
        this.controller = rtcController;
        this.roomId = str;
        this.view = textureView;
        this.tag = str2;
        this.uid = i;
        this.channelId = str3;
        this.token = str4;
        this.role = i2;
    }

    @Override
    public final Object invoke() {
        // When this room is already the live session, only the view is swapped and rebound; no
        // engine or join work runs.
        if (Intrinsics.areEqual(this.controller.roomId, this.roomId) && this.controller.connection != null && this.controller.sessionActive) {
            this.controller.primaryTexture = this.view;
            this.controller.setPrimaryTexture(this.view);
            this.controller.refreshOverlays();
            this.controller.roomManager.rebindCanvas(this.roomId, this.view, false);
            return Unit.INSTANCE;
        }
        // The engine is created before the ex-engine lookup; if no RtcEngineEx is available, the
        // task stops without joining.
        RtcController.createEngine(this.controller, this.tag);
        RtcEngineEx exEngine = this.controller.getEngineEx();
        if (exEngine == null) {
            this.controller.logRtc("RTC_DUAL_JOIN_FAIL reason=engine_not_ex");
            return Unit.INSTANCE;
        }
        RtcController rtcController = this.controller;
        int uid = this.uid;
        String str = this.roomId;
        Collection slots = rtcController.roomManager.rooms.values();
        Intrinsics.checkNotNullExpressionValue(slots, "<get-values>(...)");
        // Gathers every slot's localUid; zero entries are dropped below, so slots without a uid do
        // not block a candidate.
        ArrayList uids = new ArrayList(CollectionsKt.collectionSizeOrDefault(slots, 10));
        for (RtcSlot slot : (Iterable<RtcSlot>) slots) {
            uids.add(Integer.valueOf(slot.localUid));
        }
        ArrayList runtimeUids = new ArrayList();
        int size = uids.size();
        int index = 0;
        while (index < size) {
            Object value = uids.get(index);
            index++;
            if (((Number) value).intValue() != 0) {
                runtimeUids.add(value);
            }
        }
        Set runtimeUidSet = CollectionsKt.toSet(runtimeUids);
        Integer feedUid = rtcController.feedUid;
        LinkedHashSet uidSet = new LinkedHashSet(MapsKt.mapCapacity(runtimeUidSet.size() + 1));
        uidSet.addAll(runtimeUidSet);
        // The feed uid is added even when null; a null element matches no int candidate.
        uidSet.add(feedUid);
        // Pick a local uid that neither the feed nor another preloaded room is using
        if (uid <= 0 || uidSet.contains(uid)) {
            // A non-positive or taken requested uid is replaced by the room id's hash with the
            // sign bit cleared; for example, if the hash gives 100 and 100 and 101 are taken, the
            // loop below settles on 102.
            uid = str.hashCode() & Integer.MAX_VALUE;
            // The masked hash is at least 0, and 0 becomes 1, so the candidate is always positive.
            if (uid <= 0) {
                uid = 1;
            }
            // At most 64 increments are tried; if all of them hit taken uids, the last candidate
            // is used anyway.
            for (int attempts = 0; uidSet.contains(uid) && attempts < 64; attempts++) {
                uid++;
                // Masking turns an overflow past Integer.MAX_VALUE into 0, which the check below
                // replaces with 2.
                uid &= Integer.MAX_VALUE;
                if (uid <= 0) {
                    uid = 2;
                }
            }
        }
        int resolvedUid = uid;
        RtcController rtcController2 = this.controller;
        rtcController2.roomManager.engine = exEngine;
        String leader = this.roomId;
        // These rooms are kept safe from eviction: the controller's current room, the manager's
        // active room and the requested room.
        Set preferIds = SetsKt.createSetBuilder();
        String str2 = rtcController2.roomId;
        if (str2 != null) {
            preferIds.add(str2);
        }
        String activeRoomId = rtcController2.roomManager.activeRoomId;
        if (activeRoomId != null) {
            preferIds.add(activeRoomId);
        }
        preferIds.add(leader);
        preferIds = SetsKt.build(preferIds);
        RtcRoomManager rtcRoomManager = this.controller.roomManager;
        String str3 = this.roomId;
        String str4 = this.channelId;
        String str5 = this.token;
        int i4 = this.uid;
        int i5 = this.role;
        TextureView textureView = this.view;
        DebugLog debugLog = rtcRoomManager.traceSink;
        Intrinsics.checkNotNullParameter(str3, "roomId");
        Intrinsics.checkNotNullParameter(textureView, "targetView");
        Intrinsics.checkNotNullParameter(preferIds, "keepRoomIds");
        rtcRoomManager.engine = exEngine;
        LinkedHashMap linkedHashMap = rtcRoomManager.rooms;
        RtcSlot existing = (RtcSlot) linkedHashMap.get(str3);
        int code2 = -1;
        // This single-pass loop lets the reuse path break out to the shared code check after the
        // loop.
        join:
        do {
            if (existing != null) {
                RtcSlot cur = existing;
                String curRoom = cur.roomId;
                String curChannel = cur.channel;
                SlotState curState = cur.joinState;
                // Reuse needs the same room and channel and a slot that is still joining or
                // joined; a slot on another channel, or in any other state, is left and joined
                // again below.
                if (Intrinsics.areEqual(curRoom, str3) && curChannel.equals(str4) && (curState == SlotState.JOINING || curState == SlotState.JOINED)) {
                    rtcRoomManager.touchRoom(str3);
                    boolean bindOk = rtcRoomManager.claimCanvas(exEngine, cur, textureView);
                    cur.hostUid = i5;
                    // A joined slot is resubscribed when its audio flag is off or its video flag
                    // is on, that is, when it differs from the audio-on, video-off state a fresh
                    // join sets below.
                    if (cur.joinState == SlotState.JOINED && (!cur.audioEnabled || cur.videoEnabled)) {
                        rtcRoomManager.updateSubscription(exEngine, cur, false, "preload_upgrade_warm");
                    }
                    rtcRoomManager.muteAudioIfNotReady(exEngine, cur, "preload_reuse");
                    // With joinedUid 0 there is no remote uid to bind, so no video binding happens
                    // here.
                    if (cur.joinedUid != 0) {
                        // The result of claiming the view for this slot picks the bind path: a
                        // failed claim gets a plain bind, and a successful one gets a hard bind
                        // plus a delayed rebind.
                        if (!bindOk) {
                            rtcRoomManager.bindVideo(cur, cur.joinedUid);
                        } else {
                            rtcRoomManager.hardBindVideo(cur, cur.joinedUid);
                            int uidSnap = cur.joinedUid;
                            int genSnap = cur.generation;
                            TextureView bindView = rtcRoomManager.findCanvasView(cur);
                            if (bindView != null) {
                                // A follow-up rebind is posted 48 ms later with the uid and
                                // generation as they are now, plus the view found for the slot.
                                rtcRoomManager.handler.postDelayed(new FirstVideoRebindTask(rtcRoomManager, cur, genSnap, bindView, uidSnap), 48L);
                            }
                        }
                    }
                    // code2 is set to 0 inside the log message, so the reuse path counts as
                    // success at the check after the loop.
                    debugLog.invoke(new StringBuilder().append("RTC_DUAL_JOIN room=").append(str3).append(" code=").append(code2 = 0).append(" reuse=1 state=").append(cur.joinState).append(" localUid=").append(cur.localUid).toString());
                    break join;
                }
            }
            LinkedHashSet keepIds = new LinkedHashSet(MapsKt.mapCapacity(preferIds.size() + 1));
            keepIds.addAll(preferIds);
            keepIds.add(str3);
            String activeRoom = rtcRoomManager.activeRoomId;
            Set activeIds = activeRoom != null && activeRoom.length() != 0 ? SetsKt.setOf(activeRoom) : EmptySet.INSTANCE;
            // The full protected set is the prefer ids, the requested room and the active room.
            Set set = SetsKt.plus(keepIds, activeIds);
            // At most three rooms stay joined; evict unprotected rooms first, then anything but the active room
            while (linkedHashMap.size() >= 3) {
                Set keys = linkedHashMap.keySet();
                Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
                String victim = null;
                for (Object key : keys) {
                    if (!set.contains((String) key)) {
                        victim = (String) key;
                        break;
                    }
                }
                if (victim == null) {
                    Set fallbackKeys = linkedHashMap.keySet();
                    Intrinsics.checkNotNullExpressionValue(fallbackKeys, "<get-keys>(...)");
                    for (Object key : fallbackKeys) {
                        if (!Intrinsics.areEqual((String) key, rtcRoomManager.activeRoomId)) {
                            victim = (String) key;
                            break;
                        }
                    }
                    if (victim == null) {
                        break;
                    }
                }
                rtcRoomManager.leaveRoom(exEngine, victim, "evict");
            }
            // A slot that exists but failed the reuse test is left before a new slot replaces it
            // under the same room id.
            if (existing != null) {
                rtcRoomManager.leaveRoom(exEngine, str3, "rejoin");
            }
            RtcConnection connection = new RtcConnection();
            connection.channelId = str4;
            connection.localUid = resolvedUid;
            // The new slot starts as JOINING with the resolved uid; the requested uid i4 is used
            // only in the log lines.
            RtcSlot rtcSlot = new RtcSlot(str3, str4, connection, i5, resolvedUid, SlotState.JOINING);
            rtcSlot.handler = new RtcEventHandler(rtcSlot, rtcRoomManager);
            linkedHashMap.put(str3, rtcSlot);
            rtcRoomManager.claimCanvas(exEngine, rtcSlot, textureView);
            rtcRoomManager.touchRoom(str3);
            // The join receives video automatically, does not auto-subscribe audio and publishes
            // neither camera nor microphone.
            ChannelMediaOptions options = new ChannelMediaOptions();
            options.channelProfile = 1;
            options.clientRoleType = 2;
            options.autoSubscribeVideo = true;
            options.autoSubscribeAudio = false;
            options.publishCameraTrack = false;
            options.publishMicrophoneTrack = false;
            options.audienceLatencyLevel = 1;
            // These flags give the audio-on, video-off state that the reuse test above compares
            // against.
            rtcSlot.audioEnabled = true;
            rtcSlot.videoEnabled = false;
            // The engine's return code decides success: 0 keeps the slot, and any other value
            // rolls it back below.
            code2 = exEngine.joinChannelEx(str5, connection, options, rtcSlot.handler);
            rtcRoomManager.muteAudioIfNotReady(exEngine, rtcSlot, "preload_requested");
            rtcRoomManager.debugLog.log("ex.join", "room=" + str3 + " code=" + code2 + " localUid=" + resolvedUid + " reqUid=" + i4);
            debugLog.invoke("RTC_DUAL_JOIN room=" + str3 + " code=" + code2 + " localUid=" + resolvedUid + " reqUid=" + i4);
            // Rollback happens only if the map still holds this same slot object, so a slot stored
            // under the room id in the meantime is left alone.
            if (code2 != 0 && linkedHashMap.get(str3) == rtcSlot) {
                linkedHashMap.remove(str3);
                // canvasBindings maps slot to view in primary and view to slot in secondary; the
                // reverse entry is removed only while it still points at this slot, because
                // another slot may have claimed that view.
                IdentityHashMap viewToSlot = (IdentityHashMap) rtcRoomManager.canvasBindings.secondary;
                Object boundView = ((IdentityHashMap) rtcRoomManager.canvasBindings.primary).remove(rtcSlot);
                if (boundView != null && viewToSlot.get(boundView) == rtcSlot) {
                    viewToSlot.remove(boundView);
                }
                // Raising generation makes work captured with the old generation, such as the
                // delayed rebind above, no longer match this slot.
                rtcSlot.joinState = SlotState.LEAVING;
                int i6 = rtcSlot.generation + 1;
                rtcSlot.generation = i6;
                rtcSlot.firstFrameReported = false;
                rtcSlot.textureView = null;
            }
        } while (false);
        int code = code2;
        // Both paths reach this check; reuse left the code at 0, so only a failed fresh join is
        // logged.
        if (code != 0) {
            this.controller.logRtc("RTC_DUAL_JOIN_FAIL reason=code_" + code + " room=" + this.roomId + " localUid=" + resolvedUid + " reqUid=" + this.uid);
        }
        return Unit.INSTANCE;
    }
}
