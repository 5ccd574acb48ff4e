/*
 * Keeps loadPoolAround's locals and resume point between suspensions. On resume, invokeSuspend
 * stores the result and calls loadPoolAround again, passing this object as the continuation.
 */
package live.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of LiveFeedController.loadPoolAround.
public final class FeedLoadContinuation extends ContinuationImpl {
   public Object result;
   public String roomId;
   public RoomType feedType;
   public int pageIndex;
   public int generation;
   public Object pageResult;
   public Object savedState;
   public int label;
   public final LiveFeedController owner;

   public FeedLoadContinuation(LiveFeedController owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label marks this re-entry as a resume of this continuation, and is
      // done before loadPoolAround runs again.
      this.label |= Integer.MIN_VALUE;
      return this.owner.loadPoolAround(null, 0, null, this);
   }
}
