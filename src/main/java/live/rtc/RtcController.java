/*
 * Plays a live room's remote audio and video as a non-publishing member of an RtcEngine channel,
 * either on the engine's default connection or on an Ex connection managed by RtcRoomManager, and
 * draws the remote user into a TextureView. Joins go through postJoin, which increments
 * generation, and then executeJoin, which drops any join whose generation is no longer current;
 * captureSession snapshots the same counters under lock so that posted callbacks can be checked
 * against them. A first frame reaches activateRemote, which binds the canvas through bindRemote,
 * setupRemoteVideo and bindRemoteView, while handleStreamLost, leaveRoom and resetRemoteState undo
 * that binding. Most view and engine work is routed to the main thread through runOnMain or
 * mainHandler. applyRemoteGate and refreshOverlays turn the background, feedPaused, h5Gated and
 * access gates into remote mutes and into masks over the video.
 */
package live.rtc;

import app.bootstrap.AppState;
import app.bootstrap.ResultSupport;
import app.live.DebugLog;
import app.live.container.LiveEventEmitter;
import app.live.container.LiveEventHandler;
import app.live.task.LiveTaskRunner;
import app.util.dispatch.DispatchTask;
import app.chat.ActionRunnable;
import app.chat.RoomActionTask;
import app.player.LivePlayerController;
import live.state.FlagState;
import live.state.SynchronousResult;
import live.timeout.TimeoutTask;
import sdk.runtime.ProtocolMessageHandler;
import sdk.runtime.SettleHandler;
import live.feed.RoomEventHandler;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.w0_2;

