package app.gift

import android.util.Log
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import java.io.FileInputStream
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun svgaPlayCoroutine(manager: GiftManager, url: String, svgaView: SVGAImageView, gen: Int, current: PlayItem, callback: SVGAParser.ParseCompletion) {
        try {
            val svgaFile = manager.cache.resolveFile(url)
            // Skip playback if the view, container or request changed while the file was loading
            if (svgaView !== manager.svgaView || manager.container?.get() == null || gen != manager.epoch || current !== manager.current) return
            // The stream is opened only after the staleness check, so skipped requests leave no
            // stream open.
            val stream = FileInputStream(svgaFile)
            manager.svgaParser.decodeFromInputStream(stream, svgaFile.absolutePath, callback, true)
        } catch (ce: CancellationException) {
            return
        } catch (t: Throwable) {
            Log.e("GiftManager", "svga cache/play failed source=$url", t)
            manager.releaseRequest(current)
        }
    }

/**
 * Loads an SVGA source through the gift cache and decodes it into svgaView, unless the request
 * went stale meanwhile. Launched by GiftManager.playNext; callers pass null for completion.
 */
class LoadSvgaTask(
    private val manager: GiftManager,
    private val url: String,
    private val svgaView: SVGAImageView,
    private val gen: Int,
    private val current: PlayItem,
    private val callback: SVGAParser.ParseCompletion,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        svgaPlayCoroutine(manager, url, svgaView, gen, current, callback)
    }
}
