/*
 * Holds the process-wide state of the live SDK runtime: its service singletons, page callbacks,
 * coroutine scopes and the lease state that ties one IM manager, one room owner and their
 * background jobs to a runtime generation. Almost every entry point compares its generation with
 * runtimeGeneration and does nothing once that generation has moved on. Changes to the lease
 * follow one two-phase pattern: under the lease lock a version counter is bumped to reserve a
 * slot, work is prepared outside the lock, and a second locked check installs the result only if
 * that version is still current. startConnect installs the manager and picks up any pending
 * connect or room request, refreshState and awaitAccountConnect share one account connect per
 * generation, and openRoomIntent, joinRoomIntent and connectRoom carry a room join from ticket to
 * login. onNetworkChanged closes the HTTP network gate, and awaitNetwork blocks for up to five
 * seconds until the gate is ready again.
 */
package sdk.runtime

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import app.api.NetworkGate
import app.api.NetworkState
import app.auth.AuthManager
import app.auth.TokenStore
import app.chat.AccountState
import app.chat.Credentials
import app.chat.ImManager
import app.chat.RoomState
import app.chat.TokenUpdateTask
import app.domain.BridgeCallback
import app.domain.DomainRouter
import app.gift.GiftManager
import app.gift.ViewCleanupTask
import app.live.container.LiveCallback
import app.live.container.LiveCallbackAdapter
import app.live.container.LiveEventHandler
import app.live.container.RoomFragmentAction
import app.liveroom.LiveRoomCoordinator
import app.metrics.MetricsClient
import app.metrics.MetricsReporter
import app.net.NetworkMonitor
import app.player.log.LiveSdkLog
import app.runtime.PackageRuntime
import app.system.SystemService
import app.util.IdAllocator
import app.util.TimerHolder
import com.zb.live.sdk.LiveConfig
import com.zb.live.sdk.LiveContainerCallback
import com.zb.live.sdk.LiveContainerFragment
import com.zb.live.sdk.LiveTheme
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ThreadLocalRandom
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import live.rtc.PreWarmAction
import live.rtc.RtcController
import q5.SdkResourceBroker

object SdkRuntime {
    @Volatile
    @JvmField
    var currentSession: ImRuntimeSession? = null

    /** The IM session of the current runtime generation; null before initialize. */
    var activeSession: ImRuntimeSession?
        get() = currentSession
        set(value) {
            currentSession = value
        }

    /** The name LiveSDK uses for activeSession. */
    var activeImSession: ImRuntimeSession?
        get() = currentSession
        set(value) {
            currentSession = value
        }

    var runtimeHost: RuntimeHost? = null

    val emptyValue: Any? = null

    var initJob: Job? = null

    /**
     * These services are lateinit, so reading one before it has been assigned throws
     * UninitializedPropertyAccessException; shutdown checks isInitialized on rtc and gift for this
     * reason.
     */
    @JvmStatic
    lateinit var tokenStore: TokenStore
    @JvmStatic
    lateinit var domainRouter: DomainRouter
    @get:JvmName("auth")
    lateinit var auth: AuthManager
    lateinit var packages: PackageRuntime
    @get:JvmName("rtc")
    lateinit var rtc: RtcController
    @JvmStatic
    lateinit var gift: GiftManager
    @JvmStatic
    lateinit var system: SystemService
    @get:JvmName("metrics")
    lateinit var metrics: MetricsReporter

    /** Resource broker built by initialize. */
    lateinit var resources: SdkResourceBroker

    /**
     * Set by the container while it can handle system back; invoke returns true when it handled
     * the back press.
     */
    @Volatile
    var backHandler: (() -> Boolean)? = null

    /** The default-network callback registered by initialize, kept to unregister it on the next one. */
    @Volatile
    var networkCallback: ConnectivityManager.NetworkCallback? = null

    /** True once initialize has installed a DomainRouter. */
    val hasDomainRouter: Boolean
        get() = this::domainRouter.isInitialized

    /** The installed DomainRouter; throws before initialize. */
    @JvmStatic
    fun requireDomainRouter(): DomainRouter = domainRouter

    @JvmStatic
    fun getAuth(): AuthManager = auth

    @JvmStatic
    fun getRtc(): RtcController = rtc

    /**
     * Returns metrics with the declared type MetricsClient, not MetricsReporter.
     */
    @JvmStatic
    fun getMetrics(): MetricsClient = metrics

    @Volatile
    var appContext: Context? = null

    @Volatile
    var liveConfig: LiveConfig? = null

    @Volatile
    var liveTheme: LiveTheme? = null

    /**
     * Held weakly so the runtime does not keep a finished Activity alive; shutdown finishes it
     * only if it has not been collected and onFinish is unset.
     */
    var activityRef: WeakReference<Activity>? = null
    /**
     * Read and written only by claimFragment, which lets a new fragment claim the slot once the
     * old referent is cleared.
     */
    var fragmentRef: WeakReference<LiveContainerFragment>? = null

    /**
     * The current page binding: report emits through it, and reportEvent compares it by identity,
     * so events from callbacks bound to a replaced binding are dropped.
     */
    @Volatile
    var eventSink: BridgeBinding? = null

    /** Tracks the current default network; set by initialize, read by NetworkChangeCallback. */
    @Volatile
    @JvmField
    var defaultNetwork: NetworkMonitor? = null

    var networkMonitor: NetworkMonitor?
        get() = defaultNetwork
        set(value) {
            defaultNetwork = value
        }

    @Volatile
    var onRoomStateChanged: LiveEventHandler? = null

    @Volatile
    var onAccountChanged: LiveEventHandler? = null

    @Volatile
    var onError: LiveEventHandler? = null

