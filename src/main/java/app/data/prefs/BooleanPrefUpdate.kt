package app.data.prefs

import kotlin.coroutines.Continuation

/** The store edit that sets key to a Boolean value. */
class BooleanPrefUpdate(
    key: E0.d_2,
    value: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : PrefUpdate(key, value)
