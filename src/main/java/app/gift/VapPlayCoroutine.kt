package app.gift

import android.util.Log
import com.tencent.qgame.animplayer.AnimView
import java.util.concurrent.CancellationException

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
