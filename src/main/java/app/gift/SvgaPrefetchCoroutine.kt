/*
 * Downloads a gift source with retries and returns the file's absolute path.
 */
package app.gift

import app.live.LiveRuntime

suspend fun svgaPrefetchCoroutine(manager: LiveRuntime, url: String): String =
    manager.downloadWithRetry(url).absolutePath
