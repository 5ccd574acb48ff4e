package app.data.prefs

import kotlin.coroutines.Continuation

/** The store edit that sets key to a Long value. */
class LongPrefUpdate(
    key: E0.d_2,
    value: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : PrefUpdate(key, value)
