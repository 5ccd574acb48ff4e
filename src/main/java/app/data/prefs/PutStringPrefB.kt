/*
 * Suspends while writeString stores value under key, just as putString and putStringAsync do.
 */
package app.data.prefs

internal suspend fun EncodingMode.putStringB(
    key: String,
    value: String,
) {
    writeString(key, value)
}
