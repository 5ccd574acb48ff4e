/*
 * Clears the controller's loadingMore flag for a finished page request, but only while that
 * request's generation and context are still current according to isCurrentRequest.
 */
package live.feed;

import kotlin.Unit;
import app.bootstrap.CoroutineUtil;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetLoadingState extends SuspendLambda implements Function2<Object, Object, Object> {
   public final LiveFeedController feed;
   public final PurchasedRoomLookupRequest request;

   public ResetLoadingState(LiveFeedController feed, PurchasedRoomLookupRequest request, Continuation completion) {
      super(2, completion);
      this.feed = feed;
      this.request = request;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      ((ResetLoadingState)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ResetLoadingState(this.feed, this.request, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineUtil.throwOnFailure(result);
      // A superseded request leaves loadingMore alone, so it cannot release the guard that a newer
      // request set in NextPageRequest.
      if (LiveFeedController.isCurrentRequest(this.feed, this.request.generation, this.request.context)) {
         this.feed.loadingMore = false;
      }

      return Unit.INSTANCE;
   }
}
