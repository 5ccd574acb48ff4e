/*
 * Holds an immutable account connect outcome: a tri-state existence flag, whether a start
 * happened, and the room state. Equality and hashing cover all three fields.
 */
package sdk.runtime;

import app.chat.RoomState;
import kotlin.jvm.internal.Intrinsics;

public final class ImConnectExistingResult {
   public final Boolean exists;
   public final boolean started;
   public final RoomState state;

   public ImConnectExistingResult(Boolean exists, boolean started, RoomState state) {
      super();
      this.exists = exists;
      this.started = started;
      this.state = state;
   }

   public String toString() {
      return "ImConnectExistingResult(exists=" + exists + ", started=" + started + ", state=" + state + ')';
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ImConnectExistingResult)) {
         return false;
      } else {
         var that = (ImConnectExistingResult)other;
         // exists may be null, so it uses a null-tolerant comparison, where null matches only
         // null; the state is compared with its own equals.
         if (!Intrinsics.areEqual(exists, that.exists)) {
            return false;
         } else if (started != that.started) {
            return false;
         } else {
            return state.equals(that.state);
         }
      }
   }

   public final int hashCode() {
      // A null exists hashes as 0. For example, exists=null and started=true give (0*31 + 1231)*31
      // + state.hashCode().
      return ((exists == null ? 0 : exists.hashCode()) * 31 + Boolean.hashCode(started)) * 31 + state.hashCode();
   }

   /** true when the IM account exists, false when it does not, null when the attempt was abandoned. */
   public final Boolean getAccountExists() {
      return exists;
   }
}
