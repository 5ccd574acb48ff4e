/*
 * Packs a kind code, a target and up to three arguments into untyped fields so one call can be run
 * later, for example when posted to a Handler or executor. Constructors only store values; run()
 * switches on the kind, casts the fields back and performs one of several unrelated actions. These
 * include logging, decoding and compressing an image, calling chat SDK managers, starting a chat
 * room connection, driving a live-room entry handshake, finishing a timed-out snapshot and
 * forwarding camera capture callbacks. Each kind's casts must match the order in which its
 * constructor filled the fields.
 */
package app.dispatch

import android.graphics.BitmapFactory
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.os.Handler
import app.bundle.DispatchHolder
import app.callback.BooleanCallback
import app.camera.CameraCallbackHolder
import app.channel.MethodCall
import app.chat.ChatRoomSession
import app.chat.EventEmitter
import app.chat.ImManager
import app.connect.ConnectRequest
import app.connection.ConnectionHandler
import app.connection.ConnectionInfo
import app.conversation.ConversationEvent
import app.files.FileUris
import app.gift.LiveRoomEntryCallback
import app.image.ImageProcessor
import app.listener.ListenerCallback
import app.live.container.SubmissionEntry
import app.player.log.LiveSdkLog
import app.ref.BoolRef
import app.ref.SnapshotOptions
import app.result.ImageResultRunnable
import keyevent.DispatchTask
import app.text.StringUtils
import com.zb.live.sdk.LiveContainerFragment
import io.agora.CallBack
import io.agora.ValueCallBack
import io.agora.chat.ChatManager
import io.agora.chat.ConversationFilter
import io.agora.chat.GroupManager
import io.agora.chat.PushManager

class CallbackRunnable : Runnable {

    // Selects which deferred call run() performs.
    @JvmField val kind: Int
    @JvmField val target: Any?
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(manager: GroupManager, callback: ValueCallBack<*>, key: String, value: String) {
        // Fields are filled in the order branch 4 of run() reads them: the key in first, the value
        // in second, the callback in third.
        kind = 4
        target = manager
        first = key
        third = callback
        second = value
    }

    constructor(target: Any?, first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.first = first
        this.second = second
        this.third = third
    }

    // Same as above, but the arguments after the target arrive as (third, first, second).
    constructor(target: Any?, first: Any?, second: Any?, third: Any?, kind: Int, swapThirdAndFirst: Boolean) {
        // So arguments passed as (a, b, c) end up as first = b, second = c, third = a.
        this.kind = kind
        this.target = target
        this.first = second
        this.second = third
        this.third = first
    }

    constructor(session: ChatRoomSession, emitter: EventEmitter, appKey: String, manager: ImManager) {
        // Matches branch 6: the app key in first, the emitter in second, the manager in third.
        kind = 6
        target = session
        second = emitter
        first = appKey
        third = manager
    }