    @Volatile
    var onRecovery: LiveEventHandler? = null

    @Volatile
    var eventListener: UiTask? = null

    @Volatile
    var onStart: LiveCallback? = null

    @Volatile
    var bridgeCallback: BridgeCallback? = null

    @Volatile
    var onMessage: LiveCallbackAdapter? = null

    @Volatile
    var onStop: LiveCallback? = null

    @Volatile
    var onIntentResult: LiveEventHandler? = null

    @Volatile
    @JvmField
    var containerCallback: LiveContainerCallback? = null

    /**
     * shutdown invokes this in place of finishing activityRef when it is set.
     */
    @Volatile
    var onFinish: RoomFragmentAction? = null

    @Volatile
    var onClose: RoomFragmentAction? = null

    val sequence = AtomicLong(0L)

    /**
     * Has its own SupervisorJob, separate from rootJob, so cancelling rootJob leaves work here
     * running; a failing child does not cancel its siblings. It dispatches on Main.immediate even
     * though it is named ioScope.
     */
    val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    var rootJob: CompletableJob = SupervisorJob()

    var sessionScope = CoroutineScope(rootJob + Dispatchers.Main.immediate)

    /** sessionScope, for Java callers; follows runtimeScope. */
    @Volatile
    @JvmField
    var scope: CoroutineScope = sessionScope

    /**
     * The scope of the current runtime generation (rootJob on the main thread). initialize
     * replaces it after cancelling the previous rootJob.
     */
    var runtimeScope: CoroutineScope
        get() = sessionScope
        set(value) {
            sessionScope = value
            scope = value
        }

    /** Work that outlives a runtime generation. */
    val appScope: CoroutineScope
        get() = ioScope

    /** appScope, for Java callers. */
    @JvmField
    val backgroundScope: CoroutineScope = ioScope

    /**
     * connectAccount and connectRoom each hold this for their whole body, including the suspending
     * token fetch, so an account login and a room login never run their fetch and sendLogin steps
     * at the same time.
     */
    val mutex = Mutex()
    /**
     * Its counter is the source of fence versions: openRoomIntent takes two values per call and
     * cancelRoomJoin takes one, so fences from both keep increasing in a single sequence.
     */
    val idAllocator = IdAllocator(14)
    /**
     * Incremented by openRoomIntent, cancelRoomJoin and refreshState; refreshState passes its new
     * value as the seq of the account connect.
     */
    val ticketSeq = AtomicLong(0L)
    /**
     * The current runtime generation; work carrying any other generation number is treated as
     * stale and skipped or released.
     */
    val runtimeGeneration = AtomicLong(0L)

    /** runtimeGeneration under the name Java callers use. */
    @JvmField
    val sessionGeneration: AtomicLong = runtimeGeneration
    /**
     * latestTicket starts at Long.MIN_VALUE, so the first fence from openRoomIntent or
     * cancelRoomJoin always passes the fenceVersion > latestTicket check.
     */
    val state = LeaseState().apply {
        generation = 0L
        latestTicket = Long.MIN_VALUE
    }

    /** state under the name Java callers use. */
    @JvmField
    val leaseState: LeaseState = state

    /**
     * Checked by launchSessionJob and isRequestCurrent before any work starts, and passed as the
     * enabled flag of the PreWarmAction that startConnect posts.
     */
    @Volatile
    var ready = true

    /**
     * onNetworkChanged swaps its state for a not-ready one with a fresh latch; awaitNetwork waits
     * on that latch.
     */
    @Volatile
    @JvmField
    var httpGate = NetworkGate(true)

    var networkGate: NetworkGate
        get() = httpGate
        set(value) {
            httpGate = value
        }
    var timer = TimerHolder(null)

