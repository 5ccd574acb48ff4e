/*
 * Applies a fetched RecommendPage to a LiveFeedController, then finds a room by id and passes its
 * index to handleTicketPurchase. invokeSuspend first asks isCurrentRequest whether the request's
 * generation and context still match the controller. A stale page is dropped there, so it never
 * touches the shared paging fields or the room list. For a current request it clears loadingMore,
 * copies the paging state, appends any rooms and searches feed.rooms for itemId. It returns the
 * matching room, or null when the request is stale, the page is null or the id is not found.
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

public final class ApplyFeedResult extends SuspendLambda implements Function2<Object, Object, Object> {
   public final LiveFeedController feed;
   public final PurchasedRoomLookupRequest request;
   public final RecommendPage response;
   public final RoomType type;
   public final String itemId;

   public ApplyFeedResult(LiveFeedController feed, PurchasedRoomLookupRequest request, RecommendPage response, RoomType type, String itemId, Continuation completion) {
      super(2, completion);
      this.feed = feed;
      this.request = request;
      this.response = response;
      this.type = type;
      this.itemId = itemId;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ApplyFeedResult)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ApplyFeedResult(this.feed, this.request, this.response, this.type, this.itemId, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineUtil.throwOnFailure(result);
      // The staleness check comes before loadingMore is cleared, so a superseded request leaves
      // the flag as the newer request set it.
      if (!LiveFeedController.isCurrentRequest(this.feed, this.request.generation, this.request.context)) {
         return null;
      } else {
         this.feed.loadingMore = false;
         RecommendPage page = this.response;
         if (page != null) {
            // Only RECOMMEND pages move the cursor to the page's poolToken; other contexts keep
            // whatever cursor the controller already holds.
            if (this.request.context == RoomType.RECOMMEND) {
               this.feed.cursor = page.poolToken;
            }

            this.feed.pageNumber = page.page;
            this.feed.hasMore = page.hasMore;
            // An empty page still updates pageNumber and hasMore, so a final empty page with
            // hasMore false stops further loads.
            if (!page.rooms.isEmpty()) {
               LiveFeedController.appendRooms(this.feed, this.response.rooms);
            }

            // Position of the room with itemId, or -1 when it is not in the list.
            ArrayList rooms = this.feed.rooms;
            String itemId = this.itemId;
            int size = rooms.size();
            int index = 0;
            int position = 0;
            // Example: with room ids [A, B, C] and itemId B, position 0 misses and index becomes
            // 1, then position 1 matches and the loop breaks with index 1.
            while (true) {
               if (position >= size) {
                  index = -1;
                  break;
               }
               Object room = rooms.get(position);
               position++;
               if (Intrinsics.areEqual(((LiveFeedRoom)room).roomId, itemId)) {
                  break;
               }
               index++;
            }

            if (index < 0) {
               return null;
            } else {
               // Reached only with 0 <= index < size, so the get below stays in range.
               LiveFeedController.handleTicketPurchase(this.feed, index, this.type);
               return this.feed.rooms.get(index);
            }
         } else {
            return null;
         }
      }
   }
}
