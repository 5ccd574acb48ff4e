package sdk.runtime;

import app.chat.ImManager;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

/**
 * Value holder with field-wise equality. manager and roomJob are compared with equals and either
 * may be null.
 */
public final class LeaveRegistration {
   public final boolean accepted;
   public final Object manager;
   public final Object roomJob;

   public LeaveRegistration(boolean accepted, ImManager manager, Job roomJob) {
      super();
      this.accepted = accepted;
      this.manager = manager;
      this.roomJob = roomJob;
   }

   public String toString() {
      return "LeaveRegistration(accepted=" + accepted + ", manager=" + manager + ", roomJob=" + roomJob + ')';
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LeaveRegistration)) {
         return false;
      } else {
         var that = (LeaveRegistration)other;
         if (accepted != that.accepted) {
            return false;
         } else if (!Intrinsics.areEqual(manager, that.manager)) {
            return false;
         } else {
            return Intrinsics.areEqual(roomJob, that.roomJob);
         }
      }
   }

   /**
    * A null field hashes as 0. Boolean.hashCode gives 1231 for true and 1237 for false.
    */
   public final int hashCode() {
      int result = Boolean.hashCode(accepted) * 31;
      result = (result + (manager == null ? 0 : manager.hashCode())) * 31;
      return result + (roomJob == null ? 0 : roomJob.hashCode());
   }
}
