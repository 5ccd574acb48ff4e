package app.data.prefs

/** The store edit that sets key to value (the typed edits below name the value's type). */
open class PrefUpdate(
    private val key: E0.d_2,
    private val value: Any?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(preferences: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        (preferences as MutableMap<E0.d_2, Any?>)[key] = value
        return Unit
    }
}
