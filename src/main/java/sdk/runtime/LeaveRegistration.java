package sdk.runtime;

import app.chat.ActiveJoin;
import app.chat.ChatConnection;
import app.chat.ImManager;
import app.chat.RoomState2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;

/**
 * Value holder with field-wise equality. manager and roomJob are compared with equals and either
 * may be null.
 */
public final class LeaveRegistration extends Lambda<Object> implements Function0<Object>, ImStateReporter {
   public final boolean accepted;
   public final Object manager;
   public final Object roomJob;
   /**
    * -1 for the value holder. Kind 1 is a manager's credential sink for the generation in version;
    * kind 2 is the sequenced leave of the desired room, posted to the connection in target.
    */
   public final int kind;
   public final long version;
   public final Object target;

   public LeaveRegistration(boolean accepted, ImManager manager, Job roomJob) {
      super(0);
      this.kind = -1;
      this.version = 0L;
      this.target = null;
      this.accepted = accepted;
      this.manager = manager;
      this.roomJob = roomJob;
   }

   public String toString() {
      return "LeaveRegistration(accepted=" + accepted + ", manager=" + manager + ", roomJob=" + roomJob + ')';
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LeaveRegistration)) {
         return false;
      } else {
         var that = (LeaveRegistration)other;
         if (accepted != that.accepted) {
            return false;
         } else if (!Intrinsics.areEqual(manager, that.manager)) {
            return false;
         } else {
            return Intrinsics.areEqual(roomJob, that.roomJob);
         }
      }
   }

   /**
    * A null field hashes as 0. Boolean.hashCode gives 1231 for true and 1237 for false.
    */
   public final int hashCode() {
      int result = Boolean.hashCode(accepted) * 31;
      result = (result + (manager == null ? 0 : manager.hashCode())) * 31;
      return result + (roomJob == null ? 0 : roomJob.hashCode());
   }

   /** Kind 1: asks for fresh IM credentials when the manager reports a token event. */
   public LeaveRegistration(long generation, ImManager manager, int kind) {
      super(0);
      this.kind = kind;
      this.version = generation;
      this.target = manager;
      this.accepted = false;
      this.manager = manager;
      this.roomJob = null;
   }

   /** Kind 2: leaves the desired room, sequenced by version against other room tasks. */
   public LeaveRegistration(long version, ChatConnection connection, int kind) {
      super(0);
      this.kind = kind;
      this.version = version;
      this.target = connection;
      this.accepted = false;
      this.manager = null;
      this.roomJob = null;
   }

   /** A token event reached the credential sink: the runtime fetches a new token for this generation. */
   @Override
   public final Object invoke(Object event) {
      if (this.kind == 1) {
         SdkRuntime.INSTANCE.requestCredentialRefresh(this.version, (ImManager) this.target);
      }
      return Unit.INSTANCE;
   }

   /**
    * Runs on the connection's thread. Like a room set, it is dropped unless its version is newer
    * than the last applied one; a blank-room intent or a cancel thus supersedes older joins. It
    * clears the desired room, stops any join attempt and retry, moves the room generation on and
    * leaves every room the SDK may still be in.
    */
   @Override
   public final Object invoke() {
      if (this.kind != 2) {
         return Unit.INSTANCE;
      }
      ChatConnection connection = (ChatConnection) this.target;
      if (this.version <= connection.joinSeq) {
         return Unit.INSTANCE;
      }
      connection.joinSeq = this.version;
      String previous = connection.previousRoomId;
      String joined = connection.joinedRoomId;
      ActiveJoin join = connection.joinAttempt;
      String joining = join != null ? join.room : null;
      if (connection.roomId == null && previous == null && joined == null && joining == null) {
         return Unit.INSTANCE;
      }
      connection.roomId = null;
      connection.joinedRoomId = null;
      connection.roomSeq += 1L;
      connection.roomRetryAttempts = 0;
      connection.joinTaskSeq += 1L;
      connection.joinRetryPending = false;
      connection.joinAttempt = null;
      connection.clearJoinError();
      if (previous != null) {
         connection.leaveRoom(previous);
      }
      if (joined != null && !joined.equals(previous)) {
         connection.leaveRoom(joined);
      }
      if (joining != null && !joining.equals(previous) && !joining.equals(joined)) {
         connection.leaveRoom(joining);
      }
      connection.roomState = RoomState2.NONE;
      connection.publishSnapshot();
      return Unit.INSTANCE;
   }

   /** Whether the room cancel applied. */
   public final boolean getApplied() {
      return accepted;
   }
}
