/*
 * Holds mutable, shared lease state for an IM runtime: the manager, the current room-intent owner,
 * a pending account commit, jobs and version counters. The synchronized methods gate each access
 * on a caller-supplied generation. A caller still holding an old generation therefore reads null
 * or false, and its writes are dropped. Owner and commit changes bump counters, and a
 * RoomCommitLease snapshot of those counters lets runIfCurrent run work only if nothing has moved
 * since the snapshot was taken.
 */
package sdk.runtime;

import app.chat.ImManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

public final class LeaseState {
   public ImManager manager;
   /**
    * Replaced through compareAndSetOwner and cleared by releaseOwner; both paths increment
    * ownerVersion.
    */
   public ImRoomIntentState owner;
   public Job roomJob;
   public Job pendingJob;
   public Job closingJob;
   public Deferred commit;
   /**
    * Every synchronized accessor compares its expectedGeneration with this field. On a mismatch,
    * reads return null or false and writes are skipped.
    */
   public long generation;
   public long fenceVersion;
   public long joinVersion;
   /**
    * Increments on every owner replace or release. If the same owner object is later set back, the
    * counter has still moved twice, so an older lease fails runIfCurrent.
    */
   public long ownerVersion;
   public long workVersion;
   public long commitVersion;
   public long releaseVersion;
   public long credentialVersion;
   public boolean stale;
   /** The fence of the latest room intent or cancel; Long.MIN_VALUE until the first one. */
   public long token;
   public boolean active;

   public final synchronized boolean isActive(long expectedGeneration) {
      // A stale generation always reads as inactive, whatever the flag holds.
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
      return expectedGeneration != this.generation ? null : this.manager;
   }

   public final synchronized Object getOwnerOrNull(long expectedGeneration) {
      return expectedGeneration != this.generation ? null : this.owner;
   }

   // Runs the block only while the lease still matches the current generation, versions and owner.
   public final synchronized <T> T runIfCurrent(RoomCommitLease lease, Function0<? extends T> block) {
      Intrinsics.checkNotNullParameter(lease, "lease");
      // All four conditions must hold. For example, a lease with ownerToken 3 checked against
      // ownerVersion 4 returns null without invoking the block. A block that itself returns null
      // looks the same to the caller.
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

      // A non-null expectedOwner is checked by identity; on a mismatch, both the owner and
      // ownerVersion stay unchanged.
      if (expectedOwner != null && this.owner != expectedOwner) {
         return;
      }

      // Even if owner is already null, ownerVersion still advances, which invalidates any
      // outstanding RoomCommitLease.
      this.owner = null;
      this.ownerVersion++;
   }

   public final synchronized void releaseSlot(long expectedGeneration, Deferred expectedCommit) {
      if (expectedGeneration != this.generation) {
         return;
      }

      // This is an identity check. Only the exact Deferred that was stored frees the slot, so a
      // commit installed later survives a late release from an earlier one.
      if (this.commit != expectedCommit) {
         return;
      }

      // commitVersion moves on together with the clear, so a commit version reserved earlier no
      // longer matches.
      this.commitVersion++;
      this.commit = null;
   }

   // The IM runtime reads the lease under these names. Each maps to a field above: the session job
   // is pendingJob, the stale-session job closingJob, and the versions fenceVersion (manager),
   // joinVersion (session job), workVersion (room job; checked by runIfCurrent) and
   // releaseVersion (stale job). The stale flag is reset as closed and read as syncPending.

   public final synchronized ImManager managerFor(long expectedGeneration) {
      return expectedGeneration != this.generation ? null : this.manager;
   }

   public final synchronized ImRoomIntentState ownerFor(long expectedGeneration) {
      return expectedGeneration != this.generation ? null : this.owner;
   }

   /**
    * lookup and getManager return the same field as managerFor, but as an untyped Object.
    */
   public final Object lookup(long expectedGeneration) {
      return getOrNull(expectedGeneration);
   }

   public final Object getManager(long expectedGeneration) {
      return getOrNull(expectedGeneration);
   }

   public final Object getOwner(long expectedGeneration) {
      return getOwnerOrNull(expectedGeneration);
   }

   public final void clearOwner(long expectedGeneration, ImRoomIntentState expectedOwner) {
      releaseOwner(expectedGeneration, expectedOwner);
   }

   public final void clearCommit(long expectedGeneration, Deferred expectedCommit) {
      releaseSlot(expectedGeneration, expectedCommit);
   }

   public final void setConnectRequested(long expectedGeneration, boolean value) {
      setActive(expectedGeneration, value);
   }

   /**
    * These accessors for versions, jobs, the latest ticket and the flag are not synchronized and
    * never check the generation.
    */
   public final long getManagerVersion() {
      return fenceVersion;
   }

   public final void setManagerVersion(long value) {
      fenceVersion = value;
   }

   public final long getSessionJobVersion() {
      return joinVersion;
   }

   public final void setSessionJobVersion(long value) {
      joinVersion = value;
   }

   public final long getRoomJobVersion() {
      return workVersion;
   }

   public final void setRoomJobVersion(long value) {
      workVersion = value;
   }

   public final long getStaleJobVersion() {
      return releaseVersion;
   }

   public final void setStaleJobVersion(long value) {
      releaseVersion = value;
   }

   public final Job getSessionJob() {
      return pendingJob;
   }

   public final void setSessionJob(Job job) {
      pendingJob = job;
   }

   public final Job getStaleJob() {
      return closingJob;
   }

   public final void setStaleJob(Job job) {
      closingJob = job;
   }

   public final long getLatestTicket() {
      return token;
   }

   public final void setLatestTicket(long value) {
      token = value;
   }

   public final boolean getClosed() {
      return stale;
   }

   public final void setClosed(boolean value) {
      stale = value;
   }

   public final boolean getSyncPending() {
      return stale;
   }

   public final void setSyncPending(boolean value) {
      stale = value;
   }
}