    /**
     * Installs manager as the lease manager for generation. Installation succeeds only if the
     * generation is current and no manager is installed, both at reservation and again at commit.
     * A manager that loses is released only when autoClearOnAuthFail is true. After a commit the
     * state is published, a session job starts if a connect was already requested, and a room
     * request that was waiting for a manager is bound to it and started.
     */
    fun startConnect(generation: Long, manager: ImManager, autoClearOnAuthFail: Boolean) {
        // A manager that loses the install race is released only when it may be cleared.
        val releaseOnReject = autoClearOnAuthFail
        // A stale generation skips to the end, where the manager may be released.
        if (generation == runtimeGeneration.get()) {
            val lease = state
            // When a manager is already installed for this generation this one is not used and
            // falls through to the release at the end.
            if (lease.managerFor(generation) == null) {
                // Bumping managerVersion here marks this caller as the latest reservation; any
                // later reservation makes this one fail at commit.
                val reservation = synchronized(lease) {
                    val current = lease.generation
                    if (generation == current && lease.manager == null) {
                        lease.managerVersion += 1L
                        ManagerReservation(current, lease.managerVersion)
                    } else {
                        null
                    }
                }
                if (reservation == null) {
                    if (releaseOnReject) {
                        manager.release()
                        return
                    }
                    return
                }
                // Wiring happens outside the lock, before commit: error registration, login flush,
                // listeners bound to the current eventSink, and a pre-warm task. A manager that
                // loses at commit has still been through these steps.
                manager.onError = LeaveRegistration(generation, manager, 1)
                manager.login.flush()
                bindCallbacks(generation, manager, eventSink)
                val enabled = ready
                val client = manager.client
                client.postTask(PreWarmAction(client, enabled, 4))
                // Only the reservation holder may install the manager.
                val commit = synchronized(lease) {
                    // Rechecks generation, version and an empty slot, because another startConnect
                    // may have reserved or installed a manager while this one was being wired.
                    if (reservation.generation == lease.generation &&
                        reservation.version == lease.managerVersion &&
                        lease.manager == null
                    ) {
                        lease.manager = manager
                        // lease.active and lease.owner are read in the same lock as the install,
                        // so the follow-up steps act on one consistent snapshot.
                        ManagerCommit(true, lease.active, lease.owner)
                    } else {
                        ManagerCommit(false, false, null)
                    }
                }
                if (!commit.accepted) {
                    if (releaseOnReject) {
                        manager.release()
                        return
                    }
                    return
                }
                report("im_state", toStateMap(manager.lastImState()))
                // connectRequested comes from lease.active, which refreshState sets when it found
                // no manager; the session job it asked for is started here.
                if (commit.connectRequested) {
                    val session = activeSession
                    if (session != null && session.generation == generation) {
                        launchSessionJob(generation, session, manager, true)
                    }
                }
                // An owner with a null request is an open intent that joinRoomIntent has not
                // filled in yet, so nothing is bound for it.
                val owner = commit.owner as OwnerToken?
                if (owner != null && owner.ticket.runtimeGeneration == generation) {
                    val request = owner.request ?: return
                    val bound = RoomCredentialRequest.withIm(request, manager)
                    val ticket = owner.ticket
                    // The owner is swapped only if it is still the snapshot taken at commit; if a
                    // newer intent or cancel replaced it, neither the room connect nor the room
                    // job is started.
                    if (lease.compareAndSetOwner(generation, owner, OwnerToken(ticket, bound))) {
                        val roomId = bound.desiredRoom
                        val fence = owner.ticket.fenceVersion
                        if (!roomId.isBlank()) {
                            val roomClient = manager.client
                            // The room connect is tagged with the ticket's fence version, as in
                            // joinRoomIntent.
                            roomClient.postTask(ConnectTask(3, fence, roomClient, roomId))
                        }
                        launchRoomJob(bound, true)
                        return
                    }
                    return
                }
                return
            }
        }
        // Reached for a stale generation or when a manager was already installed.
        if (releaseOnReject) {
            manager.release()
        }
    }

    /**
     * Builds the placeholder state that is reported while no manager is installed. room is "none"
     * without an owner and "waiting_for_account" with one; desiredRoom is null until
     * joinRoomIntent has attached a request to that owner.
     */
    fun buildPendingState(): RoomState {
        val counter = runtimeGeneration
        val generation = counter.get()
        val lease = state
        val room = if (lease.ownerFor(generation) == null) "none" else "waiting_for_account"
        val owner = lease.ownerFor(counter.get())
        val desiredRoom = owner?.request?.desiredRoom
        return RoomState("replacement_pending", room, null, desiredRoom, null, null, "replacement_pending", true)
    }

    /**
     * Replaces the lease's session job with a new AccountConnectJob, but only while ready is true,
     * the generation is current, manager is the installed manager and lease.active is set. The job
     * is created LAZY so it cannot run before it is installed. Only the latest reservation
     * installs: if calls reserve versions 5 and 6, version 5 fails the install check and its job
     * is cancelled without starting.
     */
    @JvmStatic
    fun launchSessionJob(generation: Long, session: ImRuntimeSession, manager: ImManager, immediate: Boolean) {
        if (ready && generation == runtimeGeneration.get()) {
            val lease = state
            val reservation = synchronized(lease) {
                val current = lease.generation
                if (generation == current && lease.manager === manager && lease.active) {
                    lease.sessionJobVersion += 1L
                    JobReservation(current, lease.sessionJobVersion, lease.sessionJob)
                } else {
                    null
                }
            }
            if (reservation != null) {
                val job = session.scope.launch(
                    Dispatchers.IO,
                    CoroutineStart.LAZY,
                    AccountConnectJob(immediate, generation, session, manager, null)
                )
                val installed = synchronized(lease) {
                    if (reservation.generation != lease.generation || reservation.version != lease.sessionJobVersion) {
                        false
                    } else {
                        lease.sessionJob = job
                        true
                    }
                }
                if (installed) {
                    (reservation.previous as Job?)?.cancel()
                    job.start()
                    return
                }
                job.cancel()
                return
            }
        }
    }

    /**
     * Follows the same reserve, install and start steps as launchSessionJob for the room job,
     * keyed to the request's owner token. Because openRoomIntent and cancelRoomJoin bump
     * roomJobVersion, a launch that is in flight when the owner changes fails its install check.
     */
    @JvmStatic
    fun launchRoomJob(request: RoomCredentialRequest, immediate: Boolean) {
        if (isRequestCurrent(request)) {
            val owner = findTicket(request)
            if (owner != null) {
                val lease = state
                val generation = request.ticket.runtimeGeneration
                val reservation = synchronized(lease) {
                    val current = lease.generation
                    if (generation == current && lease.owner === owner) {
                        lease.roomJobVersion += 1L
                        JobReservation(current, lease.roomJobVersion, lease.roomJob)
                    } else {
                        null
                    }
                }
                if (reservation != null) {
                    val job = request.session.scope.launch(
                        Dispatchers.IO,
                        CoroutineStart.LAZY,
                        RoomConnectJob(immediate, request, null)
                    )
                    val installed = synchronized(lease) {
                        if (reservation.generation != lease.generation || reservation.version != lease.roomJobVersion) {
                            false
                        } else {
                            lease.roomJob = job
                            true
                        }
                    }
                    if (installed) {
                        (reservation.previous as Job?)?.cancel()
                        job.start()
                        return
                    }
                    job.cancel()
                    return
                }
            }
        }
    }

