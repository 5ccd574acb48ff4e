package sdk.runtime;

import app.chat.ImManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * What a room intent needs to connect the room's chat: the IM credentials from the room enter
 * (app key, user id, token and its expiry), the chat room to join, the caller's staleness check,
 * the runtime session and, once one is installed, the IM manager. Requests are matched by
 * identity, so rebinding with withIm makes a new request that the old one no longer equals.
 */
public final class RoomCredentialRequest {
   public final ImRoomIntentTicket ticket;
   public final String appKey;
   public final String userId;
   public final String token;
   public final int expireAt;
   public final String desiredRoom;
   public final Function0<Boolean> isStillCurrent;
   public final ImRuntimeSession session;
   public final ImManager im;

   public RoomCredentialRequest(ImRoomIntentTicket ticket, String appKey, String userId, String token, int expireAt,
         String desiredRoom, Function0<Boolean> isStillCurrent, ImRuntimeSession session, ImManager im) {
      Intrinsics.checkNotNullParameter(ticket, "ticket");
      Intrinsics.checkNotNullParameter(isStillCurrent, "isStillCurrent");
      Intrinsics.checkNotNullParameter(session, "session");
      this.ticket = ticket;
      this.appKey = appKey != null ? appKey : "";
      this.userId = userId != null ? userId : "";
      this.token = token != null ? token : "";
      this.expireAt = expireAt;
      this.desiredRoom = desiredRoom != null ? desiredRoom : "";
      this.isStillCurrent = isStillCurrent;
      this.session = session;
      this.im = im;
   }

   /** The room's IM token; blank when the room enter carried none. */
   public final String getRoomToken() {
      return token;
   }

   public static RoomCredentialRequest withIm(RoomCredentialRequest request, ImManager manager) {
      return new RoomCredentialRequest(request.ticket, request.appKey, request.userId, request.token, request.expireAt,
            request.desiredRoom, request.isStillCurrent, request.session, manager);
   }

   public String toString() {
      return "RoomCredentialRequest(ticket=" + ticket + ", userId=" + userId + ", desiredRoom=" + desiredRoom + ", im=" + im + ')';
   }
}
