package app.data.prefs

import kotlin.coroutines.Continuation

/** The store edit that sets key to a Double value. */
class DoublePrefUpdate(
    key: E0.d_2,
    value: Double,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : PrefUpdate(key, value)
