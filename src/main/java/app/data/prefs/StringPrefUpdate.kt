package app.data.prefs

import kotlin.coroutines.Continuation

/** The store edit that sets key to a String value. */
class StringPrefUpdate(
    key: E0.d_2,
    value: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : PrefUpdate(key, value)
