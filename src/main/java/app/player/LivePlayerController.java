/*
 * Static queries and actions steer one shared RTC controller, fetched from SdkRuntime on each
 * call, between a primary room and preloaded Ex slots. preloadNext starts a dual join for a
 * neighbour room. playPreview, settleRoom and activatePreloaded then either promote that slot to
 * primary or fall back to a full join on the centre TextureView. startSession and renewSession
 * apply the room page's enter reply, and the access methods mask video and mute audio. The
 * instance keeps only the two room ids it last chose; all other state lives in the RTC controller
 * and RtcPerfLog.
 */
package app.player;

import android.os.SystemClock;
import android.view.TextureView;

import androidx.annotation.NonNull;

import app.player.log.LiveSdkLog;

import app.liveroom.LiveAccessState;
import app.liveroom.LiveEnterSession;

import live.feed.LiveFeedRoom;
import live.feed.RtcPerfLog;

import live.rtc.DualJoinTask;
import live.rtc.PreviewStateTask;
import live.rtc.RtcController;
import live.rtc.RtcEngineAction;
import live.rtc.JoinPath;
import live.rtc.VideoMaskTask;
import live.rtc.WarmCancelAction;

import sdk.runtime.SdkRuntime;
import sdk.runtime.UiTask;

import text.StringUtils;

/**
 * Player lifecycle controller.
 */
public final class LivePlayerController {

    /**
     * Room this controller last made, or is waiting to make, primary. It is set by promotion,
     * preview, a pending dual wait and startSession, and only reset sets it back to null. It can
     * differ from the RTC controller's own roomId. It is volatile so that readers on other threads
     * see the latest write.
     */
    public volatile String primaryRoomId;

    /**
     * Room the room page took over (set when its enter reply is applied to RTC).
     */
    public volatile String businessOwnedRoomId;

    /**
     * True only for a streamable room that RTC reports active, holds warm, or has a join pending.
     * settleRoom uses it to decide whether its first promotion attempt runs.
     */
    public static boolean isRoomReady(@NonNull LiveFeedRoom room) {
        String roomId = room.roomId;
        return room.isStreamable()
                && (SdkRuntime.getRtc().isRoomActive(roomId)
                || isRoomWarm(roomId)
                || isRoomPending(roomId));
    }

    /**
     * Cancels warm state for whatever room RTC currently treats as primary. The trailing 1 differs
     * from the 0 that playPreview passes for a forced room.
     */
    public static void cancelCurrentRoom() {
        RtcController rtc = SdkRuntime.getRtc();
        String currentRoomId = SdkRuntime.getRtc().roomId;
        rtc.post(new WarmCancelAction(rtc, currentRoomId, 1));
    }

    public static boolean isRoomWarm(@NonNull String roomId) {
        return SdkRuntime.getRtc().warmRooms.isRoomWarm(roomId);
    }

    public static boolean isRoomPending(@NonNull String roomId) {
        return SdkRuntime.getRtc().isRoomPending(roomId);
    }

    public static boolean isRoomActiveOrWarm(@NonNull String roomId) {
        return isRoomActive(roomId) || isRoomWarm(roomId);
    }

    /**
     * This checks the controller's isCurrentRoom, not its isRoomActive; other predicates here call
     * isRoomActive separately, so the two can disagree.
     */
    public static boolean isRoomActive(@NonNull String roomId) {
        return SdkRuntime.getRtc().isCurrentRoom(roomId);
    }

    /**
     * All three must hold: the room is RTC's primary id, the session flag is set, and
     * isCurrentRoom agrees.
     */
    public static boolean isPrimaryActive(@NonNull LiveFeedRoom room) {
        return room.roomId.equals(SdkRuntime.getRtc().roomId)
                && SdkRuntime.getRtc().sessionActive
                && isRoomActive(room.roomId);
    }

    /**
     * Wider than isRoomReady: credentials are not checked. A primary room with an active session
     * also counts once its surface is ready or its stream flag is set, even before isCurrentRoom
     * reports it.
     */
    public static boolean isRoomLive(@NonNull LiveFeedRoom room) {
        String roomId = room.roomId;
        if (isRoomWarm(roomId) || isRoomPending(roomId)
                || SdkRuntime.getRtc().isRoomActive(roomId)) {
            return true;
        }
        return roomId.equals(SdkRuntime.getRtc().roomId)
                && SdkRuntime.getRtc().sessionActive
                && (isRoomActive(roomId)
                    || SdkRuntime.getRtc().isSurfaceReady()
                    || SdkRuntime.getRtc().streamActive);
    }