    /**
     * A payload that does not match its kind fails with ClassCastException here, not at
     * construction. Any kind not handled by 0 to 11, including negative values, falls through to
     * the capture-failure branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val logger = target as Logger2
                val tag = first as String
                (logger.delegate as Logger2).error(tag, second as String, third)
            }
            1 -> {
                val bytes = target as ByteArray
                val handler = (first as ImageProcessor).handler as Handler
                val call = second as MethodCall
                val logger2 = third as Logger2
                try {
                    // BitmapFactory returns null for bytes it cannot decode; the elvis turns that
                    // into an exception so it is reported through the catch below.
                    val original = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        ?: throw IllegalStateException("Unable to decode image")
                    // Missing arguments fall back to 1920 by 1080 at quality 85. A non-Int
                    // argument throws ClassCastException, which the catch turns into an error
                    // result.
                    val maxWidth = call.argument("maxWidth") as Int? ?: 1920
                    val maxHeight = call.argument("maxHeight") as Int? ?: 1080
                    val quality = call.argument("quality") as Int? ?: 85
                    val compressed = ImageProcessor.compress(original, maxWidth, maxHeight, quality)
                    // Both the result and the error are posted to the processor's handler, so the
                    // callback runs on that handler's thread, not on the thread running this task.
                    handler.post(ImageResultRunnable(logger2, 14, compressed))
                } catch (error: Exception) {
                    handler.post(DispatchTask(logger2, "IMAGE_COMPRESSION_ERROR", error.message ?: "Image compression failed", 4))
                }
            }
            2 -> {
                val logger = target as Logger2
                val tag = first as String
                val sb = third as StringBuilder
                val uri: Uri = FileUris.uri
                // The builder is read only when run() executes, so any text appended after
                // construction is included.
                logger.error(tag, second as String, sb.toString())
            }
            3 -> ChatManager.f(target as ChatManager, first as String, second as ConversationFilter, asValueCallBack<Any?>(third))
            4 -> GroupManager.b(target as GroupManager, asValueCallBack<Any?>(third), first as String, second as String)
            5 -> PushManager.a(target as PushManager, first as String, second as String, third as CallBack)
            6 -> {
                val session = target as ChatRoomSession
                val emitter = second as EventEmitter
                val appKey = first as String
                val manager = third as ImManager
                // Nothing is dispatched once the session is closed, and in that case no error is
                // emitted either. An error code of -1 is emitted only when the dispatcher returns
                // null.
                if (!session.closed.get() && session.dispatcher.dispatch(ConnectRequest(appKey, emitter, manager)) == null) {
                    emitter.emitError(-1)
                }
            }
            7 -> {
                val info = target as ConversationEvent
                val conn = first as ConnectionInfo
                val callback = second as ListenerCallback
                (third as ConnectionHandler).connect(info.payload, conn, callback)
            }
            8 -> {
                val owner = target as LiveContainerFragment
                val callback = third as BooleanCallback
                val action = first as String
                val entryId = second as String
                // When the fragment is detached or its views are not ready, every action reports
                // false.
                if (!owner.isAdded || !owner.viewsReady) {
                    callback(false)
                    return
                }
                when (action) {
                    "prepare" -> {
                        // Only one entry can be pending at a time. A second prepare, or one made
                        // in room mode or with a blank id, is rejected.
                        if (owner.isInRoomMode || StringUtils.isBlank(entryId) || owner.roomEntryPresentation.pending != null) {
                            callback(false)
                        } else {
                            // The entry is marked pending before the secondary presentation is
                            // prepared, so another prepare arriving during preparation is
                            // rejected.
                            owner.roomEntryPresentation.pending = SubmissionEntry(entryId)
                            owner.prepareSecondaryPresentation("room", LiveRoomEntryCallback(owner, entryId, callback, 1))
                        }
                    }
                    "painted" -> {
                        val pending = owner.roomEntryPresentation.pending
                        // A null pending entry compares as null against a non-null id, giving
                        // false. With pending "a" and a painted call for "b", the result is false
                        // and no frame wait happens.
                        val accepted = pending?.entryId == entryId
                        if (accepted) {
                            owner.secondaryWindowTransition?.awaitWebFrame(owner.webView)
                        }
                        callback(accepted)
                    }
                    "submit" -> {
                        val pending = owner.roomEntryPresentation.pending
                        // Only the first matching submit returns true, because it sets submitted.
                        // A repeat for the same id returns false.
                        callback(pending != null && pending.entryId == entryId && !pending.submitted && run {
                            pending.submitted = true
                            true
                        })
                    }
                    "cancel" -> {
                        // Reports true whether or not an entry with this id was pending.
                        owner.cancelPendingRoomEntry(entryId)
                        callback(true)
                    }
                    else -> callback(false)
                }
            }
            9 -> {
                val completed = target as BoolRef
                val capture = first as DispatchHolder
                val request = second as SnapshotOptions
                val callback = third as BooleanCallback
                // Runs on the timeout path and passes null as the final argument to
                // completeSnapshot.
                LiveSdkLog.logWarning("WindowSnapshotCapture", "Snapshot timed out; using opaque cover", null)
                DispatchHolder.completeSnapshot(completed, capture, request, callback, null)
            }
            // Kinds 10 and 11, and the fallback, call the held CaptureCallback's completed,
            // progressed and failed hooks with the stored session, request and result or failure.
            10 -> ((target as CameraCallbackHolder).callback as CameraCaptureSession.CaptureCallback).onCaptureCompleted(first as CameraCaptureSession, second as CaptureRequest, third as TotalCaptureResult)
            11 -> ((target as CameraCallbackHolder).callback as CameraCaptureSession.CaptureCallback).onCaptureProgressed(first as CameraCaptureSession, second as CaptureRequest, third as CaptureResult)
            else -> ((target as CameraCallbackHolder).callback as CameraCaptureSession.CaptureCallback).onCaptureFailed(first as CameraCaptureSession, second as CaptureRequest, third as CaptureFailure)
        }
    }
}

// Unchecked cast; the value type is taken from the parameter the callback is passed to.
@Suppress("UNCHECKED_CAST")
private fun <T> asValueCallBack(callback: Any?): ValueCallBack<T> = callback as ValueCallBack<T>