    /**
     * Writes each value under two key names. runtimeGeneration is the counter's value at call
     * time, not the generation the snapshot was taken in, and version is always 1.
     */
    fun toStateMap(snapshot: RoomState): Map<String, Any?> {
        val account = snapshot.account
        val room = snapshot.room
        val desiredRoomId = snapshot.desiredRoomId
        val joinedRoomId = snapshot.joinedRoomId
        return mapOf(
            "account" to account,
            "accountState" to account,
            "room" to room,
            "roomState" to room,
            "userId" to snapshot.userId,
            "desiredRoomId" to desiredRoomId,
            "desiredChannel" to desiredRoomId,
            "joinedRoomId" to joinedRoomId,
            "joinedChannel" to joinedRoomId,
            "errorCode" to snapshot.errorCode,
            "errorKind" to snapshot.errorKind,
            "recoverable" to snapshot.recoverable,
            "runtimeGeneration" to runtimeGeneration.get(),
            "version" to 1
        )
    }

    /** awaitNetwork under the name DomainRouter is given. */
    fun awaitHttpNetworkReady() {
        awaitNetwork()
    }

    /**
     * Returns at once when the gate is ready. Otherwise it blocks the calling thread on the gate
     * latch for up to 5000 ms, and after a timeout it logs and returns anyway, so callers go ahead
     * even if the network was never validated.
     */
    internal fun awaitNetwork() {
        val gateState = networkGate.state
        if (if (gateState.ready) false else !gateState.latch.await(5000L, TimeUnit.MILLISECONDS)) {
            LiveSdkLog.w("SdkRuntime", "network validation wait timed out; proceeding best-effort", null)
        }
    }

    /**
     * Picks a full login or a token update. If the client is connected as store.userId, only the
     * token is pushed, and only when it is not blank. If it is disconnected or connected as
     * another user, a login is posted, but only when appKey, userId and token are all non-blank.
     * Example: connected as "u1" with store user "u1" gives a TokenUpdateTask; disconnected gives
     * connectedUserId null, which differs from "u1", so a full login follows.
     */
    internal fun connectWithCredentials(generation: Long, store: TokenStore, manager: ImManager) {
        if (generation == runtimeGeneration.get()) {
            val info = manager.client.connectionInfo
            val connectedUserId = if (info.status == AccountState.CONNECTED) info.userId else null
            if (connectedUserId != store.userId) {
                val appKey = store.appKey
                val userId = store.userId
                val token = store.token
                if (!appKey.isBlank() && !userId.isBlank() && !token.isBlank()) {
                    val client = manager.client
                    val credentials = Credentials(appKey, userId, token)
                    client.postTask(UiTask(client, 2, credentials))
                    return
                }
                ImManager.warn("connect skipped \u2014 missing credentials")
                return
            }
            val token = store.token
            if (!token.isBlank()) {
                val client = manager.client
                client.postTask(TokenUpdateTask(client, token))
            }
        }
    }

    internal fun reportEvent(
        binding: BridgeBinding,
        generation: Long,
        manager: ImManager,
        event: String,
        payload: Map<String, Any?>
    ) {
        // All three checks must hold: the same binding, a current generation and the same
        // installed manager. Otherwise a forwarder left on a replaced page or manager could emit
        // to the wrong place.
        if (eventSink === binding && generation == runtimeGeneration.get() && state.managerFor(generation) === manager) {
            binding.emitter.emit(event, payload)
        }
    }

    // Exponential backoff capped at 8s with +/-20% jitter.
    internal fun backoffDelay(attempt: Int): Long {
        // The shift is capped at 3, so attempts 0, 1, 2 and 3 or more give base delays of 1000,
        // 2000, 4000 and 8000 ms.
        var delay = 1000L shl (if (attempt > 3) 3 else attempt)
        if (delay > 8000L) {
            delay = 8000L
        }
        val random = ThreadLocalRandom.current()
        val divisor = 5L
        // nextLong's upper bound is exclusive, so +1 includes the full +20%. Example: attempt 1
        // gives a base of 2000 and a result in [1600, 2400]; attempt 5 gives 8000 and a result in
        // [6400, 9600].
        return random.nextLong(4 * delay / divisor, delay * 6 / divisor + 1L)
    }

    @JvmStatic
    @JvmName("onNetworkChanged")
    internal fun onNetworkChanged(reason: String) {
        val gate = networkGate
        // A new latch is made only while the gate is ready; if the gate is already closed, its
        // pending latch is kept, so threads in awaitNetwork keep waiting on the same one.
        synchronized(gate) {
            if (gate.state.ready) {
                gate.state = NetworkState(false, CountDownLatch(1))
            }
        }
        domainRouter.invalidate()
        val authManager = auth
        val apiClient = authManager.apiClient
        // The epochs on both the api and refresh clients are bumped, then the same calls are made
        // on each of the three HTTP clients, package downloads included.
        apiClient.epoch.incrementAndGet()
        val httpClient = apiClient.httpClient
        httpClient.a.w()
        httpClient.b.T()
        val refreshClient = authManager.refreshClient
        refreshClient.epoch.incrementAndGet()
        val refreshHttpClient = refreshClient.httpClient
        refreshHttpClient.a.w()
        refreshHttpClient.b.T()
        val packageHttpClient = packages.httpService
        packageHttpClient.a.w()
        packageHttpClient.b.T()
        LiveSdkLog.i("SdkRuntime", "default network changed ($reason); stale HTTP connections cleared")
    }