    /**
     * Starts a background dual join for a neighbour room after a chain of early exits, each logged
     * with its reason. A warm room only gets the new texture attached with true; a room already in
     * an Ex slot gets it attached with false. A room that is already primary with an active
     * session is left alone. The join itself runs when RTC processes the posted DualJoinTask.
     */
    public static void preloadNext(@NonNull LiveFeedRoom room,
                                   TextureView textureView,
                                   @NonNull String source) {
        String roomId = room.roomId;
        if (!room.isStreamable()) {
            RtcPerfLog.logDualPreloadSkip(roomId, "no_credentials");
            return;
        }
        if (textureView == null) {
            RtcPerfLog.logDualPreloadSkip(roomId, "no_texture");
            return;
        }
        String appId = SdkRuntime.getTokenStore().appId;
        if (StringUtils.isBlank(appId)) {
            RtcPerfLog.logDualPreloadSkip(roomId, "no_app_id");
            return;
        }
        if (roomId.equals(SdkRuntime.getRtc().roomId) && SdkRuntime.getRtc().sessionActive) {
            RtcPerfLog.logDualPreloadSkip(roomId, "already_active");
            return;
        }
        if (SdkRuntime.getRtc().warmRooms.isRoomWarm(roomId)) {
            SdkRuntime.getRtc().attachExTexture(roomId, textureView, true);
            RtcPerfLog.logDualPreloadSkip(roomId, "already_ready");
            return;
        }
        if (SdkRuntime.getRtc().isInExSlot(roomId)) {
            SdkRuntime.getRtc().attachExTexture(roomId, textureView, false);
            RtcPerfLog.logDualPreloadSkip(roomId, "already_joining_or_joined");
            return;
        }

        // slot index derived from the swipe direction; -1 for unknown sources
        int slot = 2;
        switch (source) {
            case "drag_dir_1":
            case "idle":
            case "idle_next":
                break;
            case "drag_dir_-1":
            case "idle_prev":
                slot = 0;
                break;
            default:
                slot = -1;
                break;
        }

        // With no switch in progress, the preload start is recorded and all join and frame times
        // are zeroed. During a switch to this same room, only the preload fields restart and the
        // switch's join times are kept. During a switch to another room, nothing is touched.
        long now = SystemClock.elapsedRealtime();
        boolean switching = RtcPerfLog.switchStartMs > 0L && RtcPerfLog.switchTargetRoom.length() > 0;
        boolean sameRoom = roomId.equals(RtcPerfLog.switchTargetRoom);
        if (!switching || sameRoom) {
            RtcPerfLog.preloadRoomId = roomId;
            RtcPerfLog.preloadStartMs = now;
            RtcPerfLog.preloadDoneMs = 0L;
            if (!switching) {
                RtcPerfLog.joinStartMs = 0L;
                RtcPerfLog.joinedMs = 0L;
                RtcPerfLog.firstFrameMs = 0L;
                RtcPerfLog.renderedMs = 0L;
            }
        }
        RtcPerfLog.log("DUAL_PRELOAD start room=" + roomId + " slot=" + slot + " source=" + source + " "
                + RtcPerfLog.describe());
        RtcPerfLog.log("RTC_PERF phase=preload_start seq=" + RtcPerfLog.seq + " room=" + roomId + " source=" + source
                + " t=" + now);

        LiveSdkLog.logInfo(
                "LivePlayer",
                "preloadNext room=" + room.roomId
                        + " channel=" + room.rtcChannel
                        + " texture=" + textureView.getWidth() + "x" + textureView.getHeight()
                        + " available=" + textureView.isAvailable()
                        + " source=" + source
        );
        RtcPerfLog.log("PLAYER_PRELOAD_NEXT room=" + roomId + " " + RtcPerfLog.describe());

        RtcController rtc = SdkRuntime.getRtc();
        // The credentials come from the feed room; the app id was checked non-blank above.
        rtc.post(new DualJoinTask(rtc, roomId, textureView, appId, room.rtcUid, room.rtcChannel, room.rtcToken,
                room.hostUid));
    }

