package sdk.runtime;

import app.chat.ImManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

/**
 * Every method locks this instance. Each call names the generation it belongs to and does nothing,
 * or answers false or null, once that generation is no longer current.
 */
public final class LeaseState {
   public ImManager manager;
   public ImRoomIntentState owner;
   public Job roomJob;
   public Job pendingJob;
   public Job closingJob;
   public Deferred commit;
   public long generation;
   public long fenceVersion;
   public long joinVersion;
   public long ownerVersion;
   public long workVersion;
   public long commitVersion;
   public long releaseVersion;
   public long credentialVersion;
   public boolean closed;
   public boolean active;

   public final synchronized boolean isActive(long expectedGeneration) {
      // A stale generation reads as inactive whatever the flag holds.
      return expectedGeneration != this.generation ? false : this.active;
   }

   public final synchronized void setActive(long expectedGeneration, boolean value) {
      if (expectedGeneration != this.generation) {
         return;
      }

      this.active = value;
   }

   // Replaces the owner only if it is still the expected one.
   public final synchronized boolean compareAndSetOwner(long expectedGeneration, ImRoomIntentState expected, ImRoomIntentState update) {
      // The owner is matched by reference, not equals. A successful swap bumps ownerVersion, so
      // leases holding the old ownerToken stop passing runIfCurrent.
      if (expectedGeneration != this.generation) {
         return false;
      } else if (this.owner != expected) {
         return false;
      } else {
         this.owner = update;
         this.ownerVersion++;
         return true;
      }
   }

   public final synchronized Object getOrNull(long expectedGeneration) {
      // null means either a stale generation or no manager set.
      return expectedGeneration != this.generation ? null : this.manager;
   }

   public final synchronized Object getOwnerOrNull(long expectedGeneration) {
      return expectedGeneration != this.generation ? null : this.owner;
   }

   // Runs the block only while the lease still matches the current generation, versions and owner.
   public final synchronized <T> T runIfCurrent(RoomCommitLease lease, Function0<? extends T> block) {
      Intrinsics.checkNotNullParameter(lease, "lease");
      // The block runs while this lock is held, so other calls on this object wait for it. null
      // comes back both for a stale lease and for a block that yields null.
      return lease.generation == this.generation
            && lease.ownerToken == this.ownerVersion
            && lease.workToken == this.workVersion
            && this.owner == lease.owner
         ? (T)block.invoke()
         : null;
   }

   // A null expected owner releases whatever owner is set.
   public final synchronized void releaseOwner(long expectedGeneration, ImRoomIntentState expectedOwner) {
      if (expectedGeneration != this.generation) {
         return;
      }

      if (expectedOwner != null && this.owner != expectedOwner) {
         return;
      }

      // Bumping ownerVersion invalidates any lease taken against the released owner.
      this.owner = null;
      this.ownerVersion++;
   }

   public final synchronized void releaseSlot(long expectedGeneration, Deferred expectedCommit) {
      if (expectedGeneration != this.generation) {
         return;
      }

      // Matched by reference, so a null expected commit matches an empty slot and still bumps
      // commitVersion.
      if (this.commit != expectedCommit) {
         return;
      }

      this.commitVersion++;
      this.commit = null;
   }
}
