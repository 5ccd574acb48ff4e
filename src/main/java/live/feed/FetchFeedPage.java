/*
 * Fetches one page of a feed, picking the LiveFeedRepo call from the request's RoomType and page
 * number. Any throwable from the repo call is wrapped as a failure value. A CancellationException
 * is rethrown so that cancellation still propagates. Any other failure becomes null, so callers
 * get null for an error, for an unsupported type and for a null page alike.
 */
package live.feed;

import java.util.concurrent.CancellationException;

import Y5.Result;
import kotlin.Unit;
import app.bootstrap.CoroutineUtil;
import app.bootstrap.LiveFeedRepo;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FetchFeedPage extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   public final PurchasedRoomLookupRequest request;

   public FetchFeedPage(PurchasedRoomLookupRequest request, Continuation completion) {
      super(2, completion);
      this.request = request;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((FetchFeedPage)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      FetchFeedPage fetch = new FetchFeedPage(this.request, completion);
      fetch.scope = value;
      return fetch;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineUtil.throwOnFailure(result);
      CoroutineScope coroutineScope = (CoroutineScope)this.scope;
      PurchasedRoomLookupRequest request = this.request;

      Object page;
      try {
         RoomType type = request.context;
         int pageNumber = request.page;
         switch (type) {
            case RECOMMEND:
               // Only RECOMMEND passes the request's poolToken; the other feeds page by number
               // alone.
               page = LiveFeedRepo.getRecommend(pageNumber, request.poolToken);
               break;
            case DISCOVER_FEED:
               page = LiveFeedRepo.getDiscoverFeed(pageNumber);
               break;
            case FOLLOW_RECOMMEND:
               page = LiveFeedRepo.getFollowRecommend(pageNumber);
               break;
            case FOLLOWING:
               page = LiveFeedRepo.getFollowing(pageNumber);
               break;
            // Any other RoomType yields null without calling the repository.
            default:
               page = null;
         }
      } catch (Throwable error) {
         // Catching Throwable here also catches CancellationException, which is why cancellation
         // is checked and rethrown below.
         page = CoroutineUtil.toFailure(error);
      }

      // Cancellation is rethrown; any other failure yields null.
      Throwable failure = Result.a(page);
      if (failure != null && failure instanceof CancellationException) {
         throw (CancellationException)failure;
      }

      // A successful value passes through unchanged; only a wrapped failure is turned into null.
      return !(page instanceof kotlin.Result.Failure) ? page : null;
   }
}
