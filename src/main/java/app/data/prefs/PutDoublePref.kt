/*
 * Suspends while a DoublePrefUpdate for key and value is passed to the context's data store.
 */
package app.data.prefs

internal suspend fun EncodingMode.putDouble(
    key: String,
    value: Double,
) {
    (ChannelKey
        .dataStore(context = context) as A0.v_2)
        .f(E0.f_2(DoublePrefUpdate(E0.d_2(key), value, null), null))
}