    /**
     * Fetches the account's IM token and logs in, under mutex. accountExists is null when the
     * session is stale or the fetch returned null, and false when the account does not exist. It
     * is true with started true only when the token was saved, the generation was still current
     * after the save, and the login was posted.
     */
    @JvmStatic
    suspend fun connectAccount(session: ImRuntimeSession, manager: ImManager, seq: Long): ImConnectExistingResult {
        val counter = runtimeGeneration
        mutex.withLock {
            val generation = session.generation
            if (generation != counter.get()) {
                return resultOf(null, false, manager)
            }
            val tokenResult = session.auth.fetchImToken()
            return if (tokenResult == null) {
                resultOf(null, false, manager)
            } else if (generation != counter.get()) {
                resultOf(null, false, manager)
            } else if (!tokenResult.exists) {
                LiveSdkLog.i("SdkRuntime", "IM connect skipped \u2014 account does not exist")
                resultOf(false, false, manager)
            } else {
                val store = session.tokenStore
                if (store.saveToken(tokenResult.expiresAt, tokenResult.appKey, tokenResult.userId, tokenResult.token) &&
                    generation == counter.get()
                ) {
                    sendLogin(generation, session.tokenStore, manager, seq)
                    resultOf(true, true, manager)
                } else {
                    resultOf(true, false, manager)
                }
            }
        }
    }

    /**
     * Marks the current generation's session stale and starts a StaleSessionJob, using the same
     * reserve and install steps as launchSessionJob. It skips a manager whose last account state
     * is "terminal". The reservation needs lease.stale, so the flag must be set first.
     */
    @JvmStatic
    @JvmName("onSessionStale")
    internal fun onSessionStale() {
        val session = activeSession ?: return
        val generation = session.generation
        val lease = state
        val manager = lease.managerFor(generation)
        if (manager != null && manager.lastImState().account != "terminal") {
            synchronized(lease) {
                if (generation == lease.generation) {
                    lease.stale = true
                }
            }
            val reservation = synchronized(lease) {
                val current = lease.generation
                if (generation == current && lease.manager === manager && lease.stale) {
                    lease.staleJobVersion += 1L
                    JobReservation(current, lease.staleJobVersion, lease.staleJob)
                } else {
                    null
                }
            }
            if (reservation != null) {
                val job = session.scope.launch(
                    Dispatchers.IO,
                    CoroutineStart.LAZY,
                    StaleSessionJob(generation, session, null, manager)
                )
                val installed = synchronized(lease) {
                    if (reservation.generation != lease.generation || reservation.version != lease.staleJobVersion) {
                        false
                    } else {
                        lease.staleJob = job
                        true
                    }
                }
                if (installed) {
                    (reservation.previous as Job?)?.cancel()
                    job.start()
                    return
                }
                job.cancel()
                return
            }
        }
    }

    /**
     * Sets the state, account and room listeners to forwarders for binding, or to null when
     * binding is null so the manager stops emitting. Each assignment is followed by a flush.
     */
    fun bindCallbacks(generation: Long, manager: ImManager, binding: BridgeBinding?) {
        manager.stateListener = if (binding != null) EventForwarder(binding, generation, manager, 0) else null
        manager.callbacks.flush()
        manager.accountListener = if (binding != null) EventForwarder(binding, generation, manager, 1) else null
        manager.callbacks.flush()
        manager.roomListener = if (binding != null) EventForwarder(binding, generation, manager, 2) else null
        manager.callbacks.flush()
    }

    fun registerFragment(fragment: LiveContainerFragment): Boolean = claimFragment(fragment)

    /**
     * The first fragment to claim the slot keeps it while it is alive. Claiming again with the
     * same fragment returns true, and another fragment is refused until the held one has been
     * collected.
     */
    fun claimFragment(fragment: LiveContainerFragment): Boolean {
        val current = fragmentRef?.get()
        if (current == null) {
            fragmentRef = WeakReference(fragment)
            return true
        }
        return current === fragment
    }

    fun openRoomIntent(businessRoomId: String): ImRoomIntentTicket {
        val generation = runtimeGeneration.get()
        // Reserves two ids in one atomic step. Example: a counter value of 10 gives intentVersion
        // 11 and fenceVersion 12 and leaves the counter at 12, so the next fence from either
        // method is at least 13.
        val base = (idAllocator.counter as AtomicLong).getAndAdd(2L)
        val intentVersion = base + 1L
        val fenceVersion = 2L + base
        val ticket = ImRoomIntentTicket(generation, fenceVersion, intentVersion, ticketSeq.incrementAndGet(), businessRoomId)
        val owner = OwnerToken(ticket, null)
        val lease = state
        val update = synchronized(lease) {
            // A newer ticket replaces the owner with one that has no request yet. Bumping
            // roomJobVersion makes any room job launch in flight fail its install, and bumping
            // ownerVersion affects reservations taken by connectRoom.
            if (generation == lease.generation && fenceVersion > lease.latestTicket) {
                lease.latestTicket = fenceVersion
                lease.owner = owner
                lease.roomJobVersion += 1L
                lease.ownerVersion += 1L
                OwnerUpdate(true, lease.manager)
            } else {
                OwnerUpdate(false, null)
            }
        }
        if (update.applied) {
            val manager = update.manager as ImManager?
            if (manager != null) {
                val client = manager.client
                client.postTask(LeaveRegistration(intentVersion, client, 2))
            }
        }
        // The ticket is returned even when it was not applied, for example after a generation
        // change; findTicket on such a ticket later returns null.
        return ticket
    }

    /** Opens a room intent for roomId (openRoomIntent). */
    fun imTicket(roomId: String): ImRoomIntentTicket = openRoomIntent(roomId)

    /** Drops the room join for roomId (cancelRoomJoin). */
    fun clearRoom(roomId: String) {
        cancelRoomJoin(roomId)
    }

