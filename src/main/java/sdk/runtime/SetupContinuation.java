/*
 * Holds the state of a suspended joinRoomIntent call: the request, a saved runtime, and the resume
 * point in label. On resumption it stores the result, sets the sign bit of label, and calls
 * joinRoomIntent again on runtime with this continuation.
 */
package sdk.runtime;

public final class SetupContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public SdkRuntime savedRuntime;
   public RoomCredentialRequest request;
   public Object result;
   public int label;
   public final SdkRuntime runtime;

   public SetupContinuation(SdkRuntime runtime, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.runtime = runtime;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.runtime.joinRoomIntent(null, null, null, null, 0, null, null, this);
   }
}
