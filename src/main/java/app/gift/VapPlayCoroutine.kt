package app.gift

import android.util.Log
import com.tencent.qgame.animplayer.AnimView
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun vapPlayCoroutine(manager: GiftManager, url: String, vapView: AnimView, gen: Int, current: PlayItem) {
        try {
            val videoFile = manager.cache.resolveFile(url)
            // Skip playback if the view, container or request changed while the file was loading
            if (vapView !== manager.vapView || manager.container?.get() == null || gen != manager.epoch || current !== manager.current) return
            vapView.startPlay(videoFile)
            // This is logged only after startPlay returns without throwing.
            Log.i("GiftManager", "playing vap file=${videoFile.absolutePath} source=$url loops=${current.loops}")
        } catch (ce: CancellationException) {
            return
        } catch (t: Throwable) {
            Log.e("GiftManager", "vap download/play failed source=$url", t)
            manager.releaseRequest(current)
        }
    }

/**
 * Loads a VAP (.mp4) source through the gift cache and starts vapView on it, unless the request
 * went stale meanwhile. Launched by GiftManager.playNext; callers pass null for completion.
 */
class LoadVapTask(
    private val manager: GiftManager,
    private val url: String,
    private val vapView: AnimView,
    private val gen: Int,
    private val current: PlayItem,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vapPlayCoroutine(manager, url, vapView, gen, current)
    }
}
