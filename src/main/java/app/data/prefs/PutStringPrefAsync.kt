/*
 * Suspends while writeString stores value under key, just as putString and putStringB do.
 */
package app.data.prefs

internal suspend fun EncodingMode.putStringAsync(
    key: String,
    value: String,
) {
    writeString(key, value)
}
