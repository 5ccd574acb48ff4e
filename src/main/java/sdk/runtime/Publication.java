/*
 * Reports the outcome of installing a manager into the lease: whether the install applied, whether
 * a connect was pending, and the owner present at that moment. It is an immutable value whose
 * equality and hashing cover all three fields.
 */
package sdk.runtime;

import kotlin.jvm.internal.Intrinsics;

public final class Publication {
   public final boolean accepted;
   public final boolean homePending;
   /**
    * Stored as Object even though the constructor accepts only an ImRoomIntentState, so getOwner
    * hands it back untyped.
    */
   public final Object roomRequest;

   public Publication(boolean accepted, boolean homePending, ImRoomIntentState roomRequest) {
      super();
      this.accepted = accepted;
      this.homePending = homePending;
      this.roomRequest = roomRequest;
   }

   public String toString() {
      return "Publication(accepted=" + accepted + ", homePending=" + homePending + ", roomRequest=" + roomRequest + ')';
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Publication)) {
         return false;
      } else {
         var that = (Publication)other;
         if (accepted != that.accepted) {
            return false;
         } else if (homePending != that.homePending) {
            return false;
         } else {
            // roomRequest may be null, so a null-tolerant comparison is used, where null equals
            // only null.
            return Intrinsics.areEqual(roomRequest, that.roomRequest);
         }
      }
   }

   public final int hashCode() {
      // For example, accepted=true, homePending=false and a null request give (1231*31 + 1237)*31
      // + 0 = 1221338.
      int result = (Boolean.hashCode(accepted) * 31 + Boolean.hashCode(homePending)) * 31;
      return result + (roomRequest == null ? 0 : roomRequest.hashCode());
   }

   /** Whether a connect was requested before the manager was installed (the lease's active flag). */
   public final boolean getConnectRequested() {
      return homePending;
   }

   /** The lease's owner when the manager was installed, or null. */
   public final Object getOwner() {
      return roomRequest;
   }
}
