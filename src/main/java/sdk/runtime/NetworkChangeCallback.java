/*
 * Reacts to ConnectivityManager default-network events for one SDK session, identified by the
 * generation it was created with; each callback does nothing once SdkRuntime.sessionGeneration has
 * moved on. onAvailable records a changed network, relaunches the pending room credential job and
 * the session job, handles a stale session and posts work to the chat connection.
 * onCapabilitiesChanged resumes HTTP work when the tracked network becomes validated, and onLost
 * clears the tracked network when that network goes away. The tracked network sits in
 * SdkRuntime.defaultNetwork and is read and written only inside synchronized blocks here.
 */
package sdk.runtime;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.chat.ChatConnection;
import app.chat.ConnectionAction;
import app.chat.ImManager;
import app.player.log.LiveSdkLog;
import app.net.NetworkMonitor;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
   /**
    * The session generation this callback belongs to, compared with SdkRuntime.sessionGeneration
    * on every event.
    */
   public final long generation;

   public NetworkChangeCallback(long generation) {
      super();
      this.generation = generation;
   }

   @Override
   public final void onAvailable(Network network) {
      Intrinsics.checkNotNullParameter(network, "network");
      if (this.generation == SdkRuntime.sessionGeneration.get()) {
         NetworkMonitor monitor = SdkRuntime.defaultNetwork;
         // The labelled block lets an unchanged network skip onNetworkChanged while the recovery
         // steps below still run.
         changed: {
            // The comparison and the assignment happen under one lock, so onLost cannot clear the
            // network between them.
            synchronized (monitor) {
               if (Intrinsics.areEqual(monitor.network, network)) {
                  break changed;
               }

               monitor.network = network;
            }

            SdkRuntime.onNetworkChanged("available");
         }

         LeaseState leases = SdkRuntime.leaseState;
         ImRoomIntentState lease = (ImRoomIntentState) leases.getOwner(this.generation);
         // The room credential job is relaunched only when this generation's lease owner still
         // holds a request.
         if (lease != null) {
            RoomCredentialRequest request = lease.request;
            if (request != null) {
               SdkRuntime runtime = SdkRuntime.INSTANCE;
               SdkRuntime.launchRoomJob(request, true);
            }
         }

         long generation = this.generation;
         boolean stale;
         synchronized (leases) {
            // The session counts as stale only while the lease state is still on this generation,
            // so a flag set under another generation is ignored.
            stale = generation == leases.generation && leases.stale;
         }

         if (stale) {
            SdkRuntime.onSessionStale();
         }

         ImManager manager = (ImManager) leases.getManager(this.generation);
         // The session job restarts only when this generation's lease is active and a manager
         // exists.
         if (leases.isActive(this.generation) && manager != null) {
            SdkRuntime runtime = SdkRuntime.INSTANCE;
            long sessionGeneration = this.generation;
            ImRuntimeSession session = SdkRuntime.currentSession;
            // With no current session the method ends here and also skips the connection task
            // below.
            if (session == null) {
               return;
            }

            SdkRuntime.launchSessionJob(sessionGeneration, session, manager, true);
         }

         // Reached when the lease is inactive or a session exists; it posts ConnectionAction kind
         // 3 to the connection's task queue.
         if (manager != null) {
            ChatConnection connection = manager.connection;
            connection.getClass();
            connection.postTask(new ConnectionAction(connection, 3));
         }

         SdkRuntime runtime = SdkRuntime.INSTANCE;
      }
   }

   @Override
   public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
      Intrinsics.checkNotNullParameter(network, "network");
      Intrinsics.checkNotNullParameter(networkCapabilities, "networkCapabilities");
      if (this.generation == SdkRuntime.sessionGeneration.get()) {
         NetworkMonitor monitor = SdkRuntime.defaultNetwork;
         boolean current;
         synchronized (monitor) {
            current = Intrinsics.areEqual(monitor.network, network);
         }

         if (current) {
            // INTERNET and VALIDATED
            if (networkCapabilities.hasCapability(12) && networkCapabilities.hasCapability(16)) {
               // Nothing is resumed unless httpGate.isOpen() returns true.
               if (!SdkRuntime.httpGate.isOpen()) {
                  return;
               }

               LiveSdkLog.logInfo("SdkRuntime", "default network validated; HTTP requests resumed");
               kotlinx.coroutines.CoroutineScope scope = SdkRuntime.backgroundScope;
               kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
               // RuntimeTask kind 2 runs on the IO dispatcher inside the background scope.
               kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new RuntimeTask(2, null));
            }

            return;
         }
      }
   }

   @Override
   public final void onLost(Network network) {
      Intrinsics.checkNotNullParameter(network, "network");
      if (this.generation != SdkRuntime.sessionGeneration.get()) {
         return;
      }

      NetworkMonitor monitor = SdkRuntime.defaultNetwork;
      synchronized (monitor) {
         // Losing some other network leaves the tracked default network untouched and does not
         // call onNetworkChanged.
         if (!Intrinsics.areEqual(monitor.network, network)) {
            return;
         }

         monitor.network = null;
      }

      SdkRuntime.onNetworkChanged("lost");
   }
}
