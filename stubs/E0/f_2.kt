// Stand-in for androidx.datastore's Preferences edit step under its obfuscated name (AndroidX; not served as a jar): hands a mutable copy of the preferences to the edit and returns it.
package E0

import kotlin.coroutines.Continuation

class f_2(private val edit: Any?, completion: Continuation<*>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(preferences: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val current = preferences as Map<d_2, Any?>? ?: emptyMap()
        val mutable = LinkedHashMap(current)
        @Suppress("UNCHECKED_CAST")
        (edit as suspend (Any?) -> Any?).invoke(mutable)
        return mutable
    }
}
