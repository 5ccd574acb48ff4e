/*
 * Holds a snapshot of the lease state that LeaseState.runIfCurrent compares against. It captures
 * the generation, the owner and work counters, and the owner at the moment the snapshot was taken.
 * If any of these has since changed, the guarded block is skipped.
 */
package sdk.runtime;

public final class RoomCommitLease {
   public final long generation;
   public final long ownerToken;
   public final long workToken;
   public final ImRoomIntentState owner;

   public RoomCommitLease(long generation, long ownerToken, long workToken, ImRoomIntentState owner) {
      super();
      this.generation = generation;
      this.ownerToken = ownerToken;
      this.workToken = workToken;
      this.owner = owner;
   }

   public String toString() {
      return "RoomCommitLease(generation=" + generation + ", ownerToken=" + ownerToken + ", workToken=" + workToken + ", owner=" + owner + ')';
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RoomCommitLease)) {
         return false;
      } else {
         var that = (RoomCommitLease)other;
         if (generation != that.generation) {
            return false;
         } else if (ownerToken != that.ownerToken) {
            return false;
         } else if (workToken != that.workToken) {
            return false;
         } else {
            // This compares owners by value, while runIfCurrent compares the lease owner by
            // identity, so two equal leases need not both pass that check.
            return owner.equals(that.owner);
         }
      }
   }

   public final int hashCode() {
      return ((Long.hashCode(generation) * 31 + Long.hashCode(ownerToken)) * 31 + Long.hashCode(workToken)) * 31 + owner.hashCode();
   }
}
