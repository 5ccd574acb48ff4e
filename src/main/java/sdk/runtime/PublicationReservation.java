/*
 * Records a manager version reserved under a given runtime generation, as an immutable pair. A
 * reservation equals another only when both the generation and the reserved version match.
 */
package sdk.runtime;

public final class PublicationReservation {
   public final long generation;
   public final long token;

   public PublicationReservation(long generation, long token) {
      super();
      this.generation = generation;
      this.token = token;
   }

   public String toString() {
      return "PublicationReservation(generation=" + generation + ", token=" + token + ')';
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PublicationReservation)) {
         return false;
      } else {
         var that = (PublicationReservation)other;
         if (generation != that.generation) {
            return false;
         } else {
            return token == that.token;
         }
      }
   }

   public final int hashCode() {
      // For example, generation 0 and token 5 give 0*31 + Long.hashCode(5) = 5.
      return Long.hashCode(generation) * 31 + Long.hashCode(token);
   }

   /** The reserved manager version. */
   public final long getVersion() {
      return token;
   }
}
