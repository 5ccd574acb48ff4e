/*
 * Decides whether the controller should fetch another page. When it should, it builds the request
 * and marks a load as in progress. It returns a PurchasedRoomLookupRequest built from the feed
 * context, requestSeq's current value, the next page number and the cursor, or null.
 */
package live.feed;

import kotlin.Unit;
import app.bootstrap.CoroutineUtil;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NextPageRequest extends SuspendLambda implements Function2<Object, Object, Object> {
   public final LiveFeedController feed;

   public NextPageRequest(LiveFeedController feed, Continuation completion) {
      super(2, completion);
      this.feed = feed;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((NextPageRequest)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new NextPageRequest(this.feed, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineUtil.throwOnFailure(result);
      RoomType context = this.feed.feedContext;
      // Only these four paged contexts can load more; any other context always returns null.
      if (context == RoomType.RECOMMEND
         || context == RoomType.DISCOVER_FEED
         || context == RoomType.FOLLOW_RECOMMEND
         || context == RoomType.FOLLOWING) {
         // The loadingMore set below blocks further requests until ApplyFeedResult or
         // ResetLoadingState clears it for the current request.
         if (this.feed.hasMore && !this.feed.loadingMore) {
            this.feed.loadingMore = true;
            // Example: with pageNumber 2 the request asks for page 3, capturing requestSeq's value
            // at this moment.
            return new PurchasedRoomLookupRequest(context, this.feed.requestSeq.get(), this.feed.pageNumber + 1, this.feed.cursor);
         }
      }

      return null;
   }
}
