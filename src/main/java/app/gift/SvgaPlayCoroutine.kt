package app.gift

import android.util.Log
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import java.io.FileInputStream
import java.util.concurrent.CancellationException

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
