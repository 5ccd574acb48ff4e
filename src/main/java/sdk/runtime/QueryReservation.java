/*
 * Records a commit version reserved under a runtime generation, together with any account connect
 * that was already running at that time. Equality covers all three fields, and the in-flight
 * connect may be absent.
 */
package sdk.runtime;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Deferred;

public final class QueryReservation {
   public final long generation;
   public final long token;
   /**
    * Stored as Object even though the constructor accepts only a Deferred. It may be null when no
    * connect was running.
    */
   public final Object existing;

   public QueryReservation(long generation, long token, Deferred existing) {
      super();
      this.generation = generation;
      this.token = token;
      this.existing = existing;
   }

   public String toString() {
      return "QueryReservation(generation=" + generation + ", token=" + token + ", existing=" + existing + ')';
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof QueryReservation)) {
         return false;
      } else {
         var that = (QueryReservation)other;
         if (generation != that.generation) {
            return false;
         } else if (token != that.token) {
            return false;
         } else {
            return Intrinsics.areEqual(existing, that.existing);
         }
      }
   }

   public final int hashCode() {
      // A null existing contributes 0. For example, generation 0 and token 1 give (0*31 + 1)*31 +
      // 0 = 31.
      return (Long.hashCode(generation) * 31 + Long.hashCode(token)) * 31 + (existing == null ? 0 : existing.hashCode());
   }

   /** The reserved commit version. */
   public final long getVersion() {
      return token;
   }

   /** The account connect already in flight when the reservation was taken, or null. */
   public final Object getCommit() {
      return existing;
   }
}
