/*
 * Reports whether a lease update applied, together with the manager involved. It is an immutable
 * value that compares both fields, and the manager may be null.
 */
package sdk.runtime;

import app.chat.ImManager;
import kotlin.jvm.internal.Intrinsics;

public final class Registration {
   public final boolean accepted;
   public final Object manager;

   public Registration(boolean accepted, ImManager manager) {
      super();
      this.accepted = accepted;
      this.manager = manager;
   }

   public String toString() {
      return "Registration(accepted=" + accepted + ", manager=" + manager + ')';
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Registration)) {
         return false;
      } else {
         var that = (Registration)other;
         if (accepted != that.accepted) {
            return false;
         } else {
            return Intrinsics.areEqual(manager, that.manager);
         }
      }
   }

   public final int hashCode() {
      // A null manager hashes as 0. For example, accepted=false with a null manager gives 1237*31
      // + 0 = 38347.
      int managerHash;
      if (manager == null) {
         managerHash = 0;
      } else {
         managerHash = manager.hashCode();
      }

      return Boolean.hashCode(accepted) * 31 + managerHash;
   }

   /** Whether the lease update applied. */
   public final boolean getApplied() {
      return accepted;
   }
}
