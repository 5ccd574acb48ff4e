package app.live

import kotlin.coroutines.Continuation

/**
 * Loads a snapshot holding only the keys in the runtime's filter list (LiveRuntime.third).
 */
class FilteredSnapshotLoad(
    private val repository: LiveRepository,
    private val runtime: LiveRuntime,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> LiveSnapshot {
    override suspend fun invoke(): LiveSnapshot {
        val keys = (runtime.third as List<*>?)?.mapNotNull { it?.toString() }?.toSet() ?: emptySet()
        return LiveSnapshot(repository.readAll().filterKeys { it in keys })
    }
}
