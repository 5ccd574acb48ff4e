package app.gift

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.live.LiveRuntime
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
private suspend fun giftPreloadCoroutine(manager: GiftManager, url: String, priority: PlayPriority) {
        try {
            manager.cache.resolveFile(url)
            Log.i("GiftManager", "gift preloaded priority=$priority url=$url")
        } catch (t: Throwable) {
            Log.w("GiftManager", "gift preload failed url=$url: ${t.message}")
        } finally {
            // Runs after both success and failure. Main.immediate skips redispatch when already on
            // the main thread.
            withContext(Dispatchers.Main.immediate, RemoveSourceContinuation(manager, url, null) as suspend CoroutineScope.() -> Unit)
        }
    }

/**
 * A gift prefetch launched by GiftManager.drainQueues: downloads the source into the cache, then
 * frees its slot on the main thread. Callers pass null for completion; the task runs as the body of
 * a new coroutine.
 */
class PrefetchTask(
    private val manager: GiftManager,
    private val url: String,
    private val priority: PlayPriority,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        giftPreloadCoroutine(manager, url, priority)
    }
}

/**
 * The gift cache's file lookup under the name the play and prefetch bodies use.
 */
internal suspend fun LiveRuntime.resolveFile(url: String): File = loadGift(url)
