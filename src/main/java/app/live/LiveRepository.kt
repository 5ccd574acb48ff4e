package app.live

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A key-value store whose reads are published as snapshots. read gives the store's current
 * contents; loads are serialised by the loader, and snapshots holds the latest one published.
 */
class LiveRepository(private val read: suspend () -> Map<String, Any?>) {
    val snapshots = Snapshots()
    private val loader = SnapshotLoader()

    fun snapshotLoader(): SnapshotLoader = loader

    suspend fun readAll(): Map<String, Any?> = read()

    /** Runs one load at a time. */
    class SnapshotLoader {
        private val mutex = Mutex()

        suspend fun load(block: suspend () -> LiveSnapshot): LiveSnapshot = mutex.withLock { block() }
    }

    /** The latest published snapshot. */
    class Snapshots {
        @Volatile
        var latest: LiveSnapshot? = null
            private set

        fun publish(snapshot: LiveSnapshot) {
            latest = snapshot
        }
    }

    companion object {
        /** Loads the whole store through the repository's loader; filtered is false for a full load. */
        @JvmStatic
        suspend fun loadSnapshot(repository: LiveRepository, filtered: Boolean): LiveSnapshot =
            repository.snapshotLoader().load { LiveSnapshot(repository.readAll()) }
    }
}
