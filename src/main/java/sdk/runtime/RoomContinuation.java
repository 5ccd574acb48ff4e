/*
 * Holds the state of a suspended connectRoom call: the request, mutex, intent state and commit
 * lease, with the resume point in label. invokeSuspend stores the result, sets the sign bit of
 * label, and re-enters connectRoom on the saved runtime with this continuation.
 */
package sdk.runtime;

public final class RoomContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public RoomCredentialRequest request;
   public kotlinx.coroutines.sync.Mutex lock;
   public ImRoomIntentState intentState;
   public RoomCommitLease lease;
   public Object result;
   public int label;
   public final SdkRuntime runtime;

   public RoomContinuation(SdkRuntime runtime, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.runtime = runtime;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.runtime.connectRoom(null, this);
   }
}
