/*
 * Pairs a room intent ticket, which is required, with an optional credential request. Equality and
 * hashing treat a null request as a value of its own.
 */
package sdk.runtime;

import kotlin.jvm.internal.Intrinsics;

public final class ImRoomIntentState {
   public final ImRoomIntentTicket ticket;
   public final RoomCredentialRequest request;

   public ImRoomIntentState(ImRoomIntentTicket ticket, RoomCredentialRequest request) {
      super();
      // A null ticket is rejected here, at construction. The request may be null, and hashCode
      // maps a null request to 0.
      Intrinsics.checkNotNullParameter(ticket, "ticket");
      this.ticket = ticket;
      this.request = request;
   }

   public String toString() {
      return "ImRoomIntentState(ticket=" + ticket + ", request=" + request + ')';
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ImRoomIntentState)) {
         return false;
      } else {
         var that = (ImRoomIntentState)other;
         if (!Intrinsics.areEqual(ticket, that.ticket)) {
            return false;
         } else {
            return Intrinsics.areEqual(request, that.request);
         }
      }
   }

   public final int hashCode() {
      return ticket.hashCode() * 31 + (request == null ? 0 : request.hashCode());
   }
}
