/*
 * Bundles one IM runtime generation with the coroutine scope, auth manager and token store that
 * belong to it. Equality spans all four fields, so a session from another generation never equals
 * the current one, even when it shares the same components.
 */
package sdk.runtime;

import app.auth.AuthManager;
import app.auth.TokenStore;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ImRuntimeSession {
   public final long generation;
   public final CoroutineScope scope;
   public final AuthManager auth;
   public final TokenStore tokenStore;

   public ImRuntimeSession(long generation, CoroutineScope scope, AuthManager auth, TokenStore tokenStore) {
      super();
      // Only scope is checked for null at construction; auth and tokenStore are stored exactly as
      // given.
      Intrinsics.checkNotNullParameter(scope, "scope");
      this.generation = generation;
      this.scope = scope;
      this.auth = auth;
      this.tokenStore = tokenStore;
   }

   public String toString() {
      return "ImRuntimeSession(generation=" + generation + ", scope=" + scope + ", auth=" + auth + ", tokenStore=" + tokenStore + ')';
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ImRuntimeSession)) {
         return false;
      } else {
         var that = (ImRuntimeSession)other;
         // The generation is compared first because it is the cheapest check. The other three
         // fields use a null-tolerant equality, so two nulls count as a match.
         if (generation != that.generation) {
            return false;
         } else if (!Intrinsics.areEqual(scope, that.scope)) {
            return false;
         } else if (!Intrinsics.areEqual(auth, that.auth)) {
            return false;
         } else {
            return Intrinsics.areEqual(tokenStore, that.tokenStore);
         }
      }
   }

   public final int hashCode() {
      // Combines the four field hashes with multiplier 31, in the same order that equals checks
      // them.
      return ((Long.hashCode(generation) * 31 + scope.hashCode()) * 31 + auth.hashCode()) * 31 + tokenStore.hashCode();
   }

   /** The store the session's IM credentials are kept in. */
   public final TokenStore getImSdk() {
      return tokenStore;
   }
}
