package sdk.runtime

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runtime work launched from Java, chosen by kind. Kind 2 runs once the default network is
 * validated again: the domain route invalidated by the network change is recovered.
 */
class RuntimeTask(
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    init {
        require(kind == 2) { "unknown RuntimeTask kind $kind" }
    }

    override suspend fun invoke(scope: CoroutineScope) = recoveryParticipant()
}
