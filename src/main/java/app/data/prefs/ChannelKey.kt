package app.data.prefs

import android.content.Context

/** The preferences store of each application, created on first use and kept for the process. */
object ChannelKey {
    private val stores = HashMap<Context, A0.v_2>()

    fun dataStore(context: Context): Any = synchronized(stores) {
        stores.getOrPut(context.applicationContext ?: context) { A0.v_2.Memory() }
    }
}
