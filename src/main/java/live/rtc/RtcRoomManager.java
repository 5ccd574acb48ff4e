/*
 * Keeps one RtcSlot per room id for a multi-channel engine, tracks which room is active, and
 * decides which view shows each room's remote video and which room may be heard. View ownership is
 * held in two identity maps inside canvasBindings plus each slot's textureView; claimCanvas
 * updates all three, and findCanvasView trusts a view only while they agree. The usual path is
 * rebindCanvas, which claims the view and force-binds video, then revealFirstFrame, which marks
 * the first frame and, for the active room, restores audio. muteBackgroundRooms silences every
 * other room. Engine calls sit in catch blocks that drop any Throwable, so slot bookkeeping
 * proceeds even when a call fails.
 */
package live.rtc;

import app.live.DebugLog;
import A0.RawLog;

import android.os.Handler;
import android.util.Log;
import android.view.TextureView;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngineEx;
import io.agora.rtc2.video.VideoCanvas;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.bootstrap.AppState;
import app.bootstrap.FrameRevealPolicy;
import app.bundle.DispatchHolder;
import kotlin.jvm.internal.Intrinsics;
import sdk.runtime.SettleHandler;

public final class RtcRoomManager {

    /**
     * Slots are kept in insertion order, and touchRoom moves a room to the end, so iteration and
     * leaveAllRooms run from least to most recently touched. A slot no longer stored here is
     * treated as stale by findCanvasView.
     */
    public final LinkedHashMap<String, RtcSlot> rooms;
    /**
     * Only this room may get its audio restored; null means no room is active, and
     * muteBackgroundRooms then treats every slot as background.
     */
    public String activeRoomId;
    /**
     * bindVideo, hardBindVideo, restoreAudioAfterVideo and rebindCanvas do nothing while this is
     * null; nudgeVideo stores the engine it is given here.
     */
    public RtcEngineEx engine;
    public boolean dualStreamEnabled;
    public FirstAudioCallback audienceListener;
    /**
     * revealFirstFrame invokes this with the room id and uid, once per first-frame report.
     */
    public FirstAudioCallback frameListener;
    public final DebugLog traceSink;
    /**
     * The same sink as traceSink, under the name the per-slot engine callbacks use.
     */
    public final RawLog eventLog;
    public final SettleHandler debugLog;
    public final Handler handler;
    /**
     * Holds the last room id each view was claimed for. Entries are only added or overwritten in
     * this class, so a view handed to another room counts as recycled even after its old room
     * left.
     */
    public final IdentityHashMap canvasRoomIds;
    /**
     * primary maps slot to view and secondary maps view to slot; as identity maps, they match only
     * the very same objects.
     */
    public final DispatchHolder canvasBindings;

    public RtcRoomManager(Handler handler, SettleHandler debugLog, DebugLog traceSink) {
        this.handler = handler;
        this.debugLog = debugLog;
        this.traceSink = traceSink;
        this.eventLog = traceSink;
        LinkedHashMap<String, RtcSlot> linkedHashMap = new LinkedHashMap<>();
        this.rooms = linkedHashMap;
        DispatchHolder dispatchHolder = new DispatchHolder(7);
        this.canvasBindings = dispatchHolder;
        IdentityHashMap identityHashMap = new IdentityHashMap();
        this.canvasRoomIds = identityHashMap;
        // Dual stream starts on; with it off, muteAudioIfNotReady always hard-mutes and
        // restoreAudioAfterVideo returns at once.
        this.dualStreamEnabled = true;
    }

    // A slot without a known host uid accepts any uid.
    public static final boolean isRelevant(RtcRoomManager manager, RtcSlot room, int uid) {
        return room.hostUid == 0 || uid == room.hostUid;
    }

