/*
 * Keeps applyRoomPool's arguments, locals and resume point between suspensions. On resume,
 * invokeSuspend stores the result and calls applyRoomPool again, passing this object as the
 * continuation.
 */
package live.feed;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of LiveFeedController.applyRoomPool.
public final class RoomLoadContinuation extends ContinuationImpl {
   public LiveFeedController controller;
   public RoomType feedType;
   public ArrayList items;
   public boolean refreshing;
   public int pageIndex;
   public String roomId;
   public int label;
   public Object result;
   public final LiveFeedController owner;

   public RoomLoadContinuation(LiveFeedController owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label marks this re-entry as a resume of this continuation, and is
      // done before applyRoomPool runs again.
      this.label |= Integer.MIN_VALUE;
      return this.owner.applyRoomPool(null, null, null, false, 0, false, this);
   }
}
