/*
 * Runs a deferred action on a metrics or chat target, chosen by kind and guarded by a generation
 * or sequence number so that outdated actions do nothing. Kind 0 identifies the user and merchant
 * to the metrics client for the current session and, when the config is debuggable, sends a
 * smoke-test event. Kind 1 reconnects with credentials, and kind 2 runs a wrapped action only
 * while the connection's listener sequence still matches. Any other kind switches the connection
 * to a new room. Kinds 1 and above 2 advance a counter on the connection before acting, so a
 * repeated sequence value takes effect at most once.
 */
package sdk.runtime;

import com.zb.live.sdk.LiveConfig;

import app.auth.TokenStore;
import app.chat.AccountState;
import app.chat.ChatConnection;
import app.chat.Credentials;
import app.chat.RoomState2;
import app.player.log.LiveSdkLog;
import app.metrics.MetricsClient;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class SessionAction extends Lambda implements Function0 {
   public final int kind;
   public final long generation;
   public final Object target;
   public final Object payload;

   public SessionAction(int kind, long generation, Object target, Object payload) {
      super(0);
      this.kind = kind;
      this.generation = generation;
      this.target = target;
      this.payload = payload;
   }

   /**
    * Kind 2 constructor: the wrapped action runs only while generation equals the connection's
    * listenerSeq.
    */
   public SessionAction(long generation, ChatConnection connection, Function0 action) {
      super(0);
      this.kind = 2;
      this.generation = generation;
      this.target = connection;
      this.payload = (Lambda) action;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            SdkRuntime runtime = SdkRuntime.INSTANCE;
            long generation = this.generation;
            LiveConfig config = (LiveConfig) this.target;
            TokenStore tokenStore = (TokenStore) this.payload;
            if (generation == SdkRuntime.sessionGeneration.get()) {
               MetricsClient metrics = SdkRuntime.getMetrics();
               String userId = tokenStore.chatUserId;
               // A blank chat user id falls back to the config's host uid. If that is also null or
               // blank, metrics.userId keeps its earlier value.
               if (StringsKt.isBlank(userId)) {
                  userId = config.getHostUid();
               }

               String appId = config.getAppId();
               if (userId != null && !StringsKt.isBlank(userId)) {
                  metrics.userId = userId;
               }

               if (appId != null && !StringsKt.isBlank(appId)) {
                  metrics.merchantId = appId;
               }

               // This log is gated on the metrics client's own debuggable flag; the smoke event
               // below is gated on the config's flag.
               if (metrics.config.getDebuggable()) {
                  LiveSdkLog.logInfo("Metrics", "identify user_id=" + metrics.userId + " merchant_id=" + metrics.merchantId);
               }

               if (config.getDebuggable()) {
                  MetricsClient smokeMetrics = SdkRuntime.getMetrics();
                  Pair[] entries = new Pair[3];
                  entries[0] = new Pair("mode", "builtin");
                  entries[1] = new Pair("fileUpload", Boolean.TRUE);
                  String apiBase = SdkRuntime.getDomainRouter().endpoints.apiBase;
                  entries[2] = new Pair("apiBase", apiBase);
                  smokeMetrics.track("_sdk_smoke_test", MapsKt.mapOf(entries));
               }
            }

            return Unit.INSTANCE;
         }
         case 1: {
            long generation = this.generation;
            ChatConnection connection = (ChatConnection) this.target;
            // The check is strictly greater than, so a repeated or older sequence is ignored. With
            // roomRetryCount at 5, sequence 5 does nothing, while 6 records 6 and connects.
            if (generation > connection.roomRetryCount) {
               connection.roomRetryCount = generation;
               ChatConnection.connect(connection, (Credentials) this.payload);
            }

            return Unit.INSTANCE;
         }
         case 2:
            if (this.generation == ((ChatConnection) this.target).listenerSeq) {
               ((Function0) (Lambda) this.payload).invoke();
            }

            return Unit.INSTANCE;
         default: {
            long generation = this.generation;
            ChatConnection connection = (ChatConnection) this.target;
            // The same kind of guard on joinSeq: only a newer join request changes the room state.
            if (generation > connection.joinSeq) {
               connection.joinSeq = generation;
               String roomId = (String) this.payload;
               // A blank room id still advances joinSeq but changes nothing else.
               if (!StringsKt.isBlank(roomId)) {
                  // Already joining or joined this room: nothing to do
                  if (Intrinsics.areEqual(roomId, connection.roomId) && !connection.isTerminalForCurrentRoom()) {
                     RoomState2 state = connection.roomState;
                     if (state == RoomState2.JOINING || state == RoomState2.JOINED) {
                        return Unit.INSTANCE;
                     }
                  }

                  // Both earlier ids are captured before they are cleared, so the old room can be
                  // left below.
                  String joiningRoomId = connection.previousRoomId;
                  String joinedRoomId = connection.joinedRoomId;
                  connection.roomId = roomId;
                  connection.joinedRoomId = null;
                  connection.previousRoomId = null;
                  // Counters advance and the retry and error state resets, so the new room starts
                  // from a fresh attempt count.
                  connection.roomSeq += 1L;
                  connection.roomRetryAttempts = 0;
                  connection.clearJoinError();
                  connection.joinTaskSeq += 1L;
                  connection.joinRetryPending = false;
                  // At most one room is left, and the joined room takes precedence over one still
                  // joining. Neither is left if it equals the new id.
                  if (joinedRoomId != null && !joinedRoomId.equals(roomId)) {
                     connection.leaveRoom(joinedRoomId);
                  } else if (joiningRoomId != null && !joiningRoomId.equals(roomId)) {
                     connection.leaveRoom(joiningRoomId);
                  }

                  // Without an active join attempt the room waits for the account; with one, it is
                  // marked JOINING.
                  connection.roomState = connection.joinAttempt == null ? RoomState2.WAITING_FOR_ACCOUNT : RoomState2.JOINING;
                  connection.publishSnapshot();
                  // A join starts only when autoJoin is set and the account is CONNECTED;
                  // otherwise only the stored state and the snapshot change.
                  if (connection.autoJoin && connection.state == AccountState.CONNECTED) {
                     connection.tryJoinRoom();
                  }
               }
            }

            return Unit.INSTANCE;
         }
      }
   }
}
