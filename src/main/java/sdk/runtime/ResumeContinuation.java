/*
 * Holds the state of a suspended SdkRuntime.connectAccount call: session, manager, mutex,
 * generation, timestamp, and the resume point in label. On resumption, invokeSuspend stores the
 * result, sets the sign bit of label, and calls connectAccount again with this continuation so the
 * call continues from the saved state.
 */
package sdk.runtime;

import app.chat.ImManager;

public final class ResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public ImRuntimeSession session;
   public ImManager manager;
   public kotlinx.coroutines.sync.Mutex lock;
   public long generation;
   public long timestamp;
   public Object result;
   public int label;

   public ResumeContinuation(kotlin.coroutines.Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      SdkRuntime runtime = SdkRuntime.INSTANCE;
      return SdkRuntime.INSTANCE.connectAccount(null, null, 0L, this);
   }
}
