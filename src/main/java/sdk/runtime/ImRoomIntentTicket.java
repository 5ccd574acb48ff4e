/*
 * Holds an immutable stamp for one room intent: a runtime generation, three version counters and
 * the business room id. Two tickets are equal only when all five fields match. A holder of an
 * older ticket can therefore detect that any one of these counters has moved on since the ticket
 * was taken.
 */
package sdk.runtime;

import kotlin.jvm.internal.Intrinsics;

public final class ImRoomIntentTicket {
   public final long runtimeGeneration;
   public final long fenceVersion;
   public final long joinVersion;
   public final long credentialVersion;
   public final String businessRoomId;

   public ImRoomIntentTicket(long runtimeGeneration, long fenceVersion, long joinVersion, long credentialVersion, String businessRoomId) {
      super();
      // Only the room id is null-checked; the four long fields cannot be null.
      Intrinsics.checkNotNullParameter(businessRoomId, "businessRoomId");
      this.runtimeGeneration = runtimeGeneration;
      this.fenceVersion = fenceVersion;
      this.joinVersion = joinVersion;
      this.credentialVersion = credentialVersion;
      this.businessRoomId = businessRoomId;
   }

   public String toString() {
      return "ImRoomIntentTicket(runtimeGeneration=" + runtimeGeneration + ", fenceVersion=" + fenceVersion + ", joinVersion=" + joinVersion + ", credentialVersion=" + credentialVersion + ", businessRoomId=" + businessRoomId + ')';
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ImRoomIntentTicket)) {
         return false;
      } else {
         var that = (ImRoomIntentTicket)other;
         // The four cheap long comparisons run first, so the room id string is compared only when
         // all four numbers already match.
         if (runtimeGeneration != that.runtimeGeneration) {
            return false;
         } else if (fenceVersion != that.fenceVersion) {
            return false;
         } else if (joinVersion != that.joinVersion) {
            return false;
         } else if (credentialVersion != that.credentialVersion) {
            return false;
         } else {
            return Intrinsics.areEqual(businessRoomId, that.businessRoomId);
         }
      }
   }

   public final int hashCode() {
      // Folds the five field hashes left to right, multiplying by 31 at each step. For example, if
      // all four longs are 0, every partial product is 0, so the result is just
      // businessRoomId.hashCode().
      return (((Long.hashCode(runtimeGeneration) * 31 + Long.hashCode(fenceVersion)) * 31 + Long.hashCode(joinVersion)) * 31
               + Long.hashCode(credentialVersion))
            * 31
         + businessRoomId.hashCode();
   }
}
