/*
 * Holds the generation and the awaited Deferred of a suspended loadAccount call. invokeSuspend
 * stores the result, sets the sign bit of label, and re-enters loadAccount on runtime with this
 * continuation.
 */
package sdk.runtime;

public final class StateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public long generation;
   public kotlinx.coroutines.Deferred deferred;
   public Object result;
   public int label;
   public final SdkRuntime runtime;

   public StateContinuation(SdkRuntime runtime, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.runtime = runtime;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.runtime.loadAccount(null, null, 0L, this);
   }
}
