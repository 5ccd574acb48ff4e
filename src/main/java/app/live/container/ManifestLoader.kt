/*
 * Finds the manifest.json that sits next to the package's entry page and parses it. It then passes
 * a ManifestEntry, the entry URL and the load generation to LiveLoadCoroutine on the main thread.
 */
package app.live.container

import android.content.Context
import android.net.Uri
import app.bootstrap.ManifestParser
import app.live.manifest.ManifestEntry
import com.zb.live.sdk.LiveContainerFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sdk.runtime.SdkRuntime

private suspend fun LiveContainerFragment.loadManifest(
    appContext: Context,
    fragment: LiveContainerFragment,
    index: Int,
) {
    val entryUrl = SdkRuntime.packages.ensureEntryUrl()
    // Any error while opening, reading or parsing is turned into a null manifest instead of being
    // thrown.
    val manifest = runCatching {
        val uri = Uri.parse(entryUrl)
        // Only file: entry URLs are searched for a manifest; any other scheme ends with a null
        // manifest.
        val pagePath = if (uri.scheme == "file") uri.path else null
        if (pagePath == null) return@runCatching null
        val manifestPath = pagePath.substringBeforeLast("/") + "/manifest.json"
        val manifestText = if (manifestPath.startsWith("/android_asset/")) {
            appContext.assets.open(manifestPath.removePrefix("/android_asset/")).bufferedReader().use {
                it.readText()
            }
        } else {
            File(manifestPath).readText()
        }
        ManifestParser.parse(manifestText)
    }.getOrNull()
    // Without a manifest, the entry gets an empty id and versionCode 0.
    val manifestEntry = ManifestEntry(
        (manifest?.manifestId).orEmpty(),
        (manifest?.versionCode) ?: 0L,
        1,
    )
    withContext(Dispatchers.Main) { LiveLoadCoroutine(fragment, index, manifestEntry, entryUrl) }
}

/**
 * Reads the entry's manifest and loads the entry page for load [generation] of the container
 * (see [loadManifest]).
 */
internal suspend fun LiveContainerFragment.loadEntryManifest(appContext: Context, generation: Int) {
    // The fragment is passed both as the receiver and as the explicit argument.
    loadManifest(appContext, this, generation)
}

/** Applies a finished entry load on the main thread: LiveLoadCoroutine's body, run at once. */
internal fun LiveLoadCoroutine(
    container: LiveContainerFragment,
    generation: Int,
    versionInfo: ManifestEntry,
    url: String,
) {
    LiveLoadCoroutine(container, generation, versionInfo, url, null).invokeSuspend(Unit)
}
