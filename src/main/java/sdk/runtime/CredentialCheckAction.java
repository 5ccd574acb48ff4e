/*
 * Callback that picks its work by kind: kind 1 saves the request's expiry, app key, user id and
 * token into the session's TokenStore and returns what saveToken returns, while every other kind
 * returns Boolean true only when the store's chat app key, user id and token are all non-empty.
 */
package sdk.runtime;

import app.auth.TokenStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CredentialCheckAction extends Lambda implements Function0 {
   /**
    * Selects the branch in invoke: 1 writes the credentials, any other value checks them.
    */
   public final int kind;
   public final RoomCredentialRequest request;

   public CredentialCheckAction(RoomCredentialRequest request, int kind) {
      super(0);
      this.kind = kind;
      this.request = request;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      TokenStore tokenStore;
      boolean complete;
      if (kind != 0) {
         if (kind != 1) {
            tokenStore = this.request.session.tokenStore;
            // Uses length() > 0 and not isBlank, so whitespace-only values still count as present;
            // any single empty string makes the result false.
            if (tokenStore.chatAppKey.length() > 0 && tokenStore.chatUserId.length() > 0 && tokenStore.chatToken.length() > 0) {
               complete = true;
            } else {
               complete = false;
            }

            return complete;
         } else {
            RoomCredentialRequest request = this.request;
            tokenStore = request.session.tokenStore;
            String userId = request.userId;
            String appKey = request.appKey;
            String token = request.token;
            // The expiry goes first, then appKey, userId and token, which is saveToken's parameter
            // order rather than the order the values were read above.
            return tokenStore.saveToken(request.expireAt, appKey, userId, token);
         }
      } else {
         tokenStore = this.request.session.tokenStore;
         if (tokenStore.chatAppKey.length() > 0 && tokenStore.chatUserId.length() > 0 && tokenStore.chatToken.length() > 0) {
            complete = true;
         } else {
            complete = false;
         }

         return complete;
      }
   }
}
