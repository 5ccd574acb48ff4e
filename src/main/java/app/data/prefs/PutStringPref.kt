/*
 * Suspends while writeString stores value under key, just as putStringAsync and putStringB do.
 */
package app.data.prefs

internal suspend fun EncodingMode.putString(
    key: String,
    value: String,
) {
    writeString(key, value)
}
