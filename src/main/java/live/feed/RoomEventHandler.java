/*
 * Handles room events given as a room id plus a second value, with the behaviour chosen by kind.
 * Kind 0 records a room's readiness in pendingRooms and refreshes the pager covers. Kind 1 handles
 * a first video frame: it logs timing, then updates the current room's cover, activates a
 * preloaded player, or refreshes all covers, depending on the room's state. Any other kind handles
 * a first audio frame for the current room only. In kinds 1 and others the numeric second value is
 * cast but never used.
 */
package live.feed;

import com.zb.live.sdk.feed.LiveFeedPager;

import app.player.LivePlayerController;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import sdk.runtime.SdkRuntime;
import kotlin.Unit;

public final class RoomEventHandler extends Lambda implements Function2 {
   public final int kind;
   public final LiveFeedController feed;

   public RoomEventHandler(LiveFeedController feed, int kind) {
      super(2);
      this.kind = kind;
      this.feed = feed;
   }

   /** VideoMaskTask's report of a room's mask state; kind 0 records it as the room's readiness. */
   public final void onVideoMasked(String roomId, boolean ready) {
      invoke(roomId, ready);
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch(this.kind) {
         case 0:
            String roomId = (String)first;
            boolean ready = ((Boolean)second).booleanValue();
            Intrinsics.checkNotNullParameter(roomId, "roomId");
            // A later report for the same room id overwrites the earlier value.
            this.feed.pendingRooms.put(roomId, ready);
            this.feed.pager.updateCovers();
            return Unit.INSTANCE;
         case 1:
            String frameRoomId = (String)first;
            ((Number)second).intValue();
            Intrinsics.checkNotNullParameter(frameRoomId, "roomId");
            RtcPerfLog.log("RTC_DUAL_FIRST_FRAME room=" + frameRoomId + " pagerIndex=" + this.feed.currentIndex + " " + RtcPerfLog.elapsedTag());
            LivePlayerController player = this.feed.playerManager;
            LiveFeedPager pager = this.feed.pager;
            LiveFeedRoom current = this.feed.currentRoom();
            // With no current room, or a current room with a null id, only the log line above is
            // written.
            if (current != null) {
               String currentId = current.roomId;
               if (currentId != null) {
                  // The frame belongs to a neighbour, not the shown room: a settle report is sent
                  // and all covers are refreshed.
                  if (!currentId.equals(frameRoomId)) {
                     this.feed.reportSettle("secondary_frame_neighbor", currentId, "", "secondaryFrame=" + frameRoomId);
                     pager.updateCovers();
                  } else if (LivePlayerController.isRoomActive(frameRoomId)) {
                     this.feed.updateCoverForRoom(frameRoomId);
                  } else {
                     LiveFeedRoom frameRoom = this.feed.findRoom(frameRoomId);
                     if (frameRoom != null) {
                        // This tries to promote a preloaded player for the room; if that fails,
                        // all covers are refreshed instead, and an unknown room id does nothing.
                        if (player.activatePreloaded(frameRoom)) {
                           RtcPerfLog.logPreloadActivate(frameRoomId);
                           this.feed.updateCoverForRoom(frameRoomId);
                        } else {
                           pager.updateCovers();
                        }
                     }
                  }
               }
            }
            return Unit.INSTANCE;
         default:
            String audioRoomId = (String)first;
            ((Number)second).intValue();
            Intrinsics.checkNotNullParameter(audioRoomId, "roomId");
            LiveFeedRoom active = this.feed.currentRoom();
            // audioRoomId is non-null after the check above, so a missing current room (null id)
            // never matches.
            if (Intrinsics.areEqual(active != null ? active.roomId : null, audioRoomId)) {
               int pagerIndex = this.feed.currentIndex;
               SdkRuntime runtime = SdkRuntime.INSTANCE;
               String sessionId = SdkRuntime.getRtc().roomId;
               // When the RTC session has no room id, an empty string is logged instead.
               if (sessionId == null) {
                  sessionId = "";
               }

               RtcPerfLog.logAudioFirstFrame(
                  "ex_first_audio", null, pagerIndex, audioRoomId, sessionId, null, LivePlayerController.isRoomActive(audioRoomId), LivePlayerController.isRoomActiveOrWarm(audioRoomId), "audio_before_or_with_video", 98
               );
               this.feed.updateCoverForRoom(audioRoomId);
               this.feed.pager.updateCovers();
            }

            return Unit.INSTANCE;
      }
   }
}
