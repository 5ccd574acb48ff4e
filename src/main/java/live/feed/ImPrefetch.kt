package live.feed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Image prefetch: loads cover bitmaps into BitmapLoader's memory cache ahead of display.
 */
object ImPrefetch {
  /** Blank and already cached URLs are skipped; a failed download leaves nothing cached. */
  suspend fun prefetchAll(urls: List<String>) {
    withContext(Dispatchers.IO) {
      for (url in urls) {
        if (url.isBlank() || BitmapLoader.getCached(url) != null) continue
        BitmapLoader.load(url)
      }
    }
  }
}