    fun cancelRoomJoin(businessRoomId: String) {
        val generation = runtimeGeneration.get()
        // Takes a single fence from the same counter as openRoomIntent, so a cancel issued after
        // an intent supersedes it.
        val fence = (idAllocator.counter as AtomicLong).incrementAndGet()
        ticketSeq.incrementAndGet()
        val lease = state
        val release = synchronized(lease) {
            if (generation == lease.generation && fence > lease.latestTicket) {
                lease.latestTicket = fence
                lease.owner = null
                lease.roomJobVersion += 1L
                lease.ownerVersion += 1L
                // The room job is taken out under the lock but cancelled outside it; when the
                // cancel is not applied, roomJob is null and nothing is cancelled.
                val roomJob = lease.roomJob
                lease.roomJob = null
                OwnerRelease(true, lease.manager, roomJob)
            } else {
                OwnerRelease(false, null, null)
            }
        }
        (release.roomJob as Job?)?.cancel()
        if (release.applied) {
            val manager = release.manager as ImManager?
            if (manager != null) {
                val client = manager.client
                client.postTask(LeaveRegistration(fence, client, 2))
            }
        }
    }

    /**
     * Ends the live runtime: it cancels the current room join (rtc.roomId, or an empty id), posts
     * a PreWarmAction with the negation of the controller's enabled flag, and posts view cleanup
     * to the gift handler. It then closes the page through onFinish or, failing that, the
     * activity.
     */
    fun shutdown() {
        // Before the first initialize there is no runtime to close.
        if (!this::rtc.isInitialized || !this::gift.isInitialized) {
            return
        }
        val roomId = rtc.roomId
        cancelRoomJoin(roomId ?: "")
        val rtcController = rtc
        val enable = !rtcController.enabled
        rtcController.ensureEngine()
        rtcController.runOnEngine(PreWarmAction(rtcController, enable, 3))
        val giftManager = gift
        giftManager.mainHandler.post(ViewCleanupTask(giftManager, 0))
        val finish = onFinish
        if (finish != null) {
            finish.invoke()
            return
        }
        val ref = activityRef
        if (ref != null) {
            val activity = ref.get()
            if (activity != null) {
                activity.finish()
            }
        }
    }

    /**
     * Posts the login ConnectTask tagged with seq; with a stale generation or any blank credential
     * it does nothing and reports nothing.
     */
    fun sendLogin(generation: Long, store: TokenStore, manager: ImManager, seq: Long) {
        if (generation == runtimeGeneration.get()) {
            val appKey = store.appKey
            val userId = store.userId
            val token = store.token
            if (!appKey.isBlank() && !userId.isBlank() && !token.isBlank()) {
                val client = manager.client
                val credentials = Credentials(appKey, userId, token)
                client.postTask(ConnectTask(1, seq, client, credentials))
            }
        }
    }

    fun findTicket(request: RoomCredentialRequest): OwnerToken? {
        val generation = request.ticket.runtimeGeneration
        val owner = state.ownerFor(generation)
        // The ticket is compared with equals and the request by identity. After
        // RoomCredentialRequest.withIm has replaced the request, the earlier request object no
        // longer matches, so calls still holding it treat it as stale.
        if (owner != null && owner.ticket == request.ticket && owner.request === request) {
            return owner
        }
        return null
    }

    fun reportPendingState() {
        val generation = runtimeGeneration.get()
        if (state.managerFor(generation) == null) {
            report("im_state", toStateMap(buildPendingState()))
        }
    }

    /**
     * Without a sink the event is dropped; there is no queueing.
     */
    fun report(event: String, payload: Map<String, Any?>) {
        val sink = eventSink
        if (sink != null) {
            sink.emitter.emit(event, payload)
        }
    }

    fun resultOf(accountExists: Boolean?, started: Boolean, manager: ImManager): ImConnectExistingResult {
        return ImConnectExistingResult(accountExists, started, manager.lastImState())
    }

    /**
     * The conditions are checked in order and stop at the first false one, so the caller's
     * isStillCurrent is invoked only when the generation, session, owner and ready checks all
     * pass.
     */
    fun isRequestCurrent(request: RoomCredentialRequest): Boolean {
        return request.ticket.runtimeGeneration == runtimeGeneration.get() &&
            request.session.generation == request.ticket.runtimeGeneration &&
            findTicket(request) != null &&
            ready &&
            request.isStillCurrent.invoke()
    }

    // Callers of the same generation share one in-flight account connect.
    suspend fun awaitAccountConnect(session: ImRuntimeSession, manager: ImManager, seq: Long): ImConnectExistingResult {
        val generation = session.generation
        while (true) {
            val lease = state
            // Under the lock, an existing deferred for this generation is reused; otherwise
            // commitVersion is bumped to reserve the right to create one, and the reservation's
            // commit is null.
            val reservation = synchronized(lease) {
                val current = lease.generation
                if (generation != current) {
                    null
                } else {
                    val commit = lease.commit
                    if (commit != null) {
                        CommitReservation(current, lease.commitVersion, commit)
                    } else {
                        lease.commitVersion += 1L
                        CommitReservation(current, lease.commitVersion, commit)
                    }
                }
            }
            if (reservation == null) {
                return resultOf(null, false, manager)
            }
            @Suppress("UNCHECKED_CAST")
            var deferred = reservation.commit as Deferred<ImConnectExistingResult>?
            if (deferred == null) {
                val created = session.scope.async(
                    Dispatchers.IO,
                    CoroutineStart.LAZY,
                    AccountConnectTask(seq, session, null, manager)
                )
                val installed = synchronized(lease) {
                    if (reservation.generation != lease.generation || reservation.version != lease.commitVersion) {
                        false
                    } else {
                        lease.commit = created
                        true
                    }
                }
                // Another caller installed its own deferred first, so this one is cancelled and
                // the loop goes round to join the installed one.
                if (!installed) {
                    created.cancel()
                    continue
                }
                created.start()
                deferred = created
            }
            try {
                return deferred.await()
            } finally {
                // The commit is cleared only once the deferred has completed, so a caller
                // cancelled while awaiting leaves the shared deferred in place for the others;
                // clearCommit receives the generation and this deferred.
                if (deferred.isCompleted) {
                    state.clearCommit(generation, deferred)
                }
            }
        }
    }

