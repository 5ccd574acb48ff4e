/*
 * Uploads a local file for the bridge. run() checks that the path names a regular file and lets
 * ImageCompressor prepare it in the app cache directory. It uploads the result with auth and
 * returns the server response to the callback. Failures are logged and reported with an HTTP-style
 * status, and any temporary copy is deleted afterwards.
 */
package sdk.runtime

import app.api.ApiException
import app.bootstrap.ImageCompressor
import app.bridge.BridgeSession
import app.live.container.LiveCallbackAdapter
import app.media.ManifestEntry
import app.player.log.LiveSdkLog
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MediaUploadTask(
    private val path: String,
    private val callback: LiveCallbackAdapter,
    private val fileName: String,
    private val session: BridgeSession,
    private val listener: ManifestEntry,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The form the bridge launches: the last slot is the coroutine completion, which a task
     * started by launch does not need.
     */
    constructor(
        path: String,
        callback: LiveCallbackAdapter,
        fileName: String,
        session: BridgeSession,
        listener: ManifestEntry,
        completion: Continuation<*>?,
    ) : this(path, callback, fileName, session, listener)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Temporary copy created by the compressor; removed once the upload is done.
        var compressedFile: File? = null
        try {
            val file = File(path)
            // Missing paths and directories are rejected with 400 before any other work.
            if (!file.exists() || !file.isFile) {
                callback.respond(400, "file not found", null)
                return
            }
            // Without an app context this throws, and the catch reports it as 500.
            val cacheDir = SdkRuntime.appContext?.cacheDir ?: error("LiveSDK is not initialized")
            val compressed = ImageCompressor.prepareForUpload(file, cacheDir, fileName)
            // Only a copy is tracked for deletion, so the caller's original file at path is never
            // removed.
            if (compressed.copied) compressedFile = compressed.file
            val response = SdkRuntime.auth.uploadWithAuth(
                compressed.file,
                fileName,
                compressed.mimeType,
                listener,
            )
            // A response without a non-blank "path" counts as a failure and is reported as 500.
            if (response.optString("path").isBlank()) {
                error("upload response missing path")
            }
            callback.respond(0, "success", response)
        } catch (throwable: Throwable) {
            LiveSdkLog.logError("BridgeDispatcher", "media_upload failed", throwable)
            // Only client/server error statuses are passed through; anything else reports 500.
            val statusCode = (throwable as? ApiException)?.httpStatus.takeIf { it in 400..599 } ?: 500
            // Example: an ApiException carrying 413 replies 413, while one carrying 302, or any
            // other throwable, replies 500.
            callback.respond(statusCode, throwable.message ?: "upload failed", null)
        } finally {
            compressedFile?.delete()
        }
    }
}
