package sdk.runtime;

public final class SetupContinuation extends f6.c_2 {
   public SdkRuntime savedRuntime;
   public RoomCredentialRequest request;
   public Object result;
   public int label;
   public final SdkRuntime runtime;

   public SetupContinuation(SdkRuntime runtime, f6.c_2 completion) {
      super(completion);
      this.runtime = runtime;
   }

   /**
    * Stores the result, sets label's sign bit to mark a resumption, and re-enters joinRoomIntent
    * with this object.
    */
   @Override
   public final Object l(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.runtime.joinRoomIntent(null, null, null, null, 0, null, null, this);
   }
}
