/*
 * Finds the room whose roomId equals itemId in the controller's room list. When found, it passes
 * that position and the RoomType to handleTicketPurchase and returns the room; otherwise it
 * returns null. This is the same lookup ApplyFeedResult performs, but with no page to apply and no
 * check that a request is still current.
 */
package live.feed;

import java.util.ArrayList;

import kotlin.Unit;
import app.bootstrap.CoroutineUtil;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class FindItemIndex extends SuspendLambda implements Function2<Object, Object, Object> {
   public final LiveFeedController feed;
   public final RoomType type;
   public final String itemId;

   public FindItemIndex(LiveFeedController feed, RoomType type, String itemId, Continuation completion) {
      super(2, completion);
      this.feed = feed;
      this.type = type;
      this.itemId = itemId;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((FindItemIndex)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new FindItemIndex(this.feed, this.type, this.itemId, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineUtil.throwOnFailure(result);
      LiveFeedController feed = this.feed;
      ArrayList rooms = feed.rooms;
      int size = rooms.size();
      int index = 0;
      int position = 0;
      // Position of the room with itemId, or -1 when it is not in the list.
      while (true) {
         if (position >= size) {
            index = -1;
            break;
         }
         Object room = rooms.get(position);
         position++;
         // areEqual treats two nulls as equal, so a null itemId matches a room whose roomId is
         // null.
         if (Intrinsics.areEqual(((LiveFeedRoom)room).roomId, this.itemId)) {
            break;
         }
         index++;
      }

      if (index < 0) {
         return null;
      } else {
         // Only reached with index in range, so the get below cannot throw.
         LiveFeedController.handleTicketPurchase(feed, index, this.type);
         return feed.rooms.get(index);
      }
   }
}
