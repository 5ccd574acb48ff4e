/*
 * Records a job version reserved under a runtime generation, together with the job that held the
 * slot before. Equality covers all three fields, and the previous job may be absent.
 */
package sdk.runtime;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

public final class Reservation {
   public final long generation;
   public final long token;
   public final Object previous;

   public Reservation(long generation, long token, Job previous) {
      super();
      this.generation = generation;
      this.token = token;
      // Stored as Object even though the constructor takes a Job. It may be null when no earlier
      // job existed.
      this.previous = previous;
   }

   public String toString() {
      return "Reservation(generation=" + generation + ", token=" + token + ", previous=" + previous + ')';
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Reservation)) {
         return false;
      } else {
         var that = (Reservation)other;
         if (generation != that.generation) {
            return false;
         } else if (token != that.token) {
            return false;
         } else {
            return Intrinsics.areEqual(previous, that.previous);
         }
      }
   }

   public final int hashCode() {
      // A null previous contributes 0 to the hash, so it mirrors the null-tolerant comparison in
      // equals.
      return (Long.hashCode(generation) * 31 + Long.hashCode(token)) * 31 + (previous == null ? 0 : previous.hashCode());
   }

   /** The reserved job version. */
   public final long getVersion() {
      return token;
   }
}