    /**
     * Hands a texture to whatever role the room holds. Joined rooms and Ex-slot rooms get it
     * attached directly, the primary room gets a UiTask posted to RTC, and any other room is
     * ignored. Because the joined check runs first, a room that is both joined and primary takes
     * the direct path.
     */
    public static void attachSurface(@NonNull LiveFeedRoom room, TextureView textureView) {
        if (textureView == null) {
            return;
        }
        String roomId = room.roomId;
        if (SdkRuntime.getRtc().isRoomJoined(roomId)) {
            SdkRuntime.getRtc().attachExTexture(roomId, textureView, false);
            return;
        }
        if (roomId.equals(SdkRuntime.getRtc().roomId)) {
            RtcController rtc = SdkRuntime.getRtc();
            rtc.post(new UiTask(textureView, 8, rtc));
            return;
        }
        if (SdkRuntime.getRtc().isInExSlot(roomId)) {
            SdkRuntime.getRtc().attachExTexture(roomId, textureView, false);
        }
    }

    /**
     * Tries to make a preloaded room primary without a new join. A successful promote wins
     * outright. Otherwise only a room that is already primary with an active session can succeed:
     * true when isCurrentRoom holds or RTC reports it joined or active. False tells the caller a
     * join is needed, yet in the surface-missing case primaryRoomId is still set to the room.
     */
    public boolean activatePreloaded(@NonNull LiveFeedRoom room) {
        String roomId = room.roomId;
        if (!room.isStreamable()) {
            return false;
        }
        if (SdkRuntime.getRtc().promoteRoom(roomId)) {
            primaryRoomId = roomId;
            RtcPerfLog.logPromoteSecondary(roomId, true);
            LiveSdkLog.logInfo("LivePlayer", "activatePreloaded switch_sub room=" + roomId);
            return true;
        }
        // Logged as a failed promotion even when the room turns out to be primary already.
        RtcPerfLog.logPromoteSecondary(roomId, false);
        if (roomId.equals(SdkRuntime.getRtc().roomId) && SdkRuntime.getRtc().sessionActive) {
            primaryRoomId = roomId;
            if (isRoomActive(roomId)) {
                LiveSdkLog.logInfo("LivePlayer", "activatePreloaded hit room=" + roomId);
                return true;
            }
            if (SdkRuntime.getRtc().isRoomJoined(roomId)
                    || SdkRuntime.getRtc().isRoomActive(roomId)) {
                LiveSdkLog.logInfo("LivePlayer", "activatePreloaded pending_frame room=" + room.roomId);
                return true;
            }
            LiveSdkLog.logInfo("LivePlayer", "activatePreloaded rejoin room=" + room.roomId + " (surface missing)");
            return false;
        }
        return false;
    }