    /**
     * Applies room credentials and logs in for request under mutex, with a reservation that
     * records ownerVersion and roomJobVersion, passed to every runIfCurrent step. Only a result of
     * exactly true counts. A false result leaves the owner in place, so the room job can try
     * again.
     */
    suspend fun connectRoom(request: RoomCredentialRequest): Boolean {
        mutex.withLock {
            val owner = findTicket(request) ?: return false
            val lease = state
            val generation = request.ticket.runtimeGeneration
            val reservation = synchronized(lease) {
                val current = lease.generation
                if (generation == current && lease.owner === owner) {
                    RoomReservation(current, lease.ownerVersion, lease.roomJobVersion, owner)
                } else {
                    null
                }
            }
            if (reservation == null || !isRequestCurrent(request)) {
                return false
            }
            // A request that carries a room token uses step 1, otherwise step 2; when that step
            // does not report true, a fresh IM token is fetched and applied instead.
            var credentialsReady = if (!request.roomToken.isBlank()) {
                lease.runIfCurrent(reservation, RoomCredentialStep(request, 1)) == true
            } else {
                lease.runIfCurrent(reservation, RoomCredentialStep(request, 2)) == true
            }
            if (!credentialsReady) {
                val tokenResult = request.session.auth.fetchImToken()
                // Checked again after the suspending fetch, since a newer intent or generation may
                // have arrived during it.
                if (!isRequestCurrent(request)) {
                    return false
                }
                credentialsReady = tokenResult != null &&
                    tokenResult.exists &&
                    state.runIfCurrent(reservation, UiTask(request, 1, tokenResult)) == true
            }
            val applied = lease.runIfCurrent(reservation, RoomCredentialStep(request, 0)) == true
            if (credentialsReady && applied) {
                if (!isRequestCurrent(request)) {
                    LiveSdkLog.i("SdkRuntime", "IM room connect skipped \u2014 stale desiredRoom=" + request.desiredRoom)
                } else {
                    val manager = request.im
                    // Logs in only when the request has a manager and its owner has not changed;
                    // the owner is then cleared because the intent has been fulfilled.
                    if (manager != null && findTicket(request) === owner) {
                        val ticket = request.ticket
                        sendLogin(ticket.runtimeGeneration, request.session.tokenStore, manager, ticket.credentialVersion)
                        lease.clearOwner(request.ticket.runtimeGeneration, owner)
                        return true
                    }
                }
            } else {
                LiveSdkLog.w("SdkRuntime", "IM room credentials unavailable; recovery remains active", null)
            }
            return false
        }
    }

    /**
     * Attaches the room's credentials to the open intent for ticket. The owner is swapped twice by
     * compare-and-set: from the open token to one holding the request, then to one holding the
     * request bound to the installed manager. When there is no manager yet it reports the pending
     * state and returns false, leaving the request for startConnect to bind later. Otherwise it
     * posts the room connect, tries connectRoom at once and falls back to a background room job.
     */
    suspend fun joinRoomIntent(
        ticket: ImRoomIntentTicket,
        channelId: String,
        userId: String,
        roomToken: String,
        role: Int,
        desiredRoom: String,
        isStillCurrent: () -> Boolean
    ): Boolean {
        if (!isStillCurrent.invoke()) {
            LiveSdkLog.i("SdkRuntime", "IM room intent skipped \u2014 stale desiredRoom=$desiredRoom")
            return false
        }
        val session = activeSession ?: return false
        val generation = ticket.runtimeGeneration
        val counter = runtimeGeneration
        if (generation != counter.get() || session.generation != generation) {
            return false
        }
        var request = RoomCredentialRequest(ticket, channelId, userId, roomToken, role, desiredRoom, isStillCurrent, session, null)
        val lease = state
        val old = lease.ownerFor(generation) ?: return false
        // Only the ticket that opened the current intent may fill it in; a superseded ticket
        // returns false.
        if (old.ticket != ticket) {
            return false
        }
        val pending = OwnerToken(ticket, request)
        if (!lease.compareAndSetOwner(generation, old, pending)) {
            return false
        }
        val manager = lease.managerFor(generation)
        if (manager != null) {
            request = RoomCredentialRequest.withIm(request, manager)
        }
        val bound = OwnerToken(ticket, request)
        if (manager != null && !lease.compareAndSetOwner(generation, pending, bound)) {
            return false
        }
        // When the generation moves during these steps, the owner this call installed is removed
        // so it cannot outlive its generation.
        if (generation != counter.get()) {
            lease.clearOwner(generation, bound)
            return false
        }
        if (manager == null) {
            reportPendingState()
            return false
        }
        val fence = ticket.fenceVersion
        if (!desiredRoom.isBlank()) {
            val client = manager.client
            client.postTask(ConnectTask(3, fence, client, desiredRoom))
        }
        val connected = connectRoom(request)
        if (!connected) {
            // immediate is false here, unlike the launch from startConnect.
            launchRoomJob(request, false)
        }
        return connected
    }