    /**
     * Binds the slot's current view to uid without clearing it first. It is skipped when there is
     * no engine or findCanvasView gives null, and the trace and record are written only if
     * setupRemoteVideoEx returns without throwing.
     */
    public final void bindVideo(RtcSlot room, int uid) {
        RtcEngineEx rtcEngineEx = this.engine;
        if (rtcEngineEx != null) {
            TextureView textureView = findCanvasView(room);
            String roomId = room.roomId;
            if (textureView != null) {
                try {
                    int uidMatch = 1;
                    rtcEngineEx.setupRemoteVideoEx(new VideoCanvas(textureView, 1, uid), room.connection);
                    DebugLog trace = this.traceSink;
                    StringBuilder builder = new StringBuilder("RTC_CANVAS_BIND path=ex room=").append(roomId).append(" active=");
                    String activeRoom = this.activeRoomId;
                    if (activeRoom == null) {
                        activeRoom = "";
                    }
                    StringBuilder matchBuilder = builder.append(activeRoom).append(" uidMatch=");
                    // uidMatch is also 0 when hostUid is 0, even though isRelevant would accept
                    // that uid.
                    if (uid != room.hostUid) {
                        uidMatch = 0;
                    }
                    trace.invoke(matchBuilder.append(uidMatch).append(" view=").append(System.identityHashCode(textureView)).append(" hard=0").toString());
                    this.debugLog.record("ex.bindVideo", "uid=" + uid + " room=" + roomId);
                } catch (Throwable e) {
                }
            }
        }
    }

    // Binds the canvas to this slot, releasing any other slot that held it; returns whether the slot's canvas changed.
    public final boolean claimCanvas(RtcEngineEx engine, RtcSlot room, TextureView canvas) {
        TextureView previousCanvas;
        RtcSlot previousSlot;
        String roomId = room.roomId;
        IdentityHashMap identityHashMap = this.canvasRoomIds;
        String ownerRoomId = (String) identityHashMap.get(canvas);
        // recycled is true when the view was last claimed for a different room, for example a view
        // last used by room A now claimed by room B. A fresh view, or one re-claimed by the same
        // room, gives false.
        boolean recycled = ownerRoomId != null && !ownerRoomId.equals(roomId);
        DispatchHolder dispatchHolder = this.canvasBindings;
        IdentityHashMap<TextureView, RtcSlot> slotsByCanvas = (IdentityHashMap<TextureView, RtcSlot>) dispatchHolder.secondary;
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        IdentityHashMap<RtcSlot, TextureView> canvasesBySlot = (IdentityHashMap<RtcSlot, TextureView>) dispatchHolder.primary;
        TextureView boundCanvas = canvasesBySlot.get(room);
        // Both maps already pair this slot with this view, so nothing moves, changed ends up 0 and
        // no generation is bumped.
        if (boundCanvas == canvas && slotsByCanvas.get(canvas) == room) {
            previousCanvas = boundCanvas;
            previousSlot = null;
        } else {
            // The reverse entry of the slot's old view is dropped only while that view still
            // points back at this slot.
            if (boundCanvas != null && slotsByCanvas.get(boundCanvas) == room) {
                slotsByCanvas.remove(boundCanvas);
            }
            // put returns the slot that held this view before; that slot loses its forward entry
            // so it no longer maps to a view it doesn't own.
            RtcSlot displacedSlot = slotsByCanvas.put(canvas, room);
            if (displacedSlot != null && displacedSlot != room) {
                canvasesBySlot.remove(displacedSlot);
            }
            canvasesBySlot.put(room, canvas);
            previousCanvas = boundCanvas;
            previousSlot = displacedSlot;
        }
        // Example: slot B had no view and claims view C held by slot A; previousCanvas is null, so
        // changed is 1 and previousSlot is A.
        int changed = previousCanvas == canvas ? 0 : 1;
        if (previousSlot != null) {
            RtcSlot releasedSlot = previousSlot != room ? previousSlot : null;
            if (releasedSlot != null) {
                // The displaced slot gets a generation bump and reset frame flags, and its uid is
                // unbound from the engine when known.
                releasedSlot.generation++;
                releasedSlot.firstFrameReported = false;
                releasedSlot.pendingFirstFrame = false;
                releasedSlot.textureView = null;
                int releasedUid = releasedSlot.joinedUid;
                if (releasedUid != 0) {
                    try {
                        engine.setupRemoteVideoEx(new VideoCanvas(null, 1, releasedUid), releasedSlot.connection);
                    } catch (Throwable e) {
                    }
                }
                this.traceSink.invoke("RTC_CANVAS_RELEASE room=" + releasedSlot.roomId + " canvas=" + System.identityHashCode(canvas) + " reason=reassigned_to_" + roomId);
            }
        }
        // A new view voids this slot's earlier first frame; pendingFirstFrame carries the recycled
        // flag that revealFirstFrame passes to the reveal policy.
        if (changed != 0) {
            room.generation++;
            room.firstFrameReported = false;
            room.pendingFirstFrame = recycled;
        }
        room.textureView = canvas;
        // The view is recorded after the recycled check, so the next claim compares against this
        // room.
        identityHashMap.put(canvas, roomId);
        if (changed != 0 || previousSlot != null) {
            this.traceSink.invoke("RTC_CANVAS_CLAIM room=" + roomId + " canvas=" + System.identityHashCode(canvas) + " changed=" + changed);
        }
        return changed != 0;
    }