    /**
     * Starts video for the centre room. With forcePrimary, both shortcuts below are skipped, warm
     * state for this room is cancelled, and a full join always follows. Otherwise a primary room
     * with a ready surface is left playing. An Ex-slot room is promoted, or, if its join is
     * pending, only marked primary so that it waits.
     */
    public void playPreview(@NonNull LiveFeedRoom room,
                            TextureView textureView,
                            boolean forcePrimary) {
        String roomId = room.roomId;
        if (!room.isStreamable()) {
            LiveSdkLog.logWarning("LivePlayer", "skip preview — missing rtc credentials room=" + room.roomId, null);
            return;
        }
        String appId = SdkRuntime.getTokenStore().appId;
        if (StringUtils.isBlank(appId)) {
            LiveSdkLog.logError("LivePlayer", "agora appId missing", null);
            return;
        }
        if (textureView == null) {
            LiveSdkLog.logError("LivePlayer", "playPreview requires center slot TextureView room=" + room.roomId, null);
            return;
        }
        // If the room is primary with an active session but has no surface, control falls through
        // to a full rejoin instead of returning.
        if (!forcePrimary
                && roomId.equals(primaryRoomId)
                && SdkRuntime.getRtc().sessionActive) {
            if (SdkRuntime.getRtc().isSurfaceReady()) {
                LiveSdkLog.logInfo("LivePlayer", "already playing room=" + room.roomId);
                return;
            }
            LiveSdkLog.logInfo("LivePlayer", "rejoin preview room=" + room.roomId + " (joined but no video surface)");
        }

        if (!forcePrimary && SdkRuntime.getRtc().isInExSlot(roomId)) {
            // Promotion is tried only while RTC reports the room active; the surface is reattached
            // afterwards so the promoted stream renders on the centre texture. An Ex-slot room
            // that is neither promotable nor pending falls through to the full join.
            if (SdkRuntime.getRtc().isRoomActive(roomId) && SdkRuntime.getRtc().promoteRoom(roomId)) {
                primaryRoomId = roomId;
                RtcPerfLog.logPromoteSecondary(roomId, true);
                attachSurface(room, textureView);
                LiveSdkLog.logInfo("LivePlayer", "playPreview switch_sub room=" + room.roomId);
                return;
            }
            if (SdkRuntime.getRtc().isRoomPending(roomId)) {
                LiveSdkLog.logInfo("LivePlayer", "playPreview wait dual room=" + room.roomId);
                primaryRoomId = roomId;
                return;
            }
        }

        if (forcePrimary) {
            RtcController rtc = SdkRuntime.getRtc();
            rtc.post(new WarmCancelAction(rtc, roomId, 0));
        }

        LiveSdkLog.logInfo(
                "LivePlayer",
                "playPreview room=" + room.roomId
                        + " channel=" + room.rtcChannel
                        + " texture=" + textureView.getWidth() + "x" + textureView.getHeight()
                        + " available=" + textureView.isAvailable()
                        + " forcePrimary=" + forcePrimary
        );

        // Both primaryRoomId and RTC's primaryTexture point at this room before joinRoom runs.
        primaryRoomId = roomId;
        RtcController rtc = SdkRuntime.getRtc();
        rtc.logRtc("RTC_PREVIEW_START room=" + roomId + " ch=" + room.rtcChannel);
        rtc.primaryTexture = textureView;
        rtc.joinRoom(
                room.rtcUid,
                room.hostUid,
                roomId,
                room.rtcChannel,
                room.rtcToken,
                appId
        );
    }

    /**
     * Tries to end with the given room primary, in three steps. First a readiness-gated promotion,
     * then a second activatePreloaded attempt without that gate. If RTC then reports the room
     * active while another room is primary, an engine action is posted and a forced promote
     * follows. Returns true when any step promoted the room or isCurrentRoom already holds.
     * previousPrimary, with null turned into empty text, is read first and used only in the final
     * log.
     */
    public boolean settleRoom(@NonNull LiveFeedRoom room) {
        String previousPrimary = SdkRuntime.getRtc().roomId;
        if (previousPrimary == null) {
            previousPrimary = "";
        }
        boolean activated = isRoomReady(room) && activatePreloaded(room);
        String settledRoom = room.roomId;
        String staleId = SdkRuntime.getRtc().roomId;

        boolean targetInEx = SdkRuntime.getRtc().isInExSlot(settledRoom);
        // A different room that is still current is only logged here, not released, so it keeps
        // playing.
        if (staleId != null && !staleId.equals(settledRoom) && SdkRuntime.getRtc().isCurrentRoom(staleId)) {
            LiveSdkLog.logInfo("LivePlayer", "prepareSettle keep stale primary=" + staleId + " target=" + settledRoom + " targetInEx=" + targetInEx + " until physical target frame");
            String primaryId = SdkRuntime.getRtc().findOtherRoom();
            RtcPerfLog.logSettle(
                    "prepare_settle_keep",
                    null,
                    0,
                    settledRoom,
                    staleId,
                    primaryId != null ? primaryId : "",
                    true,
                    false,
                    "action=join_or_promote_ex targetInEx=" + targetInEx,
                    326
            );
        }
        if (!activated) {
            activated = activatePreloaded(room);
        }
        // The fallback runs only when both promotion attempts failed and isCurrentRoom is false.
        // It also needs RTC's isRoomActive for the target and a different, non-null primary.
        if (!activated && !isRoomActive(room.roomId)) {
            String stalePrimary = SdkRuntime.getRtc().roomId;
            if (SdkRuntime.getRtc().isRoomActive(room.roomId)
                    && stalePrimary != null
                    && !stalePrimary.equals(room.roomId)) {
                LiveSdkLog.logInfo("LivePlayer", "settleDualChannel stale primary=" + stalePrimary + " target=" + room.roomId + " — keep Ex + switch_sub");
                RtcController rtc = SdkRuntime.getRtc();
                rtc.post(new RtcEngineAction(4, rtc));
                if (SdkRuntime.getRtc().promoteRoom(room.roomId)) {
                    primaryRoomId = room.roomId;
                    RtcPerfLog.logPromoteSecondary(room.roomId, true);
                    activated = true;
                }
            }
        }
        // Primary and backup are re-read after the steps above, so the log shows the settled
        // state; null ids are logged as empty text.
        String primaryId = SdkRuntime.getRtc().roomId;
        String backupId = SdkRuntime.getRtc().findOtherRoom();
        RtcPerfLog.logSettle(
                "settle_dual_channel",
                null,
                0,
                settledRoom,
                primaryId != null ? primaryId : "",
                backupId != null ? backupId : "",
                primaryId != null && isRoomActive(primaryId),
                isRoomActive(room.roomId),
                "promoted=" + activated + " primaryBefore=" + previousPrimary + " warms=" + SdkRuntime.getRtc().warmRooms.getWarmRoomCount(),
                70
        );
        return activated || isRoomActive(room.roomId);
    }