import com.pichillilorenzo.flutter_inappwebview_android.webview.a_2;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtc2.RtcEngineEx;
import io.agora.rtc2.video.VideoCanvas;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class RtcController {

    // region fields

    public final Context context;
    /**
     * Handler on the main looper; joins, retries, bind checks and timeouts are posted here, and
     * the cancel methods remove them from it again.
     */
    public final Handler mainHandler;
    /**
     * Join generation: nextGeneration increments it on every postJoin and reset, and
     * flushPendingJoin and executeJoin drop a PendingAudienceJoin whose generation no longer
     * equals it.
     */
    public final AtomicInteger generation;
    /**
     * Read only by ensureEngine: while this is true, a missing engine is created again from the
     * stored appId.
     */
    public boolean enabled;
    /**
     * Keeps one RtcSlot per warm Ex room; its activeRoomId names the feed room whose audio
     * applyRemoteGate may restore.
     */
    public final RtcRoomManager roomManager;
    /**
     * Mask state read by isViewStateReady: the video counts as masked only while its roomId equals
     * the current roomId and one of its two mask flags is set.
     */
    public final FlagState viewState;
    /**
     * ImageViews that refreshOverlays adds directly above the video textures while the room is
     * masked below API level 31; clearOverlays detaches them from their parents and empties the
     * list.
     */
    public final ArrayList overlays;
    /**
     * Guards generation together with joinGen and activeJoinGen, so captureSession, nextGeneration
     * and executeJoin see the three as one consistent set.
     */
    public final Object lock;
    /**
     * Host uid for the current room; 0 when unknown. renewTokenLegacy rejoins when both it and
     * remoteUid are nonzero and differ, and handleStreamLost reports it when no remote uid is
     * bound.
     */
    public volatile int hostUid;

    public volatile String roomId;
    public volatile String channelName;
    public RtcEngine engine;
    public RtcConnection connection;
    public int feedUid;
    /**
     * The TextureView currently bound, or being bound, for remoteUid; in this class it is written
     * only through setRemoteTexture, which also undims the view being replaced.
     */
    public TextureView remoteTexture;
    /**
     * Texture and room the current overlays were built for; refreshOverlays reuses the overlays
     * only while both still match.
     */
    public TextureView overlaidTexture;
    public String overlayRoomId;
    public ViewGroup rootContainer;
    public FrameLayout containerLayout;
    /**
     * When set, setupRemoteVideo binds into this view instead of creating a fresh TextureView
     * inside containerLayout; reset clears it.
     */
    public TextureView primaryTexture;
    public boolean canvasBound;
    /**
     * True after a stream loss or a reset. While it is set, isSurfaceReady and isAttachedTo report
     * false and bindRemote forces a rebind into primaryTexture; a bound canvas clears it.
     */
    public boolean needsRebind;
    /**
     * The single pre-draw listener that bindLayoutListeners registers on the anchor;
     * removePreDrawListener detaches it before a new one is added.
     */
    public PreDrawRunner preDrawListener;
    /**
     * Check posted after a default-connection bind whose surface binding is not yet confirmed; at
     * most one is pending at a time, and cancelPendingBind removes it.
     */
    public w0_2 pendingBindTask;
    /**
     * Holds the SurfaceBinding recorded by the last default-connection bind; isSurfaceReady
     * compares it with the current generation, room, uid, view and SurfaceTexture.
     */
    public final SynchronousResult surfaceCache;
    /**
     * Once a loss has been reported, this makes handleStreamLost ignore further calls;
     * activateRemote clears it when a stream becomes active again.
     */
    public boolean hostLost;

    /**
     * Both markers are -1 when no join is in flight. executeJoin sets activeJoinGen to the
     * generation it hands to the engine, and on failure resets it to -1 only if it still belongs
     * to that same join.
     */
    public volatile int joinGen;
    public volatile int activeJoinGen;
    /**
     * Uid of the remote user bound to the canvas; 0 means none, and setDefaultAudioSub,
     * resetRemoteState and getCurrentUid then skip their per-user work.
     */
    public int remoteUid;
    public boolean streamActive;
    public boolean remoteSubscribed;
    public boolean joinAccepted;
    /**
     * Timeout posted on mainHandler; activation, stream loss, leave and reset each cancel it
     * through cancelPendingTimeout.
     */
    public TimeoutTask pendingTimeout;
    /**
     * A join held back for later; flushPendingJoin clears it and runs it only if its generation is
     * still current.
     */
    public PendingAudienceJoin pendingJoin;
    public final RtcEventHandler2 engineEventHandler;
    /**
     * Lets onFirstFrame fire onHostStreamActive only for the first frame after each loss or leave,
     * both of which reset it to false.
     */
    public boolean firstFrameSeen;
    /**
     * Set by silenceDefaultKeepEx. While it is true, applyRemoteGate no longer switches audio on
     * the default connection, whose auto-subscribe was turned off there; leaveRoom clears it.
     */
    public boolean defaultSilenced;
    /**
     * Default-connection user whose video silenceDefaultKeepEx detached; a call with uid 0 keeps
     * the earlier value.
     */
    public int defaultUid;
    /**
     * True while a channel session is active. applyRemoteGate only calls the engine while it is
     * true, and joinOrUpgrade only renews a token instead of rejoining while it is true.
     */
    public volatile boolean sessionActive;
    /**
     * Latest debounced runnable from scheduleRetry; before it is replaced, the previous one is
     * removed from mainHandler.
     */
    public PromoteProbeRunnable delayedTask;
    public int scheduleGen;
    /**
     * Remote gates read by applyRemoteGate and renewEngineToken: inBackground and h5Gated mute
     * both audio and video, while feedPaused and a matching accessRoomId or appAccessRoomId mute
     * audio only.
     */
    public boolean inBackground;
    public boolean feedPaused;
    public String accessRoomId;
    public String appAccessRoomId;
    public boolean h5Gated;
    public LivePlayerController playerManager;
    /**
     * Told (reason, uid) by handleStreamLost, once per lost stream.
     */
    public LiveEventEmitter onStreamLost;
    public LiveEventEmitter onStreamStateChanged;
    /**
     * Told the uid on the first frame after each loss or leave.
     */
    public LiveEventHandler onHostStreamActive;
    /**
     * Told a message when executeJoin's joinChannel returns a failure code or throws, just before
     * leaveRoom runs.
     */
    public LiveEventHandler onJoinFailed;
    /**
     * Told the uid when onCanvasBound finds the surface ready.
     */
    public LiveEventHandler onPrimaryBound;
    /**
     * Receives the RTC_ trace lines passed to logRtc; while it is null those lines are dropped.
     */
    public ProtocolMessageHandler logSink;
    /**
     * The view remote video is drawn into; it follows remoteTexture (setRemoteTexture writes both).
     */
    public TextureView textureView;
    /**
     * Told (room, masked) after a video mask request for an explicit room was applied.
     */
    public RoomEventHandler engineHolder;
    /**
     * The Ex rooms kept warm for the feed; the same object as roomManager.
     */
    public final RtcRoomManager warmRooms;
    /**
     * A third name for the same RtcRoomManager as roomManager and warmRooms.
     */
    public final RtcRoomManager warmPool;
    /**
     * The app id the engine was last created with; null until createEngine ran.
     */
    public volatile String appId;

    // endregion

    public RtcController(Context context) {
        this.context = context;
        // Posted tasks run on the main looper, whatever thread constructs the controller.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.generation = new AtomicInteger(0);
        this.enabled = true;
        this.roomManager = new RtcRoomManager(mainHandler, new SettleHandler(1, this), new DebugLog(6, this));
        this.viewState = new FlagState();
        this.overlays = new ArrayList();
        this.lock = new Object();
        // -1 marks that no join is in flight; getConnecting and resetJoinGen rely on this value.
        this.joinGen = -1;
        this.activeJoinGen = -1;
        this.surfaceCache = new SynchronousResult();
        // The engine callback object is created once here and handed to every engine that
        // createEngine builds, so a recreated engine reports to the same controller.
        this.engineEventHandler = new RtcEventHandler2(this);
        // warmRooms and warmPool alias roomManager, so a change made through one name is seen
        // through the others.
        this.warmRooms = this.roomManager;
        this.warmPool = this.roomManager;
    }

    /**
     * Recomputes the remote gates, applies them to the default or Ex connection and to the warm Ex
     * rooms, then logs the result. Audio is muted by inBackground, feedPaused, h5Gated or a
     * matching access room; video only by inBackground or h5Gated. Example: feedPaused alone gives
     * audio=1 video=0, so remote video keeps playing without sound.
     */
    public static final void applyRemoteGate(RtcController controller, String reason) {
        String accessRoom = controller.accessRoomId;
        // 1 when accessRoomId is set and either no room is current or it is the current room.
        // Example: accessRoomId A with roomId B gives 0; with roomId null or A it gives 1. The
        // app-access value below follows the same rule.
        int accessAudio = (accessRoom == null || (controller.roomId != null && !Intrinsics.areEqual(controller.roomId, accessRoom))) ? 0 : 1;
        String appAccessRoom = controller.appAccessRoomId;
        int appAccessAudio = (appAccessRoom == null || (controller.roomId != null && !Intrinsics.areEqual(controller.roomId, appAccessRoom))) ? 0 : 1;
        boolean shouldMuteRemote = controller.inBackground || controller.feedPaused || controller.h5Gated || accessAudio != 0 || appAccessAudio != 0;
        boolean shouldMuteVideo = controller.inBackground || controller.h5Gated;
        // Written before the branches, so the restore path below, which checks dualStreamEnabled,
        // sees the value from this call.
        controller.roomManager.dualStreamEnabled = !shouldMuteRemote;
        RtcConnection connection = controller.connection;
        RtcEngineEx engineEx = controller.getEngineEx();
        RtcEngine engine = controller.engine;
        // Engine-wide mutes are sent only while a session is active; without an Ex connection or
        // an Ex engine they go to the default connection.
        if (engine != null && controller.sessionActive) {
            try {
                if (connection == null || engineEx == null) {
                    engine.muteAllRemoteAudioStreams(shouldMuteRemote);
                    engine.muteAllRemoteVideoStreams(shouldMuteVideo);
                } else {
                    engineEx.muteAllRemoteAudioStreamsEx(shouldMuteRemote, connection);
                    engineEx.muteAllRemoteVideoStreamsEx(shouldMuteVideo, connection);
                }
            } catch (Throwable th) {
                // A failing engine call is only logged; the per-room work below still runs.
                String msg = "applyRemoteGate failed reason=".concat(reason);
                Intrinsics.checkNotNullParameter(msg, "msg");
                if (AppState.initialized) {
                    Log.e("LiveSDK.RTC", msg, th);
                } else {
                    Log.e("LiveSDK.RTC", msg);
                }
            }
        }
        // Muting: with an Ex engine, every warm slot is hard-muted and unsubscribed even when no
        // session is active, and the slot count is traced.
        if (shouldMuteRemote) {
            if (engineEx != null) {
                RtcRoomManager roomManager = controller.roomManager;
                roomManager.getClass();
                roomManager.engine = engineEx;
                LinkedHashMap rooms = roomManager.rooms;
                for (Map.Entry entry : (Set<Map.Entry>) rooms.entrySet()) {
                    RtcSlot slot = (RtcSlot) entry.getValue();
                    roomManager.hardMuteAudio(engineEx, slot, "feed_hide_mute");
                    roomManager.updateSubscription(engineEx, slot, false, "feed_hide_mute");
                }
                roomManager.traceSink.invoke("RTC_FEED_AUDIO_MUTE_ALL count=" + rooms.size());
            }
            // The default connection is switched off as well when it carries the session, unless
            // silenceDefaultKeepEx already turned its subscription off.
            if (connection == null && controller.sessionActive && !controller.defaultSilenced) {
                controller.setDefaultAudioSub(false);
            }
        } else {
            // Set when the active feed room's audio was restored on its Ex connection.
            boolean restored = false;
            // Unmuting restores only the active feed room, and only once its slot is JOINED and
            // has reported its first frame; other slots are not touched on this path.
            if (engineEx != null) {
                RtcRoomManager roomManager2 = controller.roomManager;
                roomManager2.getClass();
                if (roomManager2.dualStreamEnabled) {
                    roomManager2.engine = engineEx;
                    String activeRoomId = roomManager2.activeRoomId;
                    if (activeRoomId != null) {
                        RtcSlot slot2 = (RtcSlot) roomManager2.rooms.get(activeRoomId);
                        if (slot2 != null) {
                            RtcConnection conn = slot2.connection;
                            if (slot2.joinState == SlotState.JOINED && slot2.firstFrameReported) {
                                RtcConnection connectionNullable = conn;
                                roomManager2.updateSubscription(engineEx, slot2, true, "feed_show_unmute");
                                int uid = slot2.joinedUid;
                                // A joined uid of 0 means no user is known, so the per-user unmute
                                // and the volume reset are skipped; errors from the per-connection
                                // unmutes are ignored.
                                if (uid != 0) {
                                    try {
                                        engineEx.muteRemoteAudioStreamEx(uid, false, connectionNullable);
                                    } catch (Throwable th2) {
                                    }
                                    roomManager2.setUserVolume(engineEx, slot2, 100, "feed_show_unmute");
                                }
                                try {
                                    engineEx.muteAllRemoteAudioStreamsEx(false, connectionNullable);
                                } catch (Throwable th3) {
                                }
                                roomManager2.traceSink.invoke(a_2.i("RTC_FEED_AUDIO_RESTORE room=", activeRoomId, " uid=").append(slot2.joinedUid).toString());
                                restored = true;
                            }
                        }
                    }
                }
            }
            // When no Ex room was restored and the default connection carries the session, that
            // connection's audio subscription is turned back on instead.
            if (!restored && connection == null && controller.sessionActive && !controller.defaultSilenced) {
                controller.setDefaultAudioSub(true);
            }
        }
        // Flags are logged as 0 or 1, e.g. audio=1 video=0 bg=0 feedPaused=1 for a paused feed in
        // the foreground.
        StringBuilder sb = new StringBuilder("RTC_REMOTE_GATE reason=");
        sb.append(reason);
        sb.append(" audio=");
        sb.append(shouldMuteRemote ? 1 : 0);
        sb.append(" video=");
        sb.append(shouldMuteVideo ? 1 : 0);
        sb.append(" bg=");
        sb.append(controller.inBackground ? 1 : 0);
        sb.append(" feedPaused=");
        sb.append(controller.feedPaused ? 1 : 0);
        sb.append(" h5=");
        a_2.v(sb, controller.h5Gated ? 1 : 0, " ticketAudio=", accessAudio, " appAccessAudio=");
        sb.append(appAccessAudio);
        sb.append(" ex=");
        sb.append(connection == null ? 0 : 1);
        controller.logRtc(sb.toString());
    }

    /**
     * Snapshots generation, room, channel, host uid and both join markers under lock, so the six
     * values belong to one moment; nextGeneration and executeJoin change them under the same lock.
     */
    public static final RtcCallbackSession captureSession(RtcController controller) {
        RtcCallbackSession rtcCallbackSession;
        synchronized (controller.lock) {
            rtcCallbackSession = new RtcCallbackSession(
                    controller.generation.get(),
                    controller.roomId,
                    controller.channelName,
                    controller.hostUid,
                    controller.joinGen,
                    controller.activeJoinGen
            );
        }
        return rtcCallbackSession;
    }

    /**
     * Does nothing when an engine already exists, so a later call with another app id keeps the
     * first engine and leaves appId unchanged.
     */
    public static final void createEngine(RtcController controller, String appId) {
        if (controller.engine != null) {
            return;
        }

        RtcEngineConfig config = new RtcEngineConfig();
        config.mContext = controller.context.getApplicationContext();
        config.mAppId = appId;
        config.mEventHandler = controller.engineEventHandler;
        // RtcEngine.create can throw; ensureEngine catches and logs that, and engine and appId
        // then keep their previous values.
        controller.engine = RtcEngine.create(config);
        controller.appId = appId;

        // Only the length of the app id is logged, not its value.
        String msg = "RtcEngine created appIdLen=" + appId.length();
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (AppState.initialized) {
            Log.i("LiveSDK.RTC", msg);
        }
    }

    /**
     * Runs the held join at most once: the field is cleared before the generation check, so a
     * stale join is dropped for good rather than kept for a retry.
     */
    public static final void flushPendingJoin(RtcController controller) {
        PendingAudienceJoin join = controller.pendingJoin;
        if (join != null) {
            int gen = join.generation;
            controller.pendingJoin = null;
            if (gen != controller.generation.get()) {
                String msg = "drop pending join gen=" + join.generation + " current=" + controller.generation.get() + " room=" + join.roomId;
                Intrinsics.checkNotNullParameter(msg, "msg");
                if (AppState.initialized) {
                    Log.w("LiveSDK.RTC", msg);
                    return;
                }
                return;
            }
            // executeJoin checks the generation again on entry and once more under lock right
            // before joinChannel.
            controller.executeJoin(join);
        }
    }

    /**
     * activateRemote runs for every first-frame callback, but the log line and onHostStreamActive
     * fire only when firstFrameSeen was false before this call. Example: two callbacks for uid 42
     * give one event; after handleStreamLost resets the flag, the next callback gives another.
     */
    public static final void onFirstFrame(int uid, RtcController controller) {
        boolean wasFirstFrame = controller.firstFrameSeen;
        controller.activateRemote(uid);
        controller.firstFrameSeen = true;
        if (!wasFirstFrame) {
            String msg = "host stream active uid=" + uid + " via=firstFrame";
            Intrinsics.checkNotNullParameter(msg, "msg");
            if (AppState.initialized) {
                Log.i("LiveSDK.RTC", msg);
            }
            LiveEventHandler handler = controller.onHostStreamActive;
            if (handler != null) {
                handler.invoke(uid);
            }
        }
    }

    /**
     * Debounces retries: each call increments scheduleGen, removes the runnable posted by the
     * previous call and posts a new one 80 ms later. A burst of calls therefore yields one run,
     * carrying the newest scheduleGen, reason and desiredRoute.
     */
    public static final void scheduleRetry(RtcController controller, String reason, int desiredRoute) {
        Handler handler = controller.mainHandler;

        int nextGen = controller.scheduleGen + 1;
        controller.scheduleGen = nextGen;

        PromoteProbeRunnable prev = controller.delayedTask;
        if (prev != null) {
            handler.removeCallbacks(prev);
        }

        // A fresh counter, starting at 0, that belongs to this runnable only.
        Ref.IntRef objectRef = new Ref.IntRef();

        PromoteProbeRunnable runnable = new PromoteProbeRunnable(nextGen, controller, reason, objectRef, desiredRoute);

        controller.delayedTask = runnable;
        handler.postDelayed(runnable, 80L);
    }

    // region helpers

    public static TextureView findTextureView(View view) {
        // Depth-first search in child order: the view itself is checked first, then each child's
        // subtree, and the first TextureView found is returned; null when there is none.
        if (view instanceof TextureView) {
            return (TextureView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = viewGroup.getChildAt(i);
                Intrinsics.checkNotNullExpressionValue(child, "getChildAt(...)");
                TextureView result = findTextureView(child);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    // endregion

    public final boolean isCurrentRoom(String roomId) {
        // Throws for a null roomId; true only when roomId is the current room and isSurfaceReady
        // holds.
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        return Intrinsics.areEqual(this.roomId, roomId) && isSurfaceReady();
    }

    /**
     * Ready needs an active session, an active and subscribed stream, a texture that does not need
     * rebinding and a current room.
     */
    public final boolean isSurfaceReady() {
        if (sessionActive && streamActive && remoteSubscribed) {
            TextureView texture = this.remoteTexture;
            if (texture != null && !needsRebind) {
                String currentRoomId = this.roomId;
                if (currentRoomId != null) {
                    // On the default connection the recorded surface must still match the current session.
                    if (connection == null) {
                        SynchronousResult cache = surfaceCache;
                        int gen = generation.get();
                        int uid = remoteUid;
                        SurfaceTexture surfaceTexture = texture.getSurfaceTexture();
                        SurfaceBinding binding = (SurfaceBinding) cache.current;
                        // Each field must match. A binding from an earlier generation, for another
                        // uid or another view, one whose SurfaceTexture the view has since
                        // replaced, or one not yet confirmed makes the surface not ready. On an Ex
                        // connection this check is skipped.
                        if (binding == null || !binding.confirmed || binding.generation != gen
                                || !Intrinsics.areEqual(binding.roomId, currentRoomId) || binding.uid != uid
                                || binding.view != texture || binding.surfaceTexture != surfaceTexture
                                || surfaceTexture == null) {
                            return false;
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clears both join markers under lock without touching generation, so joins already queued
     * stay valid; leaveRoom calls this first.
     */
    public final void resetJoinGen() {
        synchronized (lock) {
            joinGen = -1;
            activeJoinGen = -1;
        }
    }

    public final boolean isRoomActive(String roomId) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        return this.roomManager.isJoined(roomId);
    }

    public final boolean isRoomConnecting(String roomId) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        RtcRoomManager roomManager = this.roomManager;
        roomManager.getClass();
        RtcSlot slot = (RtcSlot) roomManager.rooms.get(roomId);
        if (slot != null) {
            SlotState state = slot.joinState;
            // JOINING and JOINED count as connecting; a missing slot or any other state does not.
            if (state != null && (state == SlotState.JOINING || state == SlotState.JOINED)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isConnectedTo(String roomId) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        // Needs all three: an Ex connection, roomId as the current room, and a joined Ex slot for
        // it.
        return this.connection != null && Intrinsics.areEqual(this.roomId, roomId) && this.roomManager.isJoined(roomId);
    }

    /**
     * A slot is pending while JOINING, or while JOINED but still without video: the active room
     * waits for its first-frame report, other rooms for roomManager.isVideoReady. A missing slot
     * or any other state is not pending.
     */
    public final boolean isRoomPending(String roomId) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        RtcRoomManager roomManager = this.roomManager;
        roomManager.getClass();
        RtcSlot slot = (RtcSlot) roomManager.rooms.get(roomId);
        if (slot == null) {
            return false;
        }
        SlotState state = slot.joinState;
        if (state == SlotState.JOINING) {
            return true;
        }
        if (state == SlotState.JOINED) {
            if (roomId.equals(roomManager.activeRoomId)) {
                return !slot.firstFrameReported;
            }
            return !roomManager.isVideoReady(roomId);
        }
        return false;
    }

    /**
     * Posts a full join on the main thread; see postJoin, which also makes any join queued earlier
     * stale.
     */
    public final void joinRoom(int generation, int hostUid, String roomId, String channelName, String token, String appId) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Intrinsics.checkNotNullParameter(appId, "appId");
        postJoin(generation, hostUid, roomId, channelName, token, appId);
    }

    /**
     * Returns true only when the current connection is kept, either with its token rotated or, on
     * the Ex path with a blank token, unchanged. Every other outcome, a failed renewal included,
     * posts a full join and returns false. The checks run in order: Ex with a playing stream, Ex
     * with matching room and channel, default with an active remote, default with matching room
     * and channel.
     */
    public final boolean joinOrUpgrade(
            int generation,
            int hostUid,
            String roomId,
            String channelName,
            String token,
            String appId
    ) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Intrinsics.checkNotNullParameter(appId, "appId");

        // Off the main thread no reuse is attempted, because the checks read view state; a full
        // join is posted instead.
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            if (AppState.initialized) {
                Log.w("LiveSDK.RTC", "joinOrUpgrade called off main — scheduling fallback join");
            }
            joinRoom(generation, hostUid, roomId, channelName, token, appId);
            return false;
        }

        // Same channel on the Ex connection with a bound surface or a live subscription: keep it and rotate the token.
        if (connection != null && sessionActive) {
            String activeChannel = this.channelName;
            if (activeChannel != null && !kotlin.text.StringsKt.isBlank(activeChannel) && Intrinsics.areEqual(this.channelName, channelName)
                    && Intrinsics.areEqual(this.roomId, roomId)
                    && (isSurfaceReady() || (streamActive && remoteSubscribed && remoteUid != 0))) {
                // A blank token keeps the Ex connection as it is; a non-blank one goes to
                // renewEngineToken, which posts its own rejoin on failure.
                if (kotlin.text.StringsKt.isBlank(token)) {
                    logRtc("RTC_UPGRADE_EX_RETAIN room=" + roomId + " ch=" + channelName);
                    return true;
                }
                return renewEngineToken(generation, hostUid, roomId, channelName, token, appId);
            }
        }

        // Same channel on the Ex connection.
        if (connection != null && sessionActive) {
            String activeChannel = this.channelName;
            if (activeChannel != null && !kotlin.text.StringsKt.isBlank(activeChannel) && Intrinsics.areEqual(this.channelName, channelName)
                    && Intrinsics.areEqual(this.roomId, roomId)) {
                if (kotlin.text.StringsKt.isBlank(token)) {
                    logRtc("RTC_UPGRADE_EX_RETAIN room=" + roomId + " ch=" + channelName);
                    return true;
                }
                return renewEngineToken(generation, hostUid, roomId, channelName, token, appId);
            }
        }

        // Same channel on the default connection with an active remote stream.
        if (connection == null && sessionActive && engine != null) {
            String activeChannel = this.channelName;
            if (activeChannel != null && !kotlin.text.StringsKt.isBlank(activeChannel) && Intrinsics.areEqual(this.channelName, channelName)
                    && Intrinsics.areEqual(this.roomId, roomId) && !kotlin.text.StringsKt.isBlank(token) && streamActive && remoteUid != 0) {
                // renewTokenLegacy posts its own rejoin when the renewal fails or the host uid
                // changed.
                return renewTokenLegacy(generation, hostUid, roomId, channelName, token, appId);
            }
        }

        // Same channel on the default connection.
        if (connection == null && sessionActive && engine != null) {
            String activeChannel = this.channelName;
            // The default connection is reused only with a non-blank token. Example: same room and
            // channel, an empty token and no Ex connection: control falls through, postJoin runs
            // and false is returned.
            if (activeChannel != null && !kotlin.text.StringsKt.isBlank(activeChannel) && Intrinsics.areEqual(this.channelName, channelName)
                    && Intrinsics.areEqual(this.roomId, roomId) && !kotlin.text.StringsKt.isBlank(token)) {
                return renewTokenLegacy(generation, hostUid, roomId, channelName, token, appId);
            }
        }

        if (sessionActive) {
            Intrinsics.areEqual(this.channelName, channelName);
        }
        // Reached with a different room or channel, with no active session, or with a blank token
        // on the default connection: a full join is posted.
        postJoin(generation, hostUid, roomId, channelName, token, appId);
        return false;
    }

    /**
     * Tears the session down on the caller's thread. It clears the join markers and state flags,
     * unbinds the canvas while remoteUid is still known, leaves every Ex room and the default
     * channel, then forgets room, channel and host. generation is not incremented here.
     */
    public final void leaveRoom() {
        resetJoinGen();
        pendingJoin = null;
        joinAccepted = false;
        cancelPendingTimeout();
        sessionActive = false;
        streamActive = false;
        // hostLost stays true during teardown, so a handleStreamLost reached meanwhile reports
        // nothing; it is cleared at the end so the next session can report a loss.
        hostLost = true;
        needsRebind = true;
        remoteSubscribed = false;
        firstFrameSeen = false;
        // Must run before remoteUid is zeroed: resetRemoteState uses it to detach the remote
        // canvas.
        resetRemoteState();
        remoteUid = 0;
        RtcEngineEx engineEx = getEngineEx();
        if (engineEx != null) {
            // The Ex rooms are left before connection is cleared, while the Ex engine is still at
            // hand.
            this.roomManager.leaveAllRooms(engineEx);
        }
        connection = null;

        RtcEngine engine = this.engine;
        if (engine != null) {
            try {
                // A failure of the default leaveChannel is ignored, so the rest of the state is
                // still reset.
                engine.leaveChannel();
            } catch (Throwable unused) {
            }
        }

        feedUid = 0;
        roomId = null;
        channelName = null;
        hostUid = 0;
        hostLost = false;
        defaultSilenced = false;
        defaultUid = 0;
    }

    /**
     * Reports a lost stream once; later calls do nothing until activateRemote clears hostLost. The
     * pending timeout is cancelled on every call, even then.
     */
    public final void handleStreamLost(String reason) {
        cancelPendingTimeout();
        if (!hostLost) {
            hostLost = true;
            boolean wasStreamActive = streamActive;
            int lostUid = remoteUid;
            // With no bound remote user, the host uid is reported instead. Example: remoteUid 0
            // and hostUid 42 gives onStreamLost(reason, 42).
            if (lostUid == 0) {
                lostUid = hostUid;
            }
            streamActive = false;
            needsRebind = true;
            remoteSubscribed = false;
            firstFrameSeen = false;
            // Unbinds before remoteUid is zeroed, as in leaveRoom.
            resetRemoteState();
            remoteUid = 0;
            String msg = "host stream lost reason=" + reason + " wasActive=" + wasStreamActive;
            Intrinsics.checkNotNullParameter(msg, "msg");
            if (AppState.initialized) {
                Log.i("LiveSDK.RTC", msg);
            }
            String currentRoomId = this.roomId;
            if (currentRoomId == null) {
                currentRoomId = "";
            }
            logRtc("RTC_STREAM_LOST room=" + currentRoomId + " reason=" + reason);
            LiveEventEmitter handler = onStreamLost;
            if (handler != null) {
                handler.invoke(reason, lostUid);
            }
        }
    }

    /**
     * Posts on every call, even from the main thread. The GuardedRunnable gets the captured
     * session, the expected room and uid, and whether join state must be validated, together with
     * block.
     */
    public final void postToMain(RtcCallbackSession state, String expectedRoomId, int expectedUid, boolean requireJoinValidation, Function0 block) {
        GuardedRunnable runnable = new GuardedRunnable(this, requireJoinValidation, state, expectedUid, expectedRoomId, block);
        mainHandler.post(runnable);
    }

    /**
     * Runs VideoMaskTask with the room, the texture and the flag on the main thread, synchronously
     * when the caller is already there.
     */
    public final void bindRoomTexture(String roomId, TextureView texture, boolean isActive) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Intrinsics.checkNotNullParameter(texture, "texture");
        runOnMain(new VideoMaskTask(this, roomId, texture, isActive));
    }

    /**
     * Rotates the token on the Ex connection through updateChannelMediaOptionsEx. On a nonzero
     * code, an exception, or a missing Ex engine or connection, it posts a full join and returns
     * false; on code 0 it adopts room, channel and host uid and returns true.
     */
    public final boolean renewEngineToken(int generation, int hostUid, String roomId, String channelName, String token, String appId) {
        RtcEngineEx engineEx = getEngineEx();
        RtcConnection connectionNullable = connection;
        if (engineEx != null && connectionNullable != null) {
            try {
                ChannelMediaOptions paramsApi = new ChannelMediaOptions();
                paramsApi.token = token;
                // Audio auto-subscribe is switched on together with the new token unless a remote
                // gate keeps audio muted; then it is left as it is.
                String currentRoom = this.roomId;
                // Same gate rule as applyRemoteGate. Example: accessRoomId A with roomId A is
                // gated, so autoSubscribeAudio is left unset; roomId B with no other gate switches
                // audio auto-subscribe on.
                boolean audioGated = inBackground || feedPaused || h5Gated
                        || (accessRoomId != null && (currentRoom == null || Intrinsics.areEqual(currentRoom, accessRoomId)))
                        || (appAccessRoomId != null && (currentRoom == null || Intrinsics.areEqual(currentRoom, appAccessRoomId)));
                if (!audioGated) {
                    paramsApi.autoSubscribeAudio = Boolean.TRUE;
                }
                int code = engineEx.updateChannelMediaOptionsEx(paramsApi, connectionNullable);
                String msg = "renewTokenEx code=" + code + " room=" + roomId + " channel=" + channelName;
                Intrinsics.checkNotNullParameter(msg, "msg");
                if (AppState.initialized) {
                    Log.i("LiveSDK.RTC", msg);
                }
                if (code != 0) {
                    String msg2 = "renewTokenEx failed code=" + code + " — fallback rejoin";
                    Intrinsics.checkNotNullParameter(msg2, "msg");
                    if (AppState.initialized) {
                        Log.w("LiveSDK.RTC", msg2);
                    }
                    logRtc("RTC_RENEW_EX_FAIL code=" + code + " room=" + roomId);
                    postJoin(generation, hostUid, roomId, channelName, token, appId);
                    return false;
                }
                this.roomId = roomId;
                this.channelName = channelName;
                this.hostUid = hostUid;
                logRtc("RTC_RENEW_EX_OK room=" + roomId + " ch=" + channelName);
                return true;
            } catch (Throwable th) {
                if (AppState.initialized) {
                    Log.e("LiveSDK.RTC", "renewTokenEx failed", th);
                } else {
                    Log.e("LiveSDK.RTC", "renewTokenEx failed");
                }
                logRtc("RTC_RENEW_EX_FAIL reason=exception room=" + roomId);
                postJoin(generation, hostUid, roomId, channelName, token, appId);
                return false;
            }
        }
        logRtc("RTC_RENEW_EX_FAIL reason=no_ex_connection room=" + roomId);
        postJoin(generation, hostUid, roomId, channelName, token, appId);
        return false;
    }

    /**
     * Renews the token on the default connection. joinOrUpgrade reaches it only when the engine
     * exists and room and channel already match, so channelName is not written here. A null engine
     * throws and is handled like any other failure: a full join is posted and false is returned.
     */
    public final boolean renewTokenLegacy(int generation, int hostUid, String roomId, String channelName, String token, String appId) {
        try {
            RtcEngine engine = this.engine;
            Intrinsics.checkNotNull(engine);
            int code = engine.renewToken(token);
            String msg = "renewToken code=" + code + " room=" + roomId + " channel=" + channelName;
            Intrinsics.checkNotNullParameter(msg, "msg");
            if (AppState.initialized) {
                Log.i("LiveSDK.RTC", msg);
            }
            if (code != 0) {
                String msg2 = "renewToken failed code=" + code + " — fallback rejoin";
                Intrinsics.checkNotNullParameter(msg2, "msg");
                if (AppState.initialized) {
                    Log.w("LiveSDK.RTC", msg2);
                }
                postJoin(generation, hostUid, roomId, channelName, token, appId);
                return false;
            }
            this.roomId = roomId;
            this.hostUid = hostUid;
            // The video is rebound only when host and remote uid agree, meaning either is 0 or
            // they are equal. Example: hostUid 7 with remoteUid 9 posts a rejoin and returns
            // false, even though the token itself was renewed.
            if (hostUid == 0 || remoteUid == 0 || remoteUid == hostUid) {
                bindRemote(remoteUid);
                needsRebind = false;
                logRtc("RTC_RENEW_OK room=" + roomId + " ch=" + channelName);
                return true;
            }
            String msg3 = "renewToken hostUid=" + hostUid + " != remoteUid=" + remoteUid + " — rejoin";
            Intrinsics.checkNotNullParameter(msg3, "msg");
            if (AppState.initialized) {
                Log.w("LiveSDK.RTC", msg3);
            }
            postJoin(generation, hostUid, roomId, channelName, token, appId);
            return false;
        } catch (Throwable th) {
            if (AppState.initialized) {
                Log.e("LiveSDK.RTC", "renewToken failed", th);
            } else {
                Log.e("LiveSDK.RTC", "renewToken failed");
            }
            postJoin(generation, hostUid, roomId, channelName, token, appId);
            return false;
        }
    }

    /**
     * Asks the root, the container and the remote texture for a new layout pass; views that are
     * null are skipped.
     */
    public final void requestLayoutAll() {
        ViewGroup viewGroup = this.rootContainer;
        if (viewGroup != null) {
            viewGroup.requestLayout();
        }
        FrameLayout frameLayout = this.containerLayout;
        if (frameLayout != null) {
            frameLayout.requestLayout();
        }
        TextureView textureView = this.remoteTexture;
        if (textureView != null) {
            textureView.requestLayout();
        }
    }

    /**
     * Also drops the recorded SurfaceBinding, so on the default connection isSurfaceReady stays
     * false until bindRemoteView records a new one.
     */
    public final void cancelPendingBind() {
        w0_2 bindRetryTask = this.pendingBindTask;
        if (bindRetryTask != null) {
            this.mainHandler.removeCallbacks(bindRetryTask);
        }
        this.pendingBindTask = null;
        this.surfaceCache.current = null;
    }

    /**
     * Reuses the existing texture when it is bound to uid and is already a child of container:
     * layout is requested, the layout listeners are attached again, and true tells the caller not
     * to rebuild the view. False when there is no texture, another uid or another parent.
     */
    public final boolean bindLayoutListenersGate(int uid, FrameLayout container) {
        TextureView textureView = this.remoteTexture;
        if (textureView == null || this.remoteUid != uid || textureView.getParent() != container) {
            return false;
        }
        textureView.getWidth();
        textureView.getHeight();
        requestLayoutAll();
        bindLayoutListeners(textureView, uid);
        return true;
    }

    /**
     * Runs action synchronously on the main thread and posts it otherwise; a caller that reads a
     * result right after this call sees it only when it called from the main thread.
     */
    public final void runOnMain(Function0 action) {
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            action.invoke();
        } else {
            this.mainHandler.post(new ActionRunnable(action, 1));
        }
    }

    /**
     * Binds once the view is laid out. One DispatchTask is handed to three triggers: a post on the
     * texture, a global-layout listener on the texture and a pre-draw listener on the anchor.
     * Nothing is attached when neither rootContainer nor containerLayout is set.
     */
    public final void bindLayoutListeners(TextureView texture, int uid) {
        removePreDrawListener();

        View anchor = this.rootContainer;
        if (anchor == null) {
            anchor = this.containerLayout;
            if (anchor == null) {
                return;
            }
        }

        DispatchTask task = new DispatchTask(this, uid, texture, 5);
        texture.post(task);

        texture.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutListener(texture, task)
        );

        PreDrawRunner runner = new PreDrawRunner(task);
        this.preDrawListener = runner;
        anchor.getViewTreeObserver().addOnPreDrawListener(runner);

        requestLayoutAll();
    }

    /**
     * Runs AudioMuteTask for the room with the flag on the main thread; setAccessBlocked passes
     * its blocked flag here.
     */
    public final void subscribeRoom(String roomId, boolean subscribed) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        runOnMain(new AudioMuteTask(roomId, this, subscribed, 0));
    }

    /**
     * Switches audio auto-subscribe on the default connection and mutes or unmutes the bound
     * remote user to match, keeping video auto-subscribe on. Engine errors are ignored and the
     * call is logged either way; without an engine nothing happens.
     */
    public final void setDefaultAudioSub(boolean enabled) {
        RtcEngine engine = this.engine;
        if (engine == null) {
            return;
        }
        try {
            ChannelMediaOptions options = new ChannelMediaOptions();
            options.autoSubscribeAudio = enabled;
            options.autoSubscribeVideo = Boolean.TRUE;
            engine.updateChannelMediaOptions(options);
        } catch (Throwable th) {
        }

        int uid = this.remoteUid;
        if (uid != 0) {
            // mute is 1 when audio is being disabled, so enabled=false mutes remoteUid and
            // enabled=true unmutes it.
            int mute = !enabled ? 1 : 0;
            try {
                engine.muteRemoteAudioStream(uid, mute != 0);
            } catch (Throwable th2) {
            }
        }

        StringBuilder sb = new StringBuilder("RTC_DEFAULT_AUDIO_SUB enabled=");
        sb.append(enabled ? 1 : 0);
        sb.append(" uid=");
        sb.append(this.remoteUid);
        logRtc(sb.toString());
    }

    /**
     * Runs PreviewStateTask with the flag on the main thread.
     */
    public final void postRemoteGate(boolean active) {
        runOnMain(new PreviewStateTask(this, active, 0));
    }

    public final void setRemoteTexture(TextureView texture) {
        TextureView previous = this.remoteTexture;
        // A view that stops being the target is undimmed, so it does not stay masked.
        if (previous != texture && previous != null) {
            RenderDimmer.setDimmed(previous, false, false);
        }
        this.remoteTexture = texture;
        this.textureView = texture;
    }

    /**
     * Stops audio and video auto-subscribe on the default connection and detaches the default
     * user's video with a canvas that has no view; the Ex rooms are not touched. defaultSilenced
     * then keeps applyRemoteGate from switching default audio until leaveRoom. A uid of 0 keeps
     * the earlier defaultUid, and without an engine nothing changes.
     */
    public final void silenceDefaultKeepEx(int uid, String reason) {
        RtcEngine engine = this.engine;
        if (engine == null) {
            return;
        }

        if (uid != 0) {
            this.defaultUid = uid;
        }

        try {
            ChannelMediaOptions options = new ChannelMediaOptions();
            options.autoSubscribeAudio = Boolean.FALSE;
            options.autoSubscribeVideo = Boolean.FALSE;
            engine.updateChannelMediaOptions(options);
        } catch (Throwable th) {
        }

        int currentDefaultUid = this.defaultUid;
        if (currentDefaultUid != 0) {
            try {
                engine.setupRemoteVideo(new VideoCanvas(null, 1, currentDefaultUid));
            } catch (Throwable th2) {
            }
        }

        this.defaultSilenced = true;

        StringBuilder sb = a_2.i("RTC_SILENCE_DEFAULT_KEEP_EX reason=", reason, " defaultUid=");
        sb.append(this.defaultUid);
        sb.append(" room=");
        String currentRoom = this.roomId;
        sb.append(currentRoom != null ? currentRoom : "");
        sb.append(" ex=");
        // ex= here is the number of warm Ex rooms, not a 0/1 flag as in the other trace lines.
        sb.append(this.roomManager.rooms.size());
        logRtc(sb.toString());
    }

    /**
     * nextGeneration runs on the caller's thread before the task is posted, so any join queued
     * earlier is already stale when this one is queued. The caller's generation travels
     * separately, as the task's last argument.
     */
    public final void postJoin(int generation, int hostUid, String roomId, String channelName, String appToken, String appId) {
        int nextGen = nextGeneration();
        runOnMain(new AudienceJoinTask(nextGen, this, appId, channelName, appToken, roomId, hostUid, generation));
    }

    public final void logRtc(String msg) {
        ProtocolMessageHandler logSink = this.logSink;
        if (logSink != null) {
            logSink.invoke(msg);
        }
    }

    /**
     * Returns false unless the room's Ex slot is joined and the engine is an RtcEngineEx.
     * RoomActionTask fills result; off the main thread the task is only posted, so false is
     * returned whatever the task later does.
     */
    public final boolean promoteRoom(String roomId) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        if (!this.roomManager.isJoined(roomId)) {
            return false;
        }

        RtcEngineEx engineEx = getEngineEx();
        if (engineEx == null) {
            logRtc("RTC_PROMOTE_FAIL reason=engine_not_ex room=".concat(roomId));
            return false;
        }

        Ref.BooleanRef result = new Ref.BooleanRef();
        runOnMain(new RoomActionTask(this, roomId, result, engineEx, 1));
        return result.element;
    }

    /**
     * The increment and the marker reset share the lock, so captureSession never sees the new
     * generation together with markers from an older join.
     */
    public final int nextGeneration() {
        int nextGen;
        synchronized (this.lock) {
            nextGen = this.generation.incrementAndGet();
            this.joinGen = -1;
            this.activeJoinGen = -1;
        }
        return nextGen;
    }

    /**
     * Marks the remote stream active for uid, binds it, and returns true when this call changed
     * something. Example: a stream already active and subscribed with no rebind pending gives
     * false; after a loss, which set needsRebind, it gives true.
     */
    public final boolean activateRemote(int uid) {
        boolean hadPriorWork;
        cancelPendingTimeout();
        hadPriorWork = streamActive && remoteSubscribed && !needsRebind;
        hostLost = false;
        needsRebind = false;
        streamActive = true;
        remoteSubscribed = true;
        remoteUid = uid;
        // bindRemote may replace remoteTexture; bindRemoteView below then binds whichever texture
        // is current and does nothing without an engine.
        bindRemote(uid);

        TextureView texture = this.remoteTexture;
        if (texture != null) {
            bindRemoteView(texture, uid);
        }

        return !hadPriorWork;
    }

    /**
     * Makes the container and the texture visible and applies the mask for the current room. From
     * API level 31 the texture is dimmed through RenderDimmer and no overlay views are used; below
     * it, masking adds opaque ImageViews above the video textures and unmasking removes them.
     */
    public final void refreshOverlays() {
        FrameLayout frameLayout = this.containerLayout;
        if (frameLayout != null) {
            frameLayout.setVisibility(0);
        }
        TextureView texture = this.remoteTexture;
        if (texture == null) {
            return;
        }
        texture.setVisibility(0);
        if (Build.VERSION.SDK_INT >= 31) {
            clearOverlays();
            RenderDimmer.setDimmed(texture, isViewStateReady(), false);
            return;
        }

        if (!isViewStateReady()) {
            clearOverlays();
            return;
        }

        String currentRoomId = this.roomId;
        // Overlays are reused only when they were built for this texture and room and each one is
        // still attached; a single detached overlay causes a full rebuild.
        boolean overlayExists = this.overlaidTexture == texture && Intrinsics.areEqual(this.overlayRoomId, currentRoomId);
        boolean overlayListValid = true;
        if (!this.overlays.isEmpty()) {
            ArrayList arrayList = this.overlays;
            int i = 0;
            int size = arrayList.size();
            while (true) {
                if (i >= size) {
                    break;
                }
                Object obj = arrayList.get(i);
                i++;
                if (((ImageView) obj).getParent() == null) {
                    overlayListValid = false;
                    break;
                }
            }
        }
        if (!(overlayExists && overlayListValid)) {
            clearOverlays();

            Iterable references;
            // A texture other than primaryTexture gets one overlay. The primary texture also
            // covers every other TextureView found under its grandparent's children, each listed
            // once.
            if (texture != this.primaryTexture) {
                references = kotlin.collections.CollectionsKt.listOf(texture);
            } else {
                ViewParent parent = texture.getParent();
                ViewGroup secondParent = null;
                ViewGroup parentView;
                if (parent instanceof ViewGroup) {
                    parentView = (ViewGroup) parent;
                } else {
                    parentView = null;
                }
                // Without a parent or a grandparent ViewGroup, only the texture itself is covered.
                if (parentView == null) {
                    references = kotlin.collections.CollectionsKt.listOf(texture);
                } else {
                    ViewParent parentsParent = parentView.getParent();
                    if (parentsParent instanceof ViewGroup) {
                        secondParent = (ViewGroup) parentsParent;
                    }
                    if (secondParent == null) {
                        references = kotlin.collections.CollectionsKt.listOf(texture);
                    } else {
                        List linkedList = new ArrayList();
                        linkedList.add(texture);
                        int childCount = secondParent.getChildCount();
                        for (int i2 = 0; i2 < childCount; i2++) {
                            View child = secondParent.getChildAt(i2);
                            Intrinsics.checkNotNullExpressionValue(child, "getChildAt(...)");
                            TextureView foundTextureView = findTextureView(child);
                            if (foundTextureView != null && foundTextureView != texture && !linkedList.contains(foundTextureView)) {
                                linkedList.add(foundTextureView);
                            }
                        }
                        references = linkedList;
                    }
                }
            }

            Iterator it = references.iterator();
            while (it.hasNext()) {
                TextureView reference = (TextureView) it.next();
                ViewParent parent = reference.getParent();
                ViewGroup group = null;
                ViewGroup parentView;
                if (parent instanceof ViewGroup) {
                    parentView = (ViewGroup) parent;
                } else {
                    parentView = null;
                }
                if (parentView != null) {
                    group = parentView;
                } else {
                    // A texture without a parent cannot hold an overlay and is skipped.
                    continue;
                }

                Context context = reference.getContext();

                ImageView img = new ImageView(context);
                // Opaque black, not clickable, not focusable and hidden from accessibility, so it
                // covers the video without taking input.
                img.setBackgroundColor(-16777216);
                img.setImageResource(R.drawable.background);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                img.setImportantForAccessibility(2);
                img.setClickable(false);
                img.setFocusable(false);

                int textureIndex = group.indexOfChild(reference);
                // Inserted right above the texture in drawing order. Example: a texture at index 0
                // of a two-child parent gives index 1; a texture not found gives the end of the
                // child list.
                int index = textureIndex >= 0 ? (textureIndex + 1) : group.getChildCount();
                // -1 by -1 is MATCH_PARENT in both directions, so the overlay fills its parent.
                ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);

                group.addView(img, index, params);
                this.overlays.add(img);
            }

            // Texture and room are recorded only when at least one overlay was added, so a texture
            // still without a parent is tried again on the next call.
            if (!this.overlays.isEmpty()) {
                this.overlaidTexture = texture;
                this.overlayRoomId = this.roomId;
            }
        }

        // Every overlay, reused or new, is made visible.
        ImageView lastOverlay = (ImageView) kotlin.collections.CollectionsKt.lastOrNull(this.overlays);
        if (lastOverlay != null) {
            ArrayList arrayList2 = this.overlays;
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                ((ImageView) it2.next()).setVisibility(0);
            }
        }
    }

    /**
     * Binds uid either into primaryTexture or into a TextureView created inside containerLayout.
     * With primaryTexture, texture and uid are adopted and the canvas is rebound only when forced,
     * not yet bound, or previously aimed at another view. Without it, an attached or reusable
     * texture is kept unless forced; otherwise the container is emptied and a new texture is added
     * and bound, at once if it already has a surface and a size. Nothing happens without an engine
     * or a container.
     */
    public final void setupRemoteVideo(int uid, boolean forceRebind) {
        FrameLayout frameLayout;
        if (this.primaryTexture != null) {
            // Read before setRemoteTexture, which makes the two equal.
            boolean usePrimary = this.remoteTexture == this.primaryTexture;
            TextureView primary = this.primaryTexture;
            setRemoteTexture(primary);
            this.remoteUid = uid;
            refreshOverlays();
            if (forceRebind || !this.canvasBound || !usePrimary) {
                bindRemoteView(primary, uid);
                primary.post(new LiveTaskRunner(this, 14, primary));
                return;
            }
            return;
        }
        if (this.engine != null && (frameLayout = this.containerLayout) != null) {
            if (!forceRebind && isAttachedTo(uid, frameLayout)) {
                refreshOverlays();
                return;
            }
            if (!forceRebind && bindLayoutListenersGate(uid, frameLayout)) {
                return;
            }

            this.canvasBound = false;
            removePreDrawListener();
            this.remoteUid = uid;
            // Removes overlays and dimming from the old texture before the container is emptied.
            resetRemoteView();

            frameLayout.removeAllViews();

            TextureView textureView = new TextureView(frameLayout.getContext());
            setRemoteTexture(textureView);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            frameLayout.addView(textureView, params);
            // The listener is created with this uid and texture, so a surface that arrives later
            // can be bound to them.
            textureView.setSurfaceTextureListener(new CanvasSurfaceListener(this, uid, textureView));

            // Without a surface and a non-zero size the bind waits for the layout listeners.
            boolean immediateReady =
                    textureView.isAvailable() && textureView.getWidth() > 0 && textureView.getHeight() > 0;
            if (immediateReady) {
                bindRemoteView(textureView, uid);
            } else {
                requestLayoutAll();
                bindLayoutListeners(textureView, uid);
            }

            refreshOverlays();
            String msg = "setupRemoteVideo uid=" + uid + " force=" + forceRebind;
            Intrinsics.checkNotNullParameter(msg, "msg");
            if (AppState.initialized) {
                Log.i("LiveSDK.RTC", msg);
            }
        }
    }

    public final void cancelPendingTimeout() {
        TimeoutTask timeout = this.pendingTimeout;
        if (timeout != null) {
            this.mainHandler.removeCallbacks(timeout);
        }
        this.pendingTimeout = null;
    }

    /**
     * Picks the anchor the same way as bindLayoutListeners, rootContainer first, and clears the
     * field even when no anchor is left.
     */
    public final void removePreDrawListener() {
        View anchor = this.rootContainer;
        if (anchor == null) {
            anchor = this.containerLayout;
        }
        PreDrawRunner runner = this.preDrawListener;
        if (anchor != null && runner != null) {
            anchor.getViewTreeObserver().removeOnPreDrawListener(runner);
        }
        this.preDrawListener = null;
    }

    /**
     * Releases each overlay's drawable and detaches it from its parent, then forgets the texture
     * and room the overlays were built for.
     */
    public final void clearOverlays() {
        ArrayList arrayList = this.overlays;
        int i = 0;
        int size = arrayList.size();
        while (i < size) {
            Object obj = arrayList.get(i);
            i++;
            ImageView overlay = (ImageView) obj;
            overlay.setImageDrawable(null);

            ViewParent parent = overlay.getParent();
            ViewGroup parentView;
            if (parent instanceof ViewGroup) {
                parentView = (ViewGroup) parent;
            } else {
                parentView = null;
            }
            if (parentView != null) {
                parentView.removeView(overlay);
            }
        }
        this.overlays.clear();
        this.overlaidTexture = null;
        this.overlayRoomId = null;
    }

    /**
     * Removes the mask from the current texture, both the dimming on API level 31 and later and
     * the overlay views, and leaves the texture visible.
     */
    public final void resetRemoteView() {
        if (Build.VERSION.SDK_INT >= 31) {
            TextureView textureView = this.remoteTexture;
            if (textureView != null) {
                RenderDimmer.setDimmed(textureView, false, false);
            }
        }
        clearOverlays();
        TextureView textureView2 = this.remoteTexture;
        if (textureView2 == null) {
            return;
        }
        textureView2.setVisibility(0);
    }

    /**
     * Binds only while an engine exists and uid and texture are still the current ones, so a stale
     * posted bind does nothing. On an Ex connection the room manager rebinds its own canvas if it
     * can, else a canvas is set on the connection; on the default connection the surface is
     * recorded in surfaceCache first. Both paths end in onCanvasBound.
     */
    public final void bindRemoteView(TextureView texture, int uid) {
        RtcEngine engine = this.engine;
        if (engine != null && this.remoteUid == uid && this.remoteTexture == texture) {
            refreshOverlays();
            RtcConnection connection = this.connection;
            RtcEngineEx engineEx = getEngineEx();
            if (connection != null && engineEx != null) {
                String currentRoomId = this.roomId;
                // With no current room, or when rebindCanvas returns false, the canvas is set
                // directly on the Ex connection.
                if (currentRoomId == null || !this.roomManager.rebindCanvas(currentRoomId, texture, false)) {
                    engineEx.setupRemoteVideoEx(new VideoCanvas(texture, 1, uid), connection);
                }
            } else {
                String currentRoomId = this.roomId;
                if (currentRoomId != null) {
                    // Record the surface this canvas is bound to; until it is confirmed a bind check is posted.
                    SurfaceTexture surfaceTexture = texture.getSurfaceTexture();
                    SynchronousResult cache = this.surfaceCache;
                    SurfaceBinding previous = (SurfaceBinding) cache.current;
                    int gen = this.generation.get();
                    Long timestamp;
                    if (surfaceTexture != null) {
                        Object result;
                        try {
                            // getTimestamp is wrapped, so a throwing SurfaceTexture yields a null
                            // timestamp instead of aborting the bind.
                            result = surfaceTexture.getTimestamp();
                        } catch (Throwable th) {
                            result = ResultSupport.failure(th);
                        }
                        timestamp = (Long) (result instanceof kotlin.Result.Failure ? null : result);
                    } else {
                        timestamp = null;
                    }
                    SurfaceBinding binding = cache.record(gen, currentRoomId, uid, texture, surfaceTexture, timestamp);
                    // A new binding object replaces the old one, so the check posted for the old
                    // binding is cancelled.
                    if (previous != binding) {
                        w0_2 bindRetryTask = this.pendingBindTask;
                        if (bindRetryTask != null) {
                            this.mainHandler.removeCallbacks(bindRetryTask);
                        }
                        this.pendingBindTask = null;
                    }
                    // At most one check is pending at a time, and a confirmed binding needs none.
                    if (!binding.confirmed && this.pendingBindTask == null) {
                        w0_2 bindRetryTask = new w0_2(this, texture, uid, currentRoomId, binding);
                        this.pendingBindTask = bindRetryTask;
                        this.mainHandler.post(bindRetryTask);
                    }
                }
                // The canvas is set even without a current room; only the surface record is
                // skipped then.
                engine.setupRemoteVideo(new VideoCanvas(texture, 1, uid));
            }
            onCanvasBound(texture, uid);
        }
    }

    /**
     * Marks the canvas bound, logs whether uid is the host and posts a follow-up task on the
     * texture. onPrimaryBound is told only when uid is nonzero and isSurfaceReady holds, which on
     * the default connection needs a confirmed surface binding.
     */
    public final void onCanvasBound(TextureView texture, int uid) {
        refreshOverlays();
        this.needsRebind = false;
        this.canvasBound = true;
        texture.getWidth();
        texture.getHeight();
        texture.isAvailable();
        StringBuilder sb = new StringBuilder("RTC_CANVAS_BIND path=primary room=");
        String currentRoom = this.roomId;
        sb.append(currentRoom == null ? "" : currentRoom);
        sb.append(" uidMatch=");
        sb.append(uid == this.hostUid ? 1 : 0);
        sb.append(" view=");
        sb.append(System.identityHashCode(texture));
        sb.append(" size=");
        sb.append(texture.getWidth());
        sb.append('x');
        sb.append(texture.getHeight());
        sb.append(" ex=");
        sb.append(this.connection != null ? 1 : 0);
        logRtc(sb.toString());
        texture.post(new LiveTaskRunner(this, 14, texture));
        if (uid != 0 && isSurfaceReady()) {
            LiveEventHandler handler = this.onPrimaryBound;
            if (handler != null) {
                handler.invoke(uid);
            }
        }
    }

    /**
     * Unbinds the remote view: first the pending bind check and the surface record, then a canvas
     * without a view for remoteUid on whichever connection is in use (errors ignored), then
     * overlays, listeners and the texture. needsRebind is left set and containerLayout empty;
     * remoteUid itself is kept, and callers zero it afterwards.
     */
    public final void resetRemoteState() {
        cancelPendingBind();
        int uid = this.remoteUid;
        if (uid != 0) {
            try {
                RtcConnection connection = this.connection;
                RtcEngineEx engineEx = getEngineEx();
                if (connection != null && engineEx != null) {
                    engineEx.setupRemoteVideoEx(new VideoCanvas(null, 1, uid), connection);
                } else {
                    RtcEngine engine = this.engine;
                    if (engine != null) {
                        engine.setupRemoteVideo(new VideoCanvas(null, 1, uid));
                    }
                }
            } catch (Throwable th) {
            }
        }
        resetRemoteView();
        this.canvasBound = false;
        removePreDrawListener();
        setRemoteTexture(null);
        this.needsRebind = true;
        FrameLayout frameLayout = this.containerLayout;
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
    }

    /**
     * Returns the engine as an RtcEngineEx, or null; when an engine exists but is not an Ex
     * engine, each call logs its class name.
     */
    public final RtcEngineEx getEngineEx() {
        RtcEngine engine = this.engine;
        boolean isRtcEngineEx = engine instanceof RtcEngineEx;
        RtcEngineEx engineEx = null;
        if (isRtcEngineEx) {
            engineEx = (RtcEngineEx) engine;
        }
        if (engineEx == null && engine != null) {
            StringBuilder sb = new StringBuilder("RTC_ENGINE_EX_NULL type=");
            RtcEngine current = this.engine;
            sb.append(current != null ? current.getClass().getSimpleName() : null);
            logRtc(sb.toString());
        }
        return engineEx;
    }

    /**
     * With primaryTexture, the bind is forced while needsRebind is set. Without it, an attached
     * texture only gets its overlays refreshed, a reusable one gets layout listeners, and a new
     * texture is set up otherwise. Nothing happens when neither view exists.
     */
    public final void bindRemote(int uid) {
        if (this.primaryTexture != null) {
            setupRemoteVideo(uid, this.needsRebind);
            return;
        }
        FrameLayout frameLayout = this.containerLayout;
        if (frameLayout != null) {
            if (isAttachedTo(uid, frameLayout)) {
                refreshOverlays();
            } else if (!bindLayoutListenersGate(uid, frameLayout)) {
                setupRemoteVideo(uid, false);
            }
        }
    }

    /**
     * Joins the channel without publishing: local audio and video are muted, neither track is
     * published, and video auto-subscribe is on. A nonzero code or a throwable clears
     * activeJoinGen if it still belongs to this join, tells onJoinFailed and calls leaveRoom.
     * Without an engine nothing happens.
     */
    public final void executeJoin(PendingAudienceJoin join) {
        if (join.generation != this.generation.get()) {
            return;
        }

        try {
            RtcEngine engine = this.engine;
            if (engine != null) {
                engine.enableVideo();
                engine.enableAudio();
                engine.muteLocalAudioStream(true);
                engine.muteLocalVideoStream(true);

                ChannelMediaOptions options = new ChannelMediaOptions();
                options.channelProfile = 1;
                options.clientRoleType = 2;
                String currentAccessRoomId = this.accessRoomId;
                // Only accessRoomId is considered here: audio is not auto-subscribed when it names
                // the current room or when no room is current. Example: accessRoomId A with roomId
                // B subscribes audio.
                options.autoSubscribeAudio =
                        !(currentAccessRoomId != null && (this.roomId == null || Intrinsics.areEqual(this.roomId, currentAccessRoomId)));
                options.autoSubscribeVideo = Boolean.TRUE;
                options.publishMicrophoneTrack = Boolean.FALSE;
                options.publishCameraTrack = Boolean.FALSE;
                options.audienceLatencyLevel = 1;

                int expectedGeneration = join.generation;
                boolean proceed;
                synchronized (this.lock) {
                    if (this.generation.get() != expectedGeneration) {
                        proceed = false;
                    } else {
                        // In one locked step, joinGen is cleared and activeJoinGen takes this
                        // join's generation.
                        this.joinGen = -1;
                        this.activeJoinGen = expectedGeneration;
                        proceed = true;
                    }
                }

                if (proceed) {
                    int code = engine.joinChannel(join.token, join.channel, join.uid, options);
                    String msg = "joinChannel code=" + code
                            + " room=" + join.roomId
                            + " channel=" + join.channel
                            + " uid=" + join.uid
                            + " hostUid=" + join.hostUid;
                    Intrinsics.checkNotNullParameter(msg, "msg");
                    if (AppState.initialized) {
                        Log.i("LiveSDK.RTC", msg);
                    }

                    if (code != 0) {
                        int failedGeneration = join.generation;
                        synchronized (this.lock) {
                            // Only this join's marker is cleared; a newer join that has already
                            // taken activeJoinGen keeps it.
                            if (this.activeJoinGen == failedGeneration) {
                                this.activeJoinGen = -1;
                            }
                        }
                        LiveEventHandler handler = this.onJoinFailed;
                        if (handler != null) {
                            handler.invoke("joinChannel failed code=" + code);
                        }
                        leaveRoom();
                        return;
                    }
                }
            }
        } catch (Throwable th) {
            int failedGeneration2 = join.generation;
            synchronized (this.lock) {
                if (this.activeJoinGen == failedGeneration2) {
                    this.activeJoinGen = -1;
                }
            }
            if (AppState.initialized) {
                Log.e("LiveSDK.RTC", "executeJoinChannel failed", th);
            } else {
                Log.e("LiveSDK.RTC", "executeJoinChannel failed");
            }
            LiveEventHandler handler2 = this.onJoinFailed;
            if (handler2 != null) {
                String message = th.getMessage();
                // A throwable without a message is reported with a fixed text.
                if (message == null) {
                    message = "rtc join failed";
                }
                handler2.invoke(message);
            }
            leaveRoom();
        }
    }

    /**
     * Returns the last key, in the map's iteration order, that is not the active room, or null.
     * Example: rooms listed A, B, C with C active gives B; only A, with A active, gives null.
     */
    public final String findOtherRoom() {
        RtcRoomManager roomManager = this.roomManager;
        String activeRoom = roomManager.activeRoomId;
        Set keySet = roomManager.rooms.keySet();
        Intrinsics.checkNotNullExpressionValue(keySet, "<get-keys>(...)");

        List rooms = kotlin.collections.CollectionsKt.toList(keySet);
        // Walks the rooms from the most recent one backwards.
        ListIterator listIterator = rooms.listIterator(rooms.size());
        while (true) {
            if (listIterator.hasPrevious()) {
                String prevString = (String) listIterator.previous();
                if (!Intrinsics.areEqual(prevString, activeRoom)) {
                    return prevString;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Masked only for the room the view state names. Example: state room A with ticketMasked and
     * current room A gives true; current room B, or neither flag set, gives false.
     */
    public final boolean isViewStateReady() {
        FlagState state = this.viewState;
        String currentRoomId = this.roomId;
        String targetRoomId = (String) state.roomId;
        if (targetRoomId == null || !Intrinsics.areEqual(targetRoomId, currentRoomId)) {
            return false;
        }
        return state.ticketMasked || state.appAccessMasked;
    }

    /**
     * True when the room's slot exists, its video is ready and the slot's canvas draws into
     * exactly this view.
     */
    public final boolean isRoomViewing(String roomId, TextureView view) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        RtcRoomManager roomManager = this.roomManager;
        roomManager.getClass();
        RtcSlot slot = (RtcSlot) roomManager.rooms.get(roomId);
        return slot != null && roomManager.isVideoReady(roomId) && roomManager.findCanvasView(slot) == view;
    }

    /**
     * The texture counts as attached only when it is bound for uid, not awaiting a rebind, a
     * direct child of container and laid out with a non-zero size.
     */
    public final boolean isAttachedTo(int uid, FrameLayout container) {
        TextureView textureView = this.remoteTexture;
        return textureView != null
                && this.canvasBound
                && !this.needsRebind
                && this.remoteUid == uid
                && textureView.getParent() == container
                && textureView.getWidth() > 0
                && textureView.getHeight() > 0;
    }

    // region members named by callers

    /**
     * Makes texture the view remote video is drawn into; callers set primaryTexture first.
     */
    public final void setPrimaryTexture(TextureView texture) {
        setRemoteTexture(texture);
    }

    /**
     * The check posted after a canvas bind, run only while the view is still the current one. A
     * surface lost meanwhile is bound again; a view not laid out yet gets the layout listeners,
     * which bind it once it has a size and a surface; otherwise only the overlays are refreshed.
     */
    public final void rebindTexture() {
        TextureView texture = this.remoteTexture;
        int uid = this.remoteUid;
        if (texture == null || uid == 0) {
            return;
        }
        if (this.needsRebind) {
            bindRemote(uid);
            return;
        }
        if (texture.getWidth() > 0 && texture.getHeight() > 0 && texture.isAvailable()) {
            refreshOverlays();
        } else {
            bindLayoutListeners(texture, uid);
        }
    }

    public final void refreshOverlay() {
        refreshOverlays();
    }

    /**
     * Always posts to the main thread, even from it, so action runs after the current message.
     */
    public final void post(Function0 action) {
        this.mainHandler.post(action::invoke);
    }

    /**
     * The engine is driven from the main thread; see runOnMain.
     */
    public final void runOnEngine(Function0 action) {
        runOnMain(action);
    }

    /**
     * Returns the engine. When it was destroyed while engine reuse is enabled, it is created again
     * with the last app id, so a later join finds it warm; with no app id known yet it stays null.
     */
    public final RtcEngine ensureEngine() {
        String lastAppId = this.appId;
        if (this.engine == null && this.enabled && lastAppId != null) {
            try {
                createEngine(this, lastAppId);
            } catch (Throwable th) {
                if (AppState.initialized) {
                    Log.e("LiveSDK.RTC", "ensureEngine failed", th);
                } else {
                    Log.e("LiveSDK.RTC", "ensureEngine failed");
                }
            }
        }
        return this.engine;
    }

    /**
     * Binds texture to the Ex room's slot on the main thread; force rebinds even an unchanged
     * canvas. See bindRoomTexture.
     */
    public final void attachExTexture(String roomId, TextureView texture, boolean force) {
        bindRoomTexture(roomId, texture, force);
    }

    /**
     * True while an Ex slot for the room is joining or joined.
     */
    public final boolean isInExSlot(String roomId) {
        return isRoomConnecting(roomId);
    }

    /**
     * Same as isRoomActive: true when roomManager reports the room's Ex slot as joined.
     */
    public final boolean isRoomJoined(String roomId) {
        return isRoomActive(roomId);
    }

    /**
     * A full audience join; see joinRoom.
     */
    public final void join(int uid, int hostUid, String roomId, String channelName, String token, String appId) {
        joinRoom(uid, hostUid, roomId, channelName, token, appId);
    }

    /**
     * Keeps the current connection when it already plays this room and channel (renewing the
     * token), else posts a full join; see joinOrUpgrade.
     */
    public final boolean upgradeRoomMeta(int uid, int hostUid, String roomId, String channelName, String token, String appId) {
        return joinOrUpgrade(uid, hostUid, roomId, channelName, token, appId);
    }

    /**
     * Same as isSurfaceReady.
     */
    public final boolean isReady() {
        return isSurfaceReady();
    }

    /**
     * True when roomId is the current room and its remote stream is active.
     */
    public final boolean hasLiveStream(String roomId) {
        return Intrinsics.areEqual(this.roomId, roomId) && this.sessionActive && this.streamActive;
    }

    /**
     * Mutes (blocked) or restores the room's remote audio for app access; see AudioMuteTask.
     */
    public final void setAccessBlocked(String roomId, boolean blocked) {
        subscribeRoom(roomId, blocked);
    }

    /**
     * Stops the preview before the session is torn down: joins still queued and callbacks of the
     * current session go stale, the pending stream timeout is dropped and the feed texture is
     * released. Callers then post the teardown (PreviewStateTask kind 3).
     */
    public final void reset() {
        // Increments generation, which makes queued joins and captured sessions stale, and clears
        // both join markers.
        nextGeneration();
        this.pendingJoin = null;
        cancelPendingTimeout();
        this.primaryTexture = null;
        String currentRoom = this.roomId;
        logRtc("RTC_PREVIEW_STOP room=" + (currentRoom != null ? currentRoom : ""));
    }

    /**
     * Shows (true) or hides the video containers. Shown containers get the remote user bound again.
     */
    public final void setOnViewVisible(boolean visible) {
        if (visible) {
            runOnMain(new RtcEngineAction(5, this));
            return;
        }
        ViewGroup root = this.rootContainer;
        if (root != null) {
            // INVISIBLE hides the views but keeps their layout space.
            root.setVisibility(4);
        }
        FrameLayout frameLayout = this.containerLayout;
        if (frameLayout != null) {
            frameLayout.setVisibility(4);
        }
    }

    /**
     * True while a session is active.
     */
    public final boolean getPlaying() {
        return this.sessionActive;
    }

    /**
     * The bound remote user as text, or null when none is bound.
     */
    public final String getCurrentUid() {
        int uid = this.remoteUid;
        return uid != 0 ? String.valueOf(uid) : null;
    }

    /**
     * True while the remote video stream is active.
     */
    public final boolean getVideoActive() {
        return this.streamActive;
    }

    /**
     * True from a join request until the session ends: a join is pending or running, or the session
     * is active.
     */
    public final boolean getConnecting() {
        return this.sessionActive || this.joinAccepted || this.pendingJoin != null || this.activeJoinGen != -1;
    }

    // endregion
}