    /**
     * Subscribes audio, unmutes the uid at volume 100 when the uid is known, and unmutes all
     * remote audio on the connection. It acts only for the active room, with dual stream on, a
     * first frame reported, a consistent canvas and videoEnabled still false. Because
     * updateSubscription sets videoEnabled to true, a second call returns early.
     */
    public final void restoreAudioAfterVideo(RtcSlot room) {
        String activeRoom = this.activeRoomId;
        String roomId = room.roomId;
        RtcConnection rtcConnection = room.connection;
        if (!Intrinsics.areEqual(activeRoom, roomId) || !this.dualStreamEnabled || !room.firstFrameReported || findCanvasView(room) == null || room.videoEnabled) {
            return;
        }
        RtcEngineEx rtcEngineEx = this.engine;
        if (rtcEngineEx != null) {
            updateSubscription(rtcEngineEx, room, true, "audio_after_video");
            int joinedUid = room.joinedUid;
            if (joinedUid != 0) {
                try {
                    rtcEngineEx.muteRemoteAudioStreamEx(joinedUid, false, rtcConnection);
                } catch (Throwable e) {
                }
                setUserVolume(rtcEngineEx, room, 100, "audio_after_video");
            }
            try {
                rtcEngineEx.muteAllRemoteAudioStreamsEx(false, rtcConnection);
            } catch (Throwable e) {
            }
            this.traceSink.invoke("RTC_AUDIO_AFTER_VIDEO room=" + roomId + " uid=" + room.joinedUid);
            this.traceSink.invoke("RTC_AUDIO_READY room=" + roomId + " uid=" + room.joinedUid + " via=audio_after_video");
        }
    }

    /**
     * Hard-mutes unless dual stream is on, this slot is the active room and its videoEnabled flag,
     * which tracks audio subscription, is set; a background room is therefore always muted here.
     */
    public final void muteAudioIfNotReady(RtcEngineEx engine, RtcSlot room, String reason) {
        String activeRoom = this.activeRoomId;
        String roomId = room.roomId;
        boolean videoEnabled = room.videoEnabled;
        boolean dualStream = this.dualStreamEnabled;
        Intrinsics.checkNotNullParameter(roomId, "slotRoomId");
        if (!dualStream || !Intrinsics.areEqual(activeRoom, roomId) || !videoEnabled) {
            hardMuteAudio(engine, room, reason);
        }
    }