    /**
     * suspended is read before reset, and the posted task receives its negation.
     */
    public void reset() {
        // With primaryRoomId cleared, the next playPreview of any room cannot take the
        // already-playing shortcut, since equals against null is false.
        primaryRoomId = null;
        RtcController rtc = SdkRuntime.getRtc();
        boolean suspended = rtc.enabled;
        rtc.primaryTexture = null;
        rtc.reset();
        rtc.post(new PreviewStateTask(rtc, !suspended, 3));
    }

    // region members named by callers

    /**
     * Leaves the warm Ex rooms except the current primary; see cancelCurrentRoom.
     */
    public static void releaseCurrent() {
        cancelCurrentRoom();
    }

    /**
     * A room whose video plays: the current primary with a ready surface, or a warm Ex room.
     */
    public static boolean isRoomStreaming(@NonNull LiveFeedRoom room) {
        return isRoomActive(room.roomId) || isRoomWarm(room.roomId);
    }

    /**
     * Promotes the room's preloaded Ex slot to primary. False for a room without credentials or
     * without a slot that can be promoted.
     */
    public boolean promoteWarm(@NonNull LiveFeedRoom room) {
        String roomId = room.roomId;
        if (!room.isStreamable() || !SdkRuntime.getRtc().promoteRoom(roomId)) {
            return false;
        }
        // Unlike activatePreloaded, there is no fallback to an already-primary room; a failed
        // promote leaves primaryRoomId unchanged.
        primaryRoomId = roomId;
        RtcPerfLog.logPromoteSecondary(roomId, true);
        LiveSdkLog.logInfo("LivePlayer", "promoteWarm room=" + roomId);
        return true;
    }

    /**
     * Applies a room's enter reply to RTC. When RTC already plays this room with an active session
     * the connection is kept and only its token renewed; otherwise a full audience join with the
     * reply's channel, token and uids is posted. True only for an in-place upgrade. Without an app
     * id (no log-in yet) or without channel and token nothing is joined.
     */
    public boolean startSession(@NonNull LiveFeedRoom room, @NonNull LiveEnterSession enter) {
        RtcController rtc = SdkRuntime.getRtc();
        // A room streaming in an Ex slot while another room is primary is settled first.
        if (!room.roomId.equals(rtc.roomId) && isRoomStreaming(room)) {
            settleRoom(room);
        }
        String appId = SdkRuntime.getTokenStore().appId;
        if (StringUtils.isBlank(appId)) {
            LiveSdkLog.logError("LivePlayer", "agora appId missing on upgrade", null);
            return false;
        }
        if (StringUtils.isBlank(enter.rtcChannel) || StringUtils.isBlank(enter.rtcToken)) {
            LiveSdkLog.logError("LivePlayer", "upgrade missing channel/token room=" + enter.roomId, null);
            return false;
        }
        // Recorded before the join, whether or not that join upgrades in place; the two
        // missing-input exits above leave it unchanged.
        businessOwnedRoomId = enter.roomId;
        // Both the reply's room and the passed room must equal RTC's primary. Example: with
        // rtc.roomId "a", room "a" and enter "b", sameRoom is false and a full join to "b"
        // follows.
        boolean sameRoom = enter.roomId.equals(rtc.roomId) && room.roomId.equals(rtc.roomId);
        boolean inPlace = false;
        if (sameRoom && rtc.sessionActive) {
            inPlace = rtc.joinOrUpgrade(enter.rtcUid, enter.hostUid, enter.roomId, enter.rtcChannel, enter.rtcToken, appId);
        } else {
            rtc.joinRoom(enter.rtcUid, enter.hostUid, enter.roomId, enter.rtcChannel, enter.rtcToken, appId);
        }
        // Set to the reply's room, not the passed room, once either join call returns.
        primaryRoomId = enter.roomId;
        LiveSdkLog.logInfo("LivePlayer", "upgradeToRoom room=" + enter.roomId + " inPlace=" + inPlace + " sameRoom=" + sameRoom
                + " renderable=" + rtc.isSurfaceReady() + " warms=" + rtc.roomManager.getWarmRoomCount() + " hostUid=" + enter.hostUid);
        return inPlace;
    }

