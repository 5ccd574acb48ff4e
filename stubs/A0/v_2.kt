// Stand-in for androidx.datastore's DataStore under its obfuscated name (AndroidX; not served as a jar), over preferences held as a map of keys to values.
package A0

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

interface v_2 {
    /** updateData: transform gets the current preferences and returns the new ones, which are stored and returned. */
    suspend fun f(transform: suspend (Any?) -> Any?): Any?

    /** A store held in memory. */
    class Memory : v_2 {
        private val mutex = Mutex()

        @Volatile
        var data: Map<E0.d_2, Any?> = emptyMap()
            private set

        override suspend fun f(transform: suspend (Any?) -> Any?): Any? = mutex.withLock {
            @Suppress("UNCHECKED_CAST")
            val updated = transform(data) as Map<E0.d_2, Any?>
            data = LinkedHashMap(updated)
            data
        }
    }
}