    /**
     * When the uid is known, mutes that user's stream and sets its playback volume to 0. The
     * mute-all call on the connection runs even with uid 0, and both logs are written whatever the
     * engine did.
     */
    public final void hardMuteAudio(RtcEngineEx engine, RtcSlot room, String reason) {
        int joinedUid = room.joinedUid;
        String roomId = room.roomId;
        RtcConnection rtcConnection = room.connection;
        if (joinedUid != 0) {
            try {
                engine.muteRemoteAudioStreamEx(joinedUid, true, rtcConnection);
            } catch (Throwable e) {
            }
            setUserVolume(engine, room, 0, reason);
        }
        try {
            engine.muteAllRemoteAudioStreamsEx(true, rtcConnection);
        } catch (Throwable e) {
        }
        this.debugLog.record("ex.audioHardMute", "room=" + roomId + " uid=" + room.joinedUid + " phase=" + reason);
        this.traceSink.invoke("RTC_EX_AUDIO_HARD_MUTE room=" + roomId + " uid=" + room.joinedUid + " phase=" + reason);
    }

    /**
     * Works like bindVideo but first clears the uid's canvas with a null view, so the engine sets
     * rendering up anew even for the same view. A throwing clear does not stop the bind.
     */
    public final void hardBindVideo(RtcSlot room, int uid) {
        RtcEngineEx rtcEngineEx = this.engine;
        if (rtcEngineEx != null) {
            TextureView textureView = findCanvasView(room);
            String roomId = room.roomId;
            RtcConnection rtcConnection = room.connection;
            if (textureView != null) {
                try {
                    rtcEngineEx.setupRemoteVideoEx(new VideoCanvas(null, 1, uid), rtcConnection);
                } catch (Throwable e) {
                }
                try {
                    int uidMatch = 1;
                    rtcEngineEx.setupRemoteVideoEx(new VideoCanvas(textureView, 1, uid), rtcConnection);
                    DebugLog trace = this.traceSink;
                    StringBuilder builder = new StringBuilder("RTC_CANVAS_BIND path=ex room=").append(roomId).append(" active=");
                    String activeRoom = this.activeRoomId;
                    if (activeRoom == null) {
                        activeRoom = "";
                    }
                    StringBuilder matchBuilder = builder.append(activeRoom).append(" uidMatch=");
                    if (uid != room.hostUid) {
                        uidMatch = 0;
                    }
                    trace.invoke(matchBuilder.append(uidMatch).append(" view=").append(System.identityHashCode(textureView)).append(" hard=1").toString());
                    this.debugLog.record("ex.hardBindVideo", "uid=" + uid + " room=" + roomId);
                } catch (Throwable e) {
                }
            }
        }
    }

