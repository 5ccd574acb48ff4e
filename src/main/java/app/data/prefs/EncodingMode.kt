package app.data.prefs

import android.content.Context

/**
 * Preferences of one application kept in its preferences store (ChannelKey.dataStore). Values
 * are written by key; putString, putBoolean and the other put forms hand the update to the store.
 */
class EncodingMode(val context: Context) {
    suspend fun writeString(key: String, value: String) {
        (ChannelKey.dataStore(context = context) as A0.v_2)
            .f(E0.f_2(StringPrefUpdate(E0.d_2(key), value, null), null))
    }
}
