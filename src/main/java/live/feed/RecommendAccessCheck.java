/*
 * Checks whether the room at a captured index is still the same live room in the RECOMMEND feed.
 * If it is, it logs an access status and asks the controller to mark the room closed. When that
 * call returns true, the page listener receives the room now at that index. Each guard has to hold
 * for this to happen: the captured epoch must equal coverGeneration, the coordinator mode must be
 * FEED, the context must be RECOMMEND, currentIndex must be unchanged, and the room there must
 * have the same id and still be live.
 */
package live.feed;

import java.util.ArrayList;

import kotlin.Unit;
import app.bootstrap.CoroutineUtil;
import app.live.container.LiveEventEmitter;
import app.liveroom.LiveRoomCoordinator;
import app.liveroom.RoomMode;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import nav.NavRef;
import kotlinx.coroutines.CoroutineScope;

public final class RecommendAccessCheck extends SuspendLambda implements Function2<Object, Object, Object> {
   public final int epoch;
   public final int index;
   public final LiveFeedController feed;
   public final LiveFeedRoom item;

   public RecommendAccessCheck(int epoch, int index, Continuation completion, LiveFeedController feed, LiveFeedRoom item) {
      super(2, completion);
      this.epoch = epoch;
      this.index = index;
      this.feed = feed;
      this.item = item;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      ((RecommendAccessCheck)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new RecommendAccessCheck(this.epoch, this.index, completion, this.feed, this.item);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Unit unit = Unit.INSTANCE;
      CoroutineUtil.throwOnFailure(result);
      if (this.epoch == this.feed.coverGeneration) {
         NavRef nav = this.feed.navContext;
         // With no navContext the mode is null, so the FEED check below fails and nothing happens.
         RoomMode mode = nav != null ? ((LiveRoomCoordinator)nav.coordinator).mode : null;
         if (mode == RoomMode.FEED && this.feed.feedContext == RoomType.RECOMMEND) {
            ArrayList rooms = this.feed.rooms;
            // getOrNull returns null when index is outside the list, for example after the list
            // shrank.
            LiveFeedRoom room = (LiveFeedRoom)kotlin.collections.CollectionsKt.getOrNull(rooms, this.index);
            if (room != null && this.feed.currentIndex == this.index && Intrinsics.areEqual(room.roomId, this.item.roomId) && room.isLive) {
               RtcPerfLog.logAccessStatus(
                  0, 4, "recommend_access_status", this.item.roomId, "index=" + this.index
               );
               if (this.feed.markRoomClosed(this.item.roomId)) {
                  LiveEventEmitter listener = this.feed.pageListener;
                  if (listener != null) {
                     // The room is re-read from the list after markRoomClosed, so the listener
                     // gets whatever element sits at index now.
                     Object current = this.feed.rooms.get(this.index);
                     listener.emit(current, this.index);
                  }
               }
            }
         }
      }

      return unit;
   }
}