    public final boolean isVideoReady(String roomId) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        RtcSlot rtcSlot = (RtcSlot) this.rooms.get(roomId);
        // The result is true only when the slot is joined, has reported a first frame, has had its
        // subscription set, still owns a consistent canvas and has a remote uid; an unknown room
        // gives false.
        return rtcSlot != null && rtcSlot.joinState == SlotState.JOINED && rtcSlot.firstFrameReported && rtcSlot.audioEnabled && findCanvasView(rtcSlot) != null && rtcSlot.joinedUid != 0;
    }

    public final boolean isJoined(String roomId) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        RtcSlot rtcSlot = (RtcSlot) this.rooms.get(roomId);
        return (rtcSlot != null ? rtcSlot.joinState : null) == SlotState.JOINED;
    }

    public final void leaveAllRooms(RtcEngineEx engine) {
        Set keys = this.rooms.keySet();
        Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
        // Iterate over a copy because leaveRoom removes entries from the map.
        Iterator it = ((List) kotlin.collections.CollectionsKt.toList(keys)).iterator();
        while (it.hasNext()) {
            String roomId = (String) it.next();
            Intrinsics.checkNotNull(roomId);
            leaveRoom(engine, roomId, "leave_all");
        }
        this.activeRoomId = null;
    }

    /**
     * Removing the slot from rooms first makes findCanvasView return null for it at once. The
     * removed object is then marked LEAVING, loses its bindings and gets a generation bump, so
     * anything keyed to its old generation can tell it changed. An unknown room id does nothing.
     */
    public final void leaveRoom(RtcEngineEx engine, String roomId, String reason) {
        RtcSlot rtcSlot = (RtcSlot) this.rooms.remove(roomId);
        if (rtcSlot != null) {
            RtcConnection rtcConnection = rtcSlot.connection;
            SlotState state = SlotState.LEAVING;
            Intrinsics.checkNotNullParameter(state, "<set-?>");
            rtcSlot.joinState = state;
            DispatchHolder dispatchHolder = this.canvasBindings;
            IdentityHashMap<TextureView, RtcSlot> slotsByCanvas = (IdentityHashMap<TextureView, RtcSlot>) dispatchHolder.secondary;
            TextureView removedCanvas = ((IdentityHashMap<RtcSlot, TextureView>) dispatchHolder.primary).remove(rtcSlot);
            if (removedCanvas != null && slotsByCanvas.get(removedCanvas) == rtcSlot) {
                slotsByCanvas.remove(removedCanvas);
            }
            rtcSlot.generation++;
            rtcSlot.firstFrameReported = false;
            rtcSlot.pendingFirstFrame = false;
            rtcSlot.textureView = null;
            if (Intrinsics.areEqual(this.activeRoomId, roomId)) {
                this.activeRoomId = null;
            }
            this.debugLog.record("ex.leave", "room=" + roomId + " reason=" + reason);
            try {
                int joinedUid = rtcSlot.joinedUid;
                if (joinedUid != 0) {
                    // The canvas is cleared before leaving the channel; both calls share one try,
                    // so a throwing clear also skips leaveChannelEx.
                    engine.setupRemoteVideoEx(new VideoCanvas(null, 1, joinedUid), rtcConnection);
                }
                engine.leaveChannelEx(rtcConnection);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Marks the room's first frame and binds its video. Returns false for an unknown, unjoined or
     * canvas-less room, when the reveal policy blocks a recycled view, or when no uid can be
     * found.
     */
    public final boolean revealFirstFrame(int uid, String roomId, String via) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        RtcSlot slot = (RtcSlot) this.rooms.get(roomId);
        if (slot == null || slot.joinState != SlotState.JOINED || findCanvasView(slot) == null) {
            return false;
        }
        if (!FrameRevealPolicy.allowReveal(FirstFrameSource.SYNTHESIZED, slot.pendingFirstFrame)) {
            this.traceSink.invoke("RTC_FRAME_REVEAL_BLOCK room=" + roomId + " via=" + via + " reason=recycled_canvas");
            return false;
        }
        // A uid of 0 falls back to joinedUid, then hostUid; for example, uid 0 with joinedUid 0
        // and hostUid 42 reveals 42 and stores it as joinedUid.
        int revealUid = uid;
        if (revealUid == 0) {
            revealUid = slot.joinedUid;
            if (revealUid == 0) {
                revealUid = slot.hostUid;
                if (revealUid == 0) {
                    return false;
                }
            }
        }
        slot.joinedUid = revealUid;
        boolean alreadyReported = slot.firstFrameReported;
        // The flag is set before restoreAudioAfterVideo runs, because that method returns early
        // unless a first frame is reported.
        slot.firstFrameReported = true;
        bindVideo(slot, revealUid);
        if (Intrinsics.areEqual(this.activeRoomId, roomId)) {
            restoreAudioAfterVideo(slot);
        }
        // The trace and frameListener fire only on the first report; later reveals still rebind
        // and may restore audio.
        if (!alreadyReported) {
            this.traceSink.invoke("RTC_DUAL_FIRST_FRAME room=" + roomId + " uid=" + revealUid + " via=" + via);
            FirstAudioCallback firstAudioCallback = this.frameListener;
            if (firstAudioCallback != null) {
                firstAudioCallback.invoke(roomId, revealUid);
            }
        }
        return true;
    }

    /**
     * Hard-mutes every slot other than the active one, or every slot when none is active, and
     * resubscribes it with audio off; the map is not modified during the loop.
     */
    public final void muteBackgroundRooms(RtcEngineEx engine) {
        String activeRoom = this.activeRoomId;
        Iterator it = this.rooms.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry next = (Map.Entry) it.next();
            String roomId = (String) next.getKey();
            RtcSlot rtcSlot = (RtcSlot) next.getValue();
            if (activeRoom == null || !Intrinsics.areEqual(roomId, activeRoom)) {
                hardMuteAudio(engine, rtcSlot, "mute_warm");
                updateSubscription(engine, rtcSlot, false, "mute_warm");
            }
        }
    }

    /**
     * Pushes video for a joined room again: stores engine in this.engine, subscribes once if the
     * slot has never been subscribed, unmutes the remote video and hard-binds. Returns false for
     * an unknown or unjoined room, or when neither joinedUid nor hostUid is set.
     */
    public final boolean nudgeVideo(RtcEngineEx engine, String roomId) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        RtcSlot rtcSlot = (RtcSlot) this.rooms.get(roomId);
        if (rtcSlot == null || rtcSlot.joinState != SlotState.JOINED) {
            return false;
        }
        this.engine = engine;
        if (!rtcSlot.audioEnabled) {
            updateSubscription(engine, rtcSlot, rtcSlot.videoEnabled, "nudge_video");
        }
        // hostUid stands in for an unknown joinedUid and is then stored as joinedUid.
        int targetUid = rtcSlot.joinedUid;
        if (targetUid == 0) {
            targetUid = rtcSlot.hostUid;
            if (targetUid == 0) {
                targetUid = 0;
            }
        }
        if (targetUid == 0) {
            return false;
        }
        rtcSlot.joinedUid = targetUid;
        try {
            engine.muteRemoteVideoStreamEx(targetUid, false, rtcSlot.connection);
        } catch (Throwable e) {
        }
        hardBindVideo(rtcSlot, targetUid);
        StringBuilder builder = new StringBuilder("RTC_NUDGE_VIDEO room=").append(roomId).append(" uid=").append(targetUid).append(" frame=");
        builder.append(rtcSlot.firstFrameReported ? 1 : 0);
        this.traceSink.invoke(builder.toString());
        return true;
    }

    // Returns the slot's canvas only while the slot is current and both binding maps agree on it.
    public final TextureView findCanvasView(RtcSlot room) {
        TextureView textureView;
        // A slot removed by leaveRoom, or replaced by another slot under the same id, never gets a
        // view here.
        if (this.rooms.get(room.roomId) != room) {
            return null;
        }
        DispatchHolder dispatchHolder = this.canvasBindings;
        IdentityHashMap<RtcSlot, TextureView> canvasesBySlot = (IdentityHashMap<RtcSlot, TextureView>) dispatchHolder.primary;
        TextureView boundCanvas = canvasesBySlot.get(room);
        IdentityHashMap<TextureView, RtcSlot> slotsByCanvas = (IdentityHashMap<TextureView, RtcSlot>) dispatchHolder.secondary;
        if (boundCanvas == null || slotsByCanvas.get(boundCanvas) != room) {
            textureView = null;
        } else {
            textureView = boundCanvas;
        }
        if (textureView == null || room.textureView != textureView) {
            return null;
        }
        return textureView;
    }

    /**
     * Claims the view for the room and force-binds video. Returns false for an unknown room or a
     * missing engine. It also returns false when joinedUid is 0, in which case the view has
     * already been claimed.
     */
    public final boolean rebindCanvas(String roomId, TextureView textureView, boolean force) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Intrinsics.checkNotNullParameter(textureView, "texture");
        RtcSlot rtcSlot = (RtcSlot) this.rooms.get(roomId);
        if (rtcSlot != null) {
            RtcEngineEx engine = this.engine;
            if (engine != null) {
                touchRoom(roomId);
                // sameCanvas is checked before claimCanvas, which makes the view the slot's own
                // either way.
                boolean sameCanvas = findCanvasView(rtcSlot) == textureView;
                boolean canvasChanged = claimCanvas(engine, rtcSlot, textureView);
                int uid = rtcSlot.joinedUid;
                if (uid != 0) {
                    // An unforced rebind of a view that already shows this room's first frame is
                    // skipped, though the claim above still happened.
                    if (!force && sameCanvas && rtcSlot.firstFrameReported) {
                        this.traceSink.invoke("RTC_REBIND skip_same_canvas room=" + roomId);
                        return true;
                    }
                    int rebindUid = uid;
                    try {
                        RtcEngineEx eng = this.engine;
                        if (eng != null) {
                            eng.muteRemoteVideoStreamEx(rebindUid, false, rtcSlot.connection);
                        }
                    } catch (Throwable e) {
                    }
                    hardBindVideo(rtcSlot, rtcSlot.joinedUid);
                    if (canvasChanged) {
                        int retryUid = rtcSlot.joinedUid;
                        // The delayed task receives the generation as bumped by this claim,
                        // together with the uid and view, and runs on the handler 48 ms later.
                        int retryGen = rtcSlot.generation;
                        TextureView retryTexture = findCanvasView(rtcSlot);
                        if (retryTexture != null) {
                            handler.postDelayed(new FirstVideoRebindTask(this, rtcSlot, retryGen, retryTexture, retryUid), 48L);
                        }
                    }
                    if (force) {
                        this.traceSink.invoke("RTC_REBIND force room=" + roomId + " uid=" + rtcSlot.joinedUid + " same=" + (sameCanvas ? 1 : 0));
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public final int getRemoteUid(String roomId) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        RtcSlot rtcSlot = (RtcSlot) this.rooms.get(roomId);
        return rtcSlot != null ? rtcSlot.joinedUid : 0;
    }

    /**
     * The flag passed as videoEnabled controls autoSubscribeAudio, while video is always
     * auto-subscribed. The slot then records audioEnabled as true and videoEnabled as the flag,
     * even when the engine call threw, which is logged as code -1.
     */
    public final void updateSubscription(RtcEngineEx engine, RtcSlot room, boolean videoEnabled, String reason) {
        int resultCode;
        ChannelMediaOptions channelMediaOptions = new ChannelMediaOptions();
        channelMediaOptions.autoSubscribeVideo = Boolean.TRUE;
        channelMediaOptions.autoSubscribeAudio = videoEnabled;
        try {
            resultCode = engine.updateChannelMediaOptionsEx(channelMediaOptions, room.connection);
        } catch (Throwable e) {
            String message = "updateChannelMediaOptionsEx failed phase=".concat(reason);
            Intrinsics.checkNotNullParameter(message, "msg");
            if (AppState.initialized) {
                Log.e("LiveSDK.RTC", message, e);
            } else {
                Log.e("LiveSDK.RTC", message);
            }
            resultCode = -1;
        }
        room.audioEnabled = true;
        room.videoEnabled = videoEnabled;
        this.debugLog.record("ex.sub", "room=" + room.roomId + " v=true a=" + videoEnabled + " phase=" + reason + " code=" + resultCode);
    }

    /**
     * Does nothing when the slot has no remote uid; otherwise sets that uid's playback volume and
     * logs the result, or -1 if the call threw.
     */
    public final void setUserVolume(RtcEngineEx engine, RtcSlot room, int volume, String phase) {
        int resultCode;
        int joinedUid = room.joinedUid;
        String roomId = room.roomId;
        if (joinedUid != 0) {
            try {
                resultCode = engine.adjustUserPlaybackSignalVolumeEx(joinedUid, volume, room.connection);
            } catch (Throwable e) {
                resultCode = -1;
            }
            this.debugLog.record("ex.userVolume", "room=" + roomId + " uid=" + room.joinedUid + " volume=" + volume + " phase=" + phase + " code=" + resultCode);
            this.traceSink.invoke("RTC_EX_USER_VOLUME room=" + roomId + " uid=" + room.joinedUid + " volume=" + volume + " phase=" + phase + " code=" + resultCode);
        }
    }

    /**
     * Copies the slot into a SlotSnapshot, taking the view from findCanvasView so an inconsistent
     * binding shows as null; an unknown room gives null.
     */
    public final SlotSnapshot snapshotRoom(String roomId) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        RtcSlot rtcSlot = (RtcSlot) this.rooms.get(roomId);
        if (rtcSlot == null) {
            return null;
        }
        return new SlotSnapshot(rtcSlot.roomId, rtcSlot.channel, rtcSlot.hostUid, rtcSlot.joinedUid, findCanvasView(rtcSlot), rtcSlot.connection, rtcSlot.firstFrameReported, rtcSlot.joinState == SlotState.JOINED, rtcSlot.localUid);
    }

    // Moves the room to the end of the insertion order.
    public final void touchRoom(String roomId) {
        LinkedHashMap linkedHashMap = this.rooms;
        // Removing and re-adding is needed because putting an existing key into a LinkedHashMap
        // keeps its old position.
        RtcSlot value = (RtcSlot) linkedHashMap.remove(roomId);
        if (value == null) {
            return;
        }
        linkedHashMap.put(roomId, value);
    }

    /**
     * Returns room ids in map order, leaving out activeRoomId; with no active room, every id is
     * returned.
     */
    public final ArrayList roomIdsExceptActive() {
        Iterable keys = this.rooms.keySet();
        Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
        ArrayList result = new ArrayList();
        for (Object key : keys) {
            if (!Intrinsics.areEqual((String) key, this.activeRoomId)) {
                result.add(key);
            }
        }
        return result;
    }

    // region members named by callers

    /**
     * A slot's first frame was marked: the active room's audio may now be restored.
     */
    public final void notifyFirstFrame(RtcSlot room) {
        if (Intrinsics.areEqual(this.activeRoomId, room.roomId)) {
            restoreAudioAfterVideo(room);
        }
    }

    /**
     * nudgeVideo for a slot that must still be the one registered for its room; reason only labels
     * the trace.
     */
    public final boolean nudgeVideo(RtcEngineEx engine, RtcSlot room, String reason) {
        // A slot that is no longer registered for its room is refused before any trace is written.
        if (this.rooms.get(room.roomId) != room) {
            return false;
        }
        this.traceSink.invoke("RTC_NUDGE_VIDEO_REQUEST room=" + room.roomId + " reason=" + reason);
        return nudgeVideo(engine, room.roomId);
    }

    public final boolean contains(String roomId) {
        return this.rooms.containsKey(roomId);
    }

    public final int getUidForRoom(String roomId) {
        return getRemoteUid(roomId);
    }

    public final ArrayList warmRoomIds() {
        return roomIdsExceptActive();
    }

    /**
     * Claims texture for the room's slot and binds video into it, as rebindCanvas does; true when
     * the room now shows on that view.
     */
    public final boolean isRoomViewing(String roomId, TextureView texture, boolean force) {
        return rebindCanvas(roomId, texture, force);
    }

    /**
     * A warm room is joined and has shown video on its canvas (isVideoReady).
     */
    public final boolean isRoomWarm(String roomId) {
        return isVideoReady(roomId);
    }

    /**
     * Rooms kept besides the active one.
     */
    public final int getWarmRoomCount() {
        // The active room's slot, if present, is left out of the count.
        return roomIdsExceptActive().size();
    }

    public final int count() {
        return getWarmRoomCount();
    }

    // endregion
}