    /**
     * Used by the page to get the account state and request a connect. Without a manager it sets
     * lease.active, so a later startConnect starts the session job, and returns the pending state.
     * With a manager it joins the shared account connect and records whether a connect is still
     * wanted: yes when accountExists is null (a session job retries), no when it is false, and yes
     * when it is true only if the login was not started.
     */
    suspend fun refreshState(): ImConnectExistingResult {
        val session = activeSession ?: return ImConnectExistingResult(null, false, buildPendingState())
        val generation = session.generation
        val seq = ticketSeq.incrementAndGet()
        val lease = state
        val update = synchronized(lease) {
            if (generation != lease.generation) {
                OwnerUpdate(false, null)
            } else {
                val current = lease.manager
                if (current == null) {
                    lease.active = true
                }
                OwnerUpdate(true, current)
            }
        }
        if (!update.applied) {
            return ImConnectExistingResult(null, false, buildPendingState())
        }
        val manager = update.manager as ImManager?
        if (manager == null) {
            reportPendingState()
            return ImConnectExistingResult(null, false, buildPendingState())
        }
        ensureCallbacksBound(generation, manager)
        val result = awaitAccountConnect(session, manager, seq)
        // A generation change during the await leaves the lease untouched; the result is returned
        // as it is.
        if (generation != runtimeGeneration.get()) {
            return result
        }
        val exists = result.accountExists
        if (exists == null) {
            state.setConnectRequested(generation, true)
            launchSessionJob(generation, session, manager, false)
            return result
        }
        if (exists == false) {
            state.setConnectRequested(generation, false)
            return result
        }
        if (exists == true) {
            state.setConnectRequested(generation, !result.started)
        }
        return result
    }

    // ---- IM members ----

    /** The shared account connect of refreshState, as the session job's poll loop calls it. */
    suspend fun loadAccount(session: ImRuntimeSession, manager: ImManager, seq: Long): ImConnectExistingResult =
        awaitAccountConnect(session, manager, seq)

    fun isCurrent(request: RoomCredentialRequest): Boolean = isRequestCurrent(request)

    /**
     * A manager's credential sink received a token event (expired or about to expire). While the
     * manager is still the lease's manager for this generation, the session is marked stale and a
     * job fetches a fresh IM token, then renews or logs in with it.
     */
    fun requestCredentialRefresh(generation: Long, manager: ImManager) {
        if (generation == runtimeGeneration.get() && state.managerFor(generation) === manager) {
            onSessionStale()
        }
    }

    /**
     * joinRoomIntent as room enters call it: the room's IM app key, user id and token with its
     * expiry, the chat room (im_group_id) to join, and the caller's staleness check.
     */
    @JvmName("joinRoomIntentWithCredentials")
    suspend fun joinRoomIntent(
        ticket: ImRoomIntentTicket,
        appKey: String,
        userId: String,
        token: String,
        tokenExpireAt: Int,
        imGroupId: String,
        isCurrent: () -> Any?
    ): Boolean = joinRoomIntent(ticket, appKey, userId, token, tokenExpireAt, imGroupId, isStillCurrent = { isCurrent() == true })

    /**
     * The page calls in through refreshState. When the manager's sinks are not bound to the page's
     * current binding (the manager was installed before the page bound, or the page was
     * replaced), they are rebound to it and the current state is republished.
     */
    fun ensureCallbacksBound(generation: Long, manager: ImManager) {
        // The state listener alone serves as the marker for all three sinks, and only its binding
        // and generation are compared.
        val binding = eventSink ?: return
        val bound = manager.stateListener as? EventForwarder
        if (bound != null && bound.binding === binding && bound.generation == generation) {
            return
        }
        if (generation == runtimeGeneration.get() && state.managerFor(generation) === manager) {
            bindCallbacks(generation, manager, binding)
            manager.callbacks.flush()
        }
    }

    /**
     * Binds the page's event binding (or null when the page goes away) and hands the current
     * manager's sinks to it, so IM state and messages reach that page; the current state is
     * republished to it.
     */
    fun bindEventSink(binding: BridgeBinding?) {
        // The sink is stored even when no manager is installed; startConnect then binds a later
        // manager to it.
        eventSink = binding
        val generation = runtimeGeneration.get()
        val manager = state.managerFor(generation) ?: return
        bindCallbacks(generation, manager, binding)
        manager.callbacks.flush()
    }

    // ---- rooms members ----

    /** Paid-access prompts and notices for room entry. */
    val entitlement = RoomEntitlement()

    /**
     * Starts the IM side of a room join for businessRoomId: a new room intent that supersedes any
     * earlier one. The returned action carries its ticket.
     */
    @JvmStatic
    fun beginRoomJoin(businessRoomId: String): ExitAction = ExitAction(openRoomIntent(businessRoomId))

    /**
     * The ticket of the current room intent when it is for businessRoomId; otherwise a new intent
     * is opened for that room.
     */
    fun findTicket(businessRoomId: String): ImRoomIntentTicket {
        // Reuses the current intent's ticket only for the same room; any other room opens a new
        // intent, which supersedes the current one.
        val owner = state.getOwnerOrNull(runtimeGeneration.get()) as ImRoomIntentState?
        val ticket = owner?.ticket
        if (ticket != null && ticket.businessRoomId == businessRoomId) return ticket
        return openRoomIntent(businessRoomId)
    }

    /** The room the IM side holds its current intent for, and whether that room's credentials are bound. */
    class RoomIntentStatus(@JvmField val roomId: String, @JvmField val prepared: Boolean)

    /**
     * roomId is empty when there is no owner; prepared becomes true once joinRoomIntent has
     * attached a request to the owner.
     */
    fun roomState(): RoomIntentStatus {
        val owner = state.getOwnerOrNull(runtimeGeneration.get()) as ImRoomIntentState?
        return RoomIntentStatus(owner?.ticket?.businessRoomId.orEmpty(), owner?.request != null)
    }
}
