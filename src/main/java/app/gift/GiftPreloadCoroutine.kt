package app.gift

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun giftPreloadCoroutine(manager: GiftManager, url: String, priority: PlayPriority) {
        try {
            manager.cache.resolveFile(url)
            Log.i("GiftManager", "gift preloaded priority=$priority url=$url")
        } catch (t: Throwable) {
            Log.w("GiftManager", "gift preload failed url=$url: ${t.message}")
        } finally {
            // Runs after both success and failure. Main.immediate skips redispatch when already on
            // the main thread.
            withContext(Dispatchers.Main.immediate) { reportPreload(manager, url) }
        }
    }