    /**
     * Renews the token of a room that is already playing. A room whose stream is live needs no
     * renewal and counts as renewed; otherwise the renewal needs the app id, channel and token and
     * the active session on this room. A failed renewal still counts while the stream is live.
     */
    public boolean renewSession(@NonNull LiveFeedRoom room, @NonNull LiveEnterSession enter) {
        // Checked before any input validation, so a live room returns true even with a blank
        // token.
        if (isRoomActive(room.roomId)) {
            LiveSdkLog.logInfo("LiveRoomCoord", "sessionOnly skip renewEnterToken \u2014 live stream room=" + room.roomId);
            return true;
        }
        RtcController rtc = SdkRuntime.getRtc();
        String appId = SdkRuntime.getTokenStore().appId;
        // Every condition must hold: non-blank app id, channel and token; RTC primary equal to the
        // reply's room; an active session; and a ready surface or active stream.
        if (StringUtils.isBlank(appId) || StringUtils.isBlank(enter.rtcChannel) || StringUtils.isBlank(enter.rtcToken)
                || !enter.roomId.equals(rtc.roomId) || !rtc.sessionActive || !(rtc.isSurfaceReady() || rtc.streamActive)) {
            return false;
        }
        businessOwnedRoomId = enter.roomId;
        boolean renewed = rtc.joinOrUpgrade(enter.rtcUid, enter.hostUid, enter.roomId, enter.rtcChannel, enter.rtcToken, appId);
        // A false from joinOrUpgrade becomes true when RTC still reports a live stream for the
        // room.
        if (!renewed && rtc.hasLiveStream(enter.roomId)) {
            LiveSdkLog.logWarning("LivePlayer", "renewEnterToken keep live stream room=" + enter.roomId, null);
            return true;
        }
        LiveSdkLog.logInfo("LivePlayer", "renewEnterToken room=" + enter.roomId + " renewed=" + renewed);
        return renewed;
    }

    /**
     * Applies a room's access decision to RTC: video masked and remote audio muted unless
     * finalAllowed.
     */
    public void applyAccessGate(@NonNull String roomId, @NonNull LiveAccessState access) {
        // One flag drives both the main-thread video mask and the remote-audio subscription, so
        // the two always move together.
        boolean blocked = !access.finalAllowed;
        RtcController rtc = SdkRuntime.getRtc();
        rtc.runOnMain(new VideoMaskTask(rtc, JoinPath.APP_ACCESS, blocked, roomId));
        rtc.subscribeRoom(roomId, blocked);
    }

    /**
     * The enter request was refused (HTTP 403): the current room's video is masked and its remote
     * audio muted until an access decision lifts it.
     */
    public void applyAccessBlock(String message) {
        RtcController rtc = SdkRuntime.getRtc();
        // The logged room falls back to empty text when RTC has no primary. The calls below match
        // applyAccessGate with blocked forced to true.
        LiveSdkLog.logWarning("LivePlayer", "access blocked room=" + (rtc.roomId != null ? rtc.roomId : "") + " message=" + message, null);
        rtc.runOnMain(new VideoMaskTask(rtc, JoinPath.APP_ACCESS, true, ""));
        rtc.subscribeRoom("", true);
    }

    // endregion
}
