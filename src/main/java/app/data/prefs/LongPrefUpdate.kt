package app.data.prefs

import kotlin.coroutines.Continuation

/** The store edit that sets key to a Long value. */
class LongPrefUpdate(
    private val key: E0.d_2,
    private val value: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(preferences: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        (preferences as MutableMap<E0.d_2, Any?>)[key] = value
        return Unit
    }
}
