/*
 * Collects timing marks for room entry, switching and first video frame in volatile static fields
 * and writes them as structured log lines. Marks are SystemClock.elapsedRealtime milliseconds, and
 * zero or less means not yet marked. The relative helpers report an unset mark as -1, and log
 * sends every line to Android Log.i only while LiveSdkLog.enabled. markFirstFrame feeds
 * markCoverPeel, which in turn triggers logSummary; each of these first marks is recorded only
 * while its field is still zero.
 */
package live.feed;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.player.log.LiveSdkLog;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RtcPerfLog {
    public static final RtcPerfLog INSTANCE = new RtcPerfLog();
    /**
     * Marks of the current measurement; logSummary classifies the intervals between them.
     */
    public static volatile long audioTime;
    /**
     * Feed position reported in the settle-to-closed-UI metric; -1 until set.
     */
    public static volatile int index = -1;
    public static volatile long preloadTime;
    public static volatile String room = "";
    public static volatile int sequence;
    /**
     * When non-empty, markFirstFrame ignores frames reported for any other room.
     */
    public static volatile String activeRoomId = "";
    public static volatile long peelTime;
    public static volatile int generation;
    public static volatile long firstFrameTime;
    public static volatile long roomClosedTime;
    public static volatile long joinTime;
    public static volatile long promoteTime;
    /**
     * Base time for sinceStart, elapsedSinceStart and every dt= tag.
     */
    public static volatile long startTime;
    /** Marks of the room enter in progress; ExitToFeed clears them. */
    public static volatile long enterStartAt;
    public static volatile long enterPostStartAt;
    public static volatile String enterRoomId = "";
    public static volatile int enterReasonCode = -1;
    public static volatile long joinStartAt;
    public static volatile long joinDoneAt;
    public static volatile long firstFrameAt;
    public static volatile long firstRenderAt;
    public static volatile long settleAt;
    public static volatile long upgradeAt;
    /** Start of the playback-ready measurement reported with rtc_playback_ready. */
    public static volatile long startedAt;
    /** Marks of the player's preload and switch steps. */
    public static volatile int seq;
    public static volatile long switchStartMs;
    public static volatile String switchTargetRoom = "";
    public static volatile String preloadRoomId = "";
    public static volatile long preloadStartMs;
    public static volatile long preloadDoneMs;
    public static volatile long joinStartMs;
    public static volatile long joinedMs;
    public static volatile long firstFrameMs;
    public static volatile long renderedMs;

    public static long elapsedBetween(long from, long to) {
        // Example: marks 1000 and 1250 give 250. An unset mark gives -1, and a `to` earlier than
        // `from` gives a negative value.
        return (from <= 0 || to <= 0) ? -1L : to - from;
    }

    public static long sinceStart(long time) {
        return (time > 0 && startTime > 0) ? time - startTime : -1L;
    }

    public static long elapsedSinceStart() {
        if (startTime <= 0) {
            return -1L;
        }
        // Measured against the current clock, so the value grows with each call.
        return SystemClock.elapsedRealtime() - startTime;
    }

    public static String extractValue(String text, String key) {
        // The search is case-sensitive and stops at the first occurrence. Example: text "room=abc
        // gen=2" with key "room=" yields "abc"; if no space follows, the rest of the text is
        // returned, and a missing key yields "".
        int keyIndex = StringsKt.indexOf(text, key, 0, false);
        if (keyIndex < 0) {
            return "";
        }
        int start = keyIndex + key.length();
        int end = StringsKt.indexOf(text, ' ', start, false);
        String substring = text.substring(start, end < 0 ? text.length() : end);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        return substring;
    }

    public static String formatElapsed(long time) {
        if (time <= 0) {
            return "-";
        }
        // Gives the age of a single mark up to now, not an interval between two marks.
        return (SystemClock.elapsedRealtime() - time) + "ms";
    }

    public static String elapsedTag() {
        return "dt=" + elapsedSinceStart() + "ms";
    }

    public static String formatRoomList(int highlightIndex, ArrayList<String> rooms) {
        // Returns early while logging is off, so no list is built for a line that would never be
        // written.
        if (!LiveSdkLog.enabled) {
            return "";
        }
        ArrayList<String> result = new ArrayList<>(rooms.size());
        int depth = 0;
        for (String roomId : rooms) {
            // depth can go negative only if the int counter overflows, which the Kotlin helper
            // reports as an index overflow.
            if (depth < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String entry = roomId;
            // Example: highlightIndex 1 over [a, b, c] gives "a,*b,c"; an index outside the list
            // stars nothing.
            if (depth == highlightIndex) {
                entry = "*" + entry;
            }
            result.add(entry);
            depth++;
        }
        return CollectionsKt.joinToString(result, ",", "", "", -1, "...", null);
    }

    public static void logEnter(String roomId, boolean isSwipeSwitch, boolean isSameRoomSwipeUpgraded) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        log("COORD_ENTER room=" + roomId + " switch=" + isSwipeSwitch + " upgradedInPlace=" + isSameRoomSwipeUpgraded + " t=" + SystemClock.elapsedRealtime());
    }

    public static void logEnterDropped(String roomId, String reason) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        log("COORD_ENTER_DROPPED room=" + roomId + " reason=" + reason + " t=" + SystemClock.elapsedRealtime());
    }

    public static void logSessionOnly(String roomId, boolean isSwipeSwitch) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        log("COORD_SESSION_ONLY room=" + roomId + " switch=" + isSwipeSwitch + " t=" + SystemClock.elapsedRealtime());
    }

    public static void logPreloadActivate(String roomId) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        log("PLAYER_ACTIVATE_PRELOAD room=" + roomId + " hit=true " + elapsedTag());
    }

    public static void logPlayPreview(String roomId, String note) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        log("PLAYER_PLAY_PREVIEW room=" + roomId + " note=" + note + " " + elapsedTag());
    }

    public static void logPromoteSecondary(String roomId, boolean hit) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        log("PLAYER_PROMOTE_SECONDARY room=" + roomId + " hit=" + hit + " " + elapsedTag());
    }

    public static void logDualPreloadSkip(String roomId, String reason) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        log("DUAL_PRELOAD skip room=" + roomId + " reason=" + reason + " " + elapsedTag());
    }

    public static void logRoomClosed(int code, String phase, String roomId, String extra) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Intrinsics.checkNotNullParameter(extra, "extra");
        // postDt, the time since roomClosedTime, appears only while that mark is set.
        long elapsedSince = roomClosedTime > 0 ? SystemClock.elapsedRealtime() - roomClosedTime : -1L;
        String postDt = elapsedSince >= 0 ? " postDt=" + elapsedSince + "ms" : "";
        StringBuilder sb = new StringBuilder("ROOM_CLOSED phase=");
        sb.append(phase);
        sb.append(" room=");
        sb.append(roomId);
        // A negative code is left out of the line.
        sb.append(code >= 0 ? " code=" + code : "");
        sb.append(postDt);
        sb.append(' ');
        // Trimming keeps a single space when extra is empty.
        sb.append(StringsKt.trim((CharSequence) (extra + " " + elapsedTag())).toString());
        log(sb.toString());
        // Only the closed-UI phase also writes the settle metric and clears roomClosedTime, so
        // later lines omit postDt until the mark is set again.
        if (phase.equals("h5_closed_ui")) {
            long elapsed = elapsedSinceStart();
            if (elapsed >= 0) {
                log("METRIC settle_to_closed_ui_ms=" + elapsed + " seq=" + generation + " index=" + index + " room=" + roomId + " postDt=" + (elapsedSince >= 0 ? elapsedSince : 0L));
            }
            roomClosedTime = 0L;
        }
    }

    public static void logRoomClosed$default(int code, int mask, String phase, String roomId, String extra) {
        // Bit 4 of mask replaces code with -1 and bit 8 replaces extra with ""; mask 12 applies
        // both.
        logRoomClosed((mask & 4) != 0 ? -1 : code, phase, roomId, (mask & 8) != 0 ? "" : extra);
    }

    public static void logRoomSwitch(String phase, int index2, String targetRoomId, String sessionRoomId, String rtcRoomId, int generation2, String listSummary, String extra, int mask) {
        // Mask defaults are applied before the null checks: bit 0x10 blanks sessionRoomId, bit
        // 0x40 makes generation -1, and bit 0x100 blanks extra.
        if ((mask & 0x10) != 0) {
            sessionRoomId = "";
        }
        if ((mask & 0x40) != 0) {
            generation2 = -1;
        }
        if ((mask & 0x100) != 0) {
            extra = "";
        }
        Intrinsics.checkNotNullParameter(targetRoomId, "targetRoomId");
        Intrinsics.checkNotNullParameter(sessionRoomId, "sessionRoomId");
        Intrinsics.checkNotNullParameter(listSummary, "listSummary");
        Intrinsics.checkNotNullParameter(extra, "extra");
        StringBuilder sb = new StringBuilder("ROOM_SWITCH phase=");
        sb.append(phase);
        sb.append(" idx=");
        sb.append(index2);
        sb.append(" target=");
        sb.append(targetRoomId);
        sb.append(" stream=");
        sb.append(StringsKt.isBlank("") ? "-" : "");
        sb.append(" session=");
        // A blank session or rtc id prints as "-".
        sb.append(StringsKt.isBlank(sessionRoomId) ? "-" : sessionRoomId);
        sb.append(" rtc=");
        sb.append(StringsKt.isBlank(rtcRoomId) ? "-" : rtcRoomId);
        sb.append(" gen=");
        // A negative generation prints as "-" rather than a number.
        Object generationLabel = generation2 >= 0 ? Integer.valueOf(generation2) : "-";
        sb.append(generationLabel);
        sb.append(" list=[");
        sb.append(listSummary);
        sb.append("] ");
        sb.append(extra);
        sb.append(' ');
        sb.append(elapsedTag());
        log(sb.toString());
    }

    public static void logSlotCover(String roomId, String reason, int slot, boolean reveal) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        log("SLOT_COVER slot=" + slot + " room=" + roomId + " reveal=" + reveal + " reason=" + reason + " " + elapsedTag());
        // Only a reveal on slot 1 counts as the cover peel, with the reason prefixed by
        // "slot_center_"; any later peel is ignored by markCoverPeel.
        if (reveal && slot == 1) {
            markCoverPeel("slot_center_".concat(reason));
        }
    }

    public static void logVideoAudit(String phase, String navCtx, int index2, String targetRoom, String primaryRtc, String secondaryRtc, String sessionRoom, boolean primaryVideo, boolean targetVideo, String extra) {
        Intrinsics.checkNotNullParameter(navCtx, "navCtx");
        Intrinsics.checkNotNullParameter(targetRoom, "targetRoom");
        Intrinsics.checkNotNullParameter(primaryRtc, "primaryRtc");
        Intrinsics.checkNotNullParameter(secondaryRtc, "secondaryRtc");
        Intrinsics.checkNotNullParameter(sessionRoom, "sessionRoom");
        Intrinsics.checkNotNullParameter(extra, "extra");
        if (!LiveSdkLog.enabled) {
            return;
        }
        // The RTC mismatch needs a non-blank target and primary that differ while primaryVideo is
        // true. The session mismatch needs no video. Example: target "r1", primary "r2", session
        // "r1", primaryVideo true gives only RTC≠TARGET.
        boolean primaryMismatch = (StringsKt.isBlank(targetRoom) || StringsKt.isBlank(primaryRtc) || Intrinsics.areEqual(primaryRtc, targetRoom) || !primaryVideo) ? false : true;
        boolean sessionMismatch = (StringsKt.isBlank(targetRoom) || StringsKt.isBlank(sessionRoom) || Intrinsics.areEqual(sessionRoom, targetRoom)) ? false : true;
        ArrayList<String> flags = new ArrayList<>(10);
        if (primaryMismatch) {
            flags.add("RTC≠TARGET");
        }
        if (sessionMismatch) {
            flags.add("SESSION≠TARGET");
        }
        String joinedFlags = CollectionsKt.joinToString(flags, ",", "", "", -1, "...", null);
        // The flags part is omitted when no mismatch was found.
        String flagsPart = joinedFlags.length() == 0 ? "" : " flags=".concat(joinedFlags);
        StringBuilder sb = new StringBuilder("VIDEO_AUDIT phase=");
        sb.append(phase);
        sb.append(" ctx=");
        sb.append(StringsKt.isBlank(navCtx) ? "-" : navCtx);
        sb.append(" idx=");
        sb.append(index2);
        sb.append(" target=");
        sb.append(targetRoom);
        sb.append(" primary=");
        sb.append(primaryRtc);
        sb.append(" secondary=");
        sb.append(secondaryRtc);
        sb.append(" session=");
        sb.append(sessionRoom);
        sb.append(" primaryVideo=");
        sb.append(primaryVideo);
        sb.append(" targetVideo=");
        sb.append(targetVideo);
        sb.append(flagsPart);
        sb.append(StringsKt.isBlank(extra) ? "" : " ".concat(extra));
        sb.append(' ');
        sb.append(elapsedTag());
        log(sb.toString());
    }

    public static void logH5Event(String type, String detail) {
        Intrinsics.checkNotNullParameter(detail, "detail");
        if (!LiveSdkLog.enabled) {
            return;
        }
        // The event type is uppercased for the tag, so "room_closed" is logged as H5_ROOM_CLOSED.
        String upperCase = type.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        log("H5_" + upperCase + " " + detail + " " + elapsedTag());
        // A closed-UI report from the page also goes through logRoomClosed, which writes the
        // settle metric.
        if (type.equals("room_closed") && StringsKt.contains(detail, "phase=h5_closed_ui", false)) {
            // Takes the first run of non-space characters after "room="; for "phase=h5_closed_ui
            // room=42" that is "42".
            Pattern pattern = Pattern.compile("room=(\\S+)");
            Matcher matcher = pattern.matcher(detail);
            String closedRoomId = null;
            if (matcher.find(0)) {
                closedRoomId = matcher.group(1);
            }
            if (closedRoomId == null) {
                closedRoomId = "";
            }
            if (!StringsKt.isBlank(closedRoomId)) {
                // Mask 4 forces code to -1, so the forwarded line has no code, and the whole
                // detail becomes extra.
                logRoomClosed$default(0, 4, "h5_closed_ui", closedRoomId, detail);
            }
        }
    }

    public static void logSummary(String trigger) {
        long settleToFrame = sinceStart(firstFrameTime);
        long settleToAudio = sinceStart(audioTime);
        long settleToPeel = sinceStart(peelTime);
        String fluency;
        // The checks run in order, so the first match wins. Peel 200 and frame 150 give SMOOTH.
        // Audio 100 with no frame gives AUDIO_NO_FRAME. Frame 400 with no peel gives
        // FRAME_NO_PEEL. Peel 450 and frame 400 give OK. Nothing marked gives PENDING, since -1
        // passes the under-500 test. Peel 600 gives SLOW.
        if (0 <= settleToPeel && settleToPeel < 300 && 0 <= settleToFrame && settleToFrame < 300) {
            fluency = "SMOOTH";
        } else if (settleToAudio >= 0 && settleToFrame < 0) {
            fluency = "AUDIO_NO_FRAME";
        } else if (settleToFrame >= 0 && settleToPeel < 0) {
            fluency = "FRAME_NO_PEEL";
        } else if (settleToPeel < 500 && settleToFrame < 500) {
            fluency = settleToPeel >= 0 ? "OK" : "PENDING";
        } else {
            fluency = "SLOW";
        }
        long promoteToAudio = elapsedBetween(promoteTime, audioTime);
        // A positive value means audio arrived after the first frame; -1 if either mark is unset.
        long audioAfterFrame = (settleToAudio < 0 || settleToFrame < 0) ? -1L : settleToAudio - settleToFrame;
        StringBuilder sb = new StringBuilder("RTC_PERF phase=summary trigger=");
        sb.append(trigger);
        sb.append(" seq=");
        sb.append(sequence);
        sb.append(" room=");
        sb.append(room);
        sb.append(" fluency=");
        sb.append(fluency);
        sb.append(" settleToFrame=");
        sb.append(settleToFrame);
        sb.append("ms settleToAudio=");
        sb.append(settleToAudio);
        sb.append("ms settleToPeel=");
        sb.append(settleToPeel);
        sb.append("ms promoteToAudio=");
        sb.append(promoteToAudio);
        sb.append("ms audioAfterFrame=");
        sb.append(audioAfterFrame);
        sb.append("ms preloadToJoin=");
        sb.append(elapsedBetween(preloadTime, joinTime));
        sb.append("ms preloadToFrame=");
        sb.append(elapsedBetween(preloadTime, firstFrameTime));
        sb.append("ms promoteToFrame=");
        sb.append(elapsedBetween(promoteTime, firstFrameTime));
        sb.append("ms");
        log(sb.toString());
        // The same figures are repeated in a flat key=value METRIC line.
        log("METRIC fluency=" + fluency + " settle_to_frame_ms=" + settleToFrame + " settle_to_audio_ms=" + settleToAudio + " settle_to_peel_ms=" + settleToPeel + " promote_to_audio_ms=" + promoteToAudio + " audio_after_frame_ms=" + audioAfterFrame + " seq=" + sequence + " room=" + room);
    }

    public static void logVideoAudit$default(String phase, String navCtx, int index2, String targetRoom, String primaryRtc, String secondaryRtc, boolean primaryVideo, boolean targetVideo, String extra, int mask) {
        // Bits 2, 4, 16, 32, 128 and 256 reset navCtx, index, primaryRtc, secondaryRtc,
        // primaryVideo and targetVideo. The session room is always passed as "", so SESSION≠TARGET
        // never appears through this path.
        if ((mask & 2) != 0) {
            navCtx = "";
        }
        if ((mask & 4) != 0) {
            index2 = -1;
        }
        if ((mask & 16) != 0) {
            primaryRtc = "";
        }
        if ((mask & 32) != 0) {
            secondaryRtc = "";
        }
        if ((mask & 128) != 0) {
            primaryVideo = false;
        }
        if ((mask & 256) != 0) {
            targetVideo = false;
        }
        logVideoAudit(phase, navCtx, index2, targetRoom, primaryRtc, secondaryRtc, "", primaryVideo, targetVideo, extra);
    }

    public static void markCoverPeel(String reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        // Only the first peel of a measurement is recorded and summarised; later calls return
        // without logging anything.
        if (peelTime > 0) {
            return;
        }
        peelTime = SystemClock.elapsedRealtime();
        log("RTC_PERF phase=cover_peel seq=" + sequence + " room=" + room + " reason=" + reason + " settleToPeel=" + sinceStart(peelTime) + "ms frameToPeel=" + elapsedBetween(firstFrameTime, peelTime) + "ms audioToPeel=" + elapsedBetween(audioTime, peelTime) + "ms");
        logSummary("cover_peel");
    }

    public static void markFirstFrame(String roomId, String reason) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        int length = activeRoomId.length();
        // A frame from a room other than the active one is ignored, unless no active room is set.
        if (length > 0 && !roomId.equals(activeRoomId)) {
            return;
        }
        // The room label is filled from the first frame only if nothing set it before.
        if (room.length() == 0) {
            room = roomId;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (firstFrameTime <= 0) {
            firstFrameTime = elapsedRealtime;
            log("RTC_PERF phase=first_frame seq=" + sequence + " room=" + roomId + " uid=0 grade=ready_on_settle settleToFrame=" + sinceStart(firstFrameTime) + "ms preloadToFrame=" + elapsedBetween(preloadTime, firstFrameTime) + "ms joinToFrame=" + elapsedBetween(joinTime, firstFrameTime) + "ms promoteToFrame=" + elapsedBetween(promoteTime, firstFrameTime) + "ms audioBeforeFrame=0 reason=" + reason);
        }
        // Called for each frame that passes the room filter, so the first frame also counts as the
        // peel unless a peel was already marked.
        markCoverPeel(reason);
    }

    public static void logFeedTabSkip(String reason) {
        log("FEED_TAB_RESUMED_SKIP reason=" + reason + " " + elapsedTag());
    }

    public static void log(String message) {
        if (LiveSdkLog.enabled) {
            Intrinsics.checkNotNullParameter(message, "message");
            // safeStringify is applied before writing under the "FeedAccept" tag.
            if (LiveSdkLog.enabled) {
                Log.i("FeedAccept", LiveSdkLog.safeStringify(message));
            }
        }
    }
    public static String formatRoomList(int highlightIndex, List<String> rooms) {
        // Copies the list so that callers holding any List can reuse the ArrayList version.
        return formatRoomList(highlightIndex, new ArrayList<>(rooms));
    }

    /**
     * Up to two room ids on each side of index, highlighted as in formatRoomList.
     */
    public static String feedWindow(int index, List<String> roomIds) {
        if (!LiveSdkLog.enabled) {
            return "";
        }
        // Example: index 5 over ten rooms takes positions 3 to 7 and stars the third entry, giving
        // "@3:r3,r4,*r5,r6,r7". An index at or beyond the size leaves the range empty and returns
        // "".
        int from = Math.max(0, index - 2);
        int to = Math.min(roomIds.size(), index + 3);
        if (from >= to) {
            return "";
        }
        return "@" + from + ":" + formatRoomList(index - from, new ArrayList<>(roomIds.subList(from, to)));
    }

    /**
     * The pool as "index:roomId" entries with the current index marked.
     */
    public static String describeRooms(int currentIndex, List<LiveFeedRoom> rooms) {
        // The size is reported even while logging is off; the window part is then empty.
        ArrayList<String> ids = new ArrayList<>(rooms.size());
        for (LiveFeedRoom room : rooms) {
            ids.add(room.roomId);
        }
        return "size=" + rooms.size() + " [" + feedWindow(currentIndex, ids) + "]";
    }

    /** Sequence and time since the settle, appended to player log lines. */
    public static String describe() {
        return "seq=" + seq + " " + elapsedTag();
    }

    /** The enter marks relative to the enter start. */
    public static String timeline() {
        // Each part is -1 while either of its marks is unset.
        return "enterToPost=" + elapsedBetween(enterStartAt, enterPostStartAt) + "ms enterToJoin=" + elapsedBetween(enterStartAt, joinDoneAt)
                + "ms enterToFrame=" + elapsedBetween(enterStartAt, firstFrameAt) + "ms " + elapsedTag();
    }

    public static void logStage(String stage, String navCtx, int index2, String targetRoomId, String primaryRoomId, String secondaryRoomId, boolean streamReady, String extra) {
        StringBuilder sb = new StringBuilder("FEED_STAGE stage=");
        sb.append(stage);
        sb.append(" ctx=");
        // A blank context, primary or secondary id prints as "-".
        sb.append(StringsKt.isBlank(navCtx) ? "-" : navCtx);
        sb.append(" idx=");
        sb.append(index2);
        sb.append(" target=");
        sb.append(targetRoomId);
        sb.append(" primary=");
        sb.append(StringsKt.isBlank(primaryRoomId) ? "-" : primaryRoomId);
        sb.append(" secondary=");
        sb.append(StringsKt.isBlank(secondaryRoomId) ? "-" : secondaryRoomId);
        sb.append(" streamReady=");
        sb.append(streamReady);
        sb.append(StringsKt.isBlank(extra) ? "" : " ".concat(extra));
        sb.append(' ');
        sb.append(elapsedTag());
        log(sb.toString());
    }

    public static void logStage(String stage, String targetRoomId, String primaryRoomId, String secondaryRoomId, boolean streamReady, String extra) {
        // Overloads fill unset parts with index -1, blank ids shown as "-", and streamReady false.
        logStage(stage, "", -1, targetRoomId, primaryRoomId, secondaryRoomId, streamReady, extra);
    }

    public static void logStage(String stage, String navCtx, String targetRoomId, String extra) {
        logStage(stage, navCtx, -1, targetRoomId, "", "", false, extra);
    }

    public static void logStage(String stage, String navCtx, int index2, String targetRoomId, String extra) {
        logStage(stage, navCtx, index2, targetRoomId, "", "", false, extra);
    }

    public static void logRoomSwitch(String stage, int targetIndex, String targetRoomId, String fromRoomId, int posDelta, String posList) {
        // Unlike the masked variant, this one takes no defaults; a blank source room prints as
        // "-".
        log("ROOM_SWITCH phase=" + stage + " idx=" + targetIndex + " target=" + targetRoomId + " from=" + (StringsKt.isBlank(fromRoomId) ? "-" : fromRoomId)
                + " delta=" + posDelta + " list=[" + posList + "] " + elapsedTag());
    }

    public static void traceRoomSwitch(String stage, int index2, String newRoomId, String snapshotRoomId, String currentUid, int generation2, String roomSummary, String reason) {
        // A blank snapshot room or uid prints as "-".
        log("ROOM_SWITCH_TRACE phase=" + stage + " idx=" + index2 + " new=" + newRoomId + " snapshot=" + (StringsKt.isBlank(snapshotRoomId) ? "-" : snapshotRoomId)
                + " uid=" + (StringsKt.isBlank(currentUid) ? "-" : currentUid) + " gen=" + generation2 + " rooms=" + roomSummary + " " + reason + " " + elapsedTag());
    }

    public static void traceCoord(String phase, int index2, String targetRoomId, String fromRoomId, String videoRoomId, int generation2, String window, String extra) {
        // A blank source or video room prints as "-".
        log("COORD_TRACE phase=" + phase + " idx=" + index2 + " target=" + targetRoomId + " from=" + (StringsKt.isBlank(fromRoomId) ? "-" : fromRoomId)
                + " video=" + (StringsKt.isBlank(videoRoomId) ? "-" : videoRoomId) + " gen=" + generation2 + " window=[" + window + "] " + extra + " " + elapsedTag());
    }

    public static void traceFailure(int code, String phase, String roomId, String extra) {
        // Same line as logRoomClosed, so a negative code is omitted and phase h5_closed_ui also
        // writes the settle metric.
        logRoomClosed(code, phase, roomId, extra);
    }

    public static void logDebouncedEnter(String phase, String targetRoomId, String extra) {
        log("COORD_DEBOUNCE phase=" + phase + " target=" + targetRoomId + " " + extra + " " + elapsedTag());
    }

    public static void markSessionOnly(String roomId, boolean isSwipeSwitch) {
        // The settle mark is stamped before the session-only line is logged.
        settleAt = SystemClock.elapsedRealtime();
        logSessionOnly(roomId, isSwipeSwitch);
    }

    public static void markEnterOk(String roomId, boolean isSwipeSwitch, boolean upgradedInPlace) {
        // upgradeAt changes only for an in-place upgrade; either way, a COORD_ENTER line and an
        // ENTER_OK line with the enter timeline follow.
        if (upgradedInPlace) {
            upgradeAt = SystemClock.elapsedRealtime();
        }
        logEnter(roomId, isSwipeSwitch, upgradedInPlace);
        log("ENTER_OK room=" + roomId + " " + timeline());
    }

    public static void markPreloadSkip(String roomId, String reason) {
        logDualPreloadSkip(roomId, reason);
    }

    /** RTC engine log lines, written when the SDK is debuggable. */
    public static void logRtc(String message) {
        log("RTC " + message);
    }

    /** A trace event reported by the page (live_feedAcceptTrace). */
    public static void trace(String event, String detail) {
        logH5Event(event, detail);
    }

    /** Same mask convention as logVideoAudit$default. */
    public static void logAudioFirstFrame(String phase, String navCtx, int index2, String targetRoom, String primaryRtc, String secondaryRtc, boolean primaryVideo, boolean targetVideo, String extra, int mask) {
        // All three of these entry points produce the same VIDEO_AUDIT line, differing only in the
        // phase passed in.
        logVideoAudit$default(phase, navCtx, index2, targetRoom, primaryRtc, secondaryRtc, primaryVideo, targetVideo, extra, mask);
    }

    public static void logUpgradeRoom(String phase, String navCtx, int index2, String targetRoom, String primaryRtc, String secondaryRtc, boolean primaryVideo, boolean targetVideo, String extra, int mask) {
        logVideoAudit$default(phase, navCtx, index2, targetRoom, primaryRtc, secondaryRtc, primaryVideo, targetVideo, extra, mask);
    }

    public static void logSettle(String phase, String navCtx, int index2, String targetRoom, String primaryRtc, String secondaryRtc, boolean primaryVideo, boolean targetVideo, String extra, int mask) {
        logVideoAudit$default(phase, navCtx, index2, targetRoom, primaryRtc, secondaryRtc, primaryVideo, targetVideo, extra, mask);
    }

    /** Same mask convention as logRoomClosed$default. */
    public static void logAccessStatus(int code, int mask, String phase, String roomId, String extra) {
        // Both this and logEvent write a ROOM_CLOSED line, so phase h5_closed_ui also emits the
        // settle metric here.
        logRoomClosed$default(code, mask, phase, roomId, extra);
    }

    public static void logEvent(int code, int mask, String phase, String roomId, String extra) {
        logRoomClosed$default(code, mask, phase, roomId, extra);
    }
}
