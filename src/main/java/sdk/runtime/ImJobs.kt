package sdk.runtime

import app.chat.ImManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Bodies of the IM coroutines that SdkRuntime launches lazily and installs through the lease. The
// Continuation parameter is the completion slot of a decompiled coroutine: callers pass null and it
// is unused.

/** The session job: connects the account, retrying with backoff while the connect stays requested. */
fun AccountConnectJob(
    immediate: Boolean,
    generation: Long,
    session: ImRuntimeSession,
    manager: ImManager,
    completion: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = { session.pollAccount(immediate, generation, manager) }

/** The shared account connect awaited by refreshState callers. */
fun AccountConnectTask(
    seq: Long,
    session: ImRuntimeSession,
    completion: Continuation<*>?,
    manager: ImManager,
): suspend CoroutineScope.() -> ImConnectExistingResult = { session.runSession(seq, manager) }

/** The room job: connects the room intent's request, retrying with backoff while it is current. */
fun RoomConnectJob(
    immediate: Boolean,
    request: RoomCredentialRequest,
    completion: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = { statusPollParticipant(immediate, request) }

/** The stale-session job: fetches a fresh IM token and reconnects or renews with it. */
fun StaleSessionJob(
    generation: Long,
    session: ImRuntimeSession,
    completion: Continuation<*>?,
    manager: ImManager,
): suspend CoroutineScope.() -> Unit = { session.syncParticipant(generation, manager) }
