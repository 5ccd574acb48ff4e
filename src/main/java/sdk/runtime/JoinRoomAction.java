/*
 * Starts entering a live room on SdkRuntime's shared scope and answers the callback at once with
 * code 0, accepted, and the room id, without waiting for the entry to finish. A blank room id
 * enters the current feed room. Otherwise the coordinator's checkSeamlessEnter decides whether to
 * cancel the running feed job and launch an EnterRoomById job carrying the coordinator's current
 * generation. When skipIntent is false, an ExitAction from SdkRuntime.beginRoomJoin is handed to
 * that job.
 */
package sdk.runtime;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.live.container.LiveCallbackAdapter;
import app.liveroom.EnterCurrentFeedRoom;
import app.liveroom.EnterRoomById;
import app.liveroom.LiveRoomCoordinator;
import app.liveroom.RoomMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import live.feed.RoomType;

public final class JoinRoomAction extends Lambda implements Function0 {
   public final String roomId;
   public final LiveRoomCoordinator coordinator;
   public final RoomType roomType;
   public final List items;
   public final int position;
   public final boolean seamless;
   public final boolean skipIntent;
   public final int entrySource;
   public final LiveCallbackAdapter callback;

   public JoinRoomAction(String roomId, LiveRoomCoordinator coordinator, RoomType roomType, ArrayList items, int position, boolean seamless, boolean skipIntent, int entrySource, LiveCallbackAdapter callback) {
      super(0);
      this.roomId = roomId;
      this.coordinator = coordinator;
      this.roomType = roomType;
      this.items = items;
      this.position = position;
      this.seamless = seamless;
      this.skipIntent = skipIntent;
      this.entrySource = entrySource;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      try {
         String roomId = this.roomId;
         Intrinsics.checkNotNullExpressionValue(roomId, "$roomId");
         // isBlank treats a whitespace-only id as empty, so it also leads to the current feed
         // room.
         if (StringsKt.isBlank(roomId)) {
            LiveRoomCoordinator coordinator = this.coordinator;
            kotlinx.coroutines.BuildersKt.launch(SdkRuntime.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EnterCurrentFeedRoom(coordinator, null));
         } else {
            LiveRoomCoordinator coordinator = this.coordinator;
            String targetRoomId = this.roomId;
            Intrinsics.checkNotNullExpressionValue(targetRoomId, "$roomId");
            RoomType roomType = this.roomType;
            List items = this.items;
            int position = this.position;
            boolean seamless = this.seamless;
            boolean skipIntent = this.skipIntent;
            int entrySource = this.entrySource;
            // The second argument is true only while the coordinator is in ROOM mode. If the check
            // fails, nothing is launched, yet the callback below still reports accepted.
            if (coordinator.checkSeamlessEnter(targetRoomId, coordinator.mode == RoomMode.ROOM)) {
               ExitAction exitAction;
               // With skipIntent set, exitAction stays null and no room-join intent is started.
               if (skipIntent) {
                  exitAction = null;
               } else {
                  SdkRuntime runtime = SdkRuntime.INSTANCE;
                  exitAction = SdkRuntime.beginRoomJoin(targetRoomId);
               }

               // Cancels the previous entry job so it does not keep running alongside the new one
               // stored in feedJob.
               kotlinx.coroutines.Job feedJob = coordinator.feedJob;
               if (feedJob != null) {
                  feedJob.cancel(null);
               }

               // Read before launch and passed to EnterRoomById, so the job carries the counter
               // value from the moment it was started.
               int generation = coordinator.generation.get();
               coordinator.feedJob = kotlinx.coroutines.BuildersKt.launch(SdkRuntime.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EnterRoomById(roomType, items, skipIntent, coordinator, targetRoomId, entrySource, generation, exitAction, position, seamless, null));
            }
         }

         // Reads this.roomId again, so a blank id is echoed back exactly as given.
         this.callback.respond(0, "accepted", (new JSONObject()).put("roomId", this.roomId));
         return Unit.INSTANCE;
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }

   // Rethrows checked exceptions (JSONException) without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
