package app.live.container

import android.net.Uri
import com.zb.live.sdk.LiveContainerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copies the picked [uri] into the cache and hands the cached path (null on failure) to [callback] on the main thread.
 */
suspend fun LiveContainerFragment.cacheUri(uri: Uri, callback: (String?, String?) -> Unit) {
    // Any copy error becomes a null path, and the second callback argument is always null.
    val path = runCatching { copyUriToCache(uri) }.getOrNull()
    withContext(Dispatchers.Main) { callback(path, null) }
}
