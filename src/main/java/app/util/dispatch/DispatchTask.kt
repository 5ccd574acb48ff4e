/*
 * Wraps one deferred call in a Runnable. kind picks a branch in run, owner is the object acted on,
 * arg is an integer argument and payload is an optional value. Each branch casts owner and payload
 * to the types it expects, so a kind paired with the wrong objects throws ClassCastException only
 * when the task runs. The public constructors only reorder the same four fields, and the first one
 * fixes kind to the branch that calls onSecondaryDismissTimeout.
 */
package app.util.dispatch

import C.l0_2
import android.content.Intent
import android.content.IntentSender
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.os.Bundle
import android.view.TextureView
import android.view.View
import com.zb.live.sdk.LiveContainerFragment
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet
import live.rtc.RtcController
import live.rtc.RtcRoomManager
import live.rtc.RtcSlot
import v.q0_2
import v.s_2

class DispatchTask private constructor(
    val kind: Int,
    val arg: Int,
    val owner: Any,
    val payload: Any?,
) : Runnable {
    constructor(arg: Int, fragment: LiveContainerFragment, tag: String) :
        this(ARG_LEN_F, arg, fragment, tag)

    /**
     * This constructor and the next differ only in where arg and payload sit, so the position of
     * the Int argument in the call picks the overload.
     */
    constructor(owner: Any, arg: Int, payload: Any?, kind: Int) : this(kind, arg, owner, payload)

    constructor(owner: Any, payload: Any?, arg: Int, kind: Int) : this(kind, arg, owner, payload)

    override fun run() {
        when (kind) {
            // For each holder whose d is false, this calls holder.b.b(arg) unless arg is -1, sets
            // c to true, then invokes event with holder.a. Iterating a CopyOnWriteArraySet walks a
            // snapshot, so holders added or removed during the loop do not change this pass.
            END_CALL_TIMEOUT -> {
                @Suppress("UNCHECKED_CAST")
                val holders = owner as CopyOnWriteArraySet<R0.j>
                val event = payload as R0.h_2
                for (holder in holders) {
                    if (!holder.d) {
                        if (arg != -1) {
                            holder.b.b(arg)
                        }
                        holder.c = true
                        event.invoke(holder.a)
                    }
                }
            }
            // If no key is stored for arg in reg.a, nothing happens. Without a callback, the key
            // leaves reg.g and value is kept in reg.f. With a callback, it runs only if key could
            // be removed from reg.d, so a repeated dispatch for the same key does not call it
            // twice.
            DISPATCH_BACK -> {
                val reg = owner as c.m_2
                val value = (payload as M5.w_2).a as Serializable?
                val key = reg.a[arg] as String?
                if (key != null) {
                    val callback = (reg.e[key] as e.e_2?)?.a
                    if (callback == null) {
                        reg.g.remove(key)
                        reg.f.put(key, value)
                    } else {
                        if (reg.d.remove(key)) {
                            callback.a(value)
                        }
                    }
                }
            }

            // Hands reg.a the arg, 0 and a new intent carrying the intent-sender request action
            // and the SendIntentException as an extra.
            ARG_LEN_B -> {
                val reg = owner as c.m_2
                run {
                    reg.a(
                        arg,
                        0,
                        Intent()
                            .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                            .putExtra(
                                "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                                payload as IntentSender.SendIntentException,
                            ),
                    )
                }
            }

            ARG_LEN_C -> {
                ((owner as l0_2)
                    .c as d2.c_2)
                    .i(arg, payload)
            }

            // This acts only while the slot is still the one stored for its roomId, so a slot
            // replaced since posting is ignored. It then records arg as the host uid, and nudges
            // and binds video only when an engine exists, nudging before binding.
            ARG_LEN_D -> {
                val mgr = owner as RtcRoomManager
                val slot = payload as RtcSlot
                if (mgr.rooms[slot.roomId] === slot) {
                    val uid = arg
                    slot.hostUid = uid
                    mgr.engine?.let {
                        mgr.nudgeVideo(it, slot, "preload_user_joined")
                        mgr.bindVideo(slot, uid)
                    }
                }
            }
            ARG_LEN_E -> {
                val controller = owner as RtcController
                val tv = payload as TextureView
                // A stale task exits early: the remote uid must still equal arg, and the texture must
                // be the same instance.
                if (controller.remoteUid != arg || controller.remoteTexture !== tv) return
                // A texture with no size yet is measured and laid out at the exact size of
                // rootContainer, or containerLayout when that is null. For example, a 1080 by 1920
                // parent gives layout(0, 0, 1080, 1920). A parent without a positive size leaves
                // the texture unsized.
                if (tv.width <= 0 || tv.height <= 0) {
                    val parent = controller.rootContainer ?: controller.containerLayout
                    if (parent != null && parent.width > 0 && parent.height > 0) {
                        tv.measure(
                            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.EXACTLY),
                        )
                        tv.layout(0, 0, parent.width, parent.height)
                    }
                }
                // Binding needs a positive size and an available surface. Only after binding is
                // the pre-draw listener removed.
                if (tv.width > 0 && tv.height > 0 && tv.isAvailable) {
                    controller.bindRemoteView(tv, arg)
                    controller.removePreDrawListener()
                }
            }

            ARG_LEN_F -> LiveContainerFragment.onSecondaryDismissTimeout(
                arg,
                owner as LiveContainerFragment,
                payload as String,
            )

            ARG_LEN_G -> (owner as r.s_2).onGreatestScrollPercentageIncreased(
                arg,
                payload as Bundle?,
            )

            ARG_LEN_H -> {
                val target = owner as I.m_2
                val value = payload as W2.h_2
                target.c(arg, value)
            }

            ARG_LEN_I -> {
                val target = owner as I.m_2
                val value = payload as I.u_2
                target.b(arg, value)
            }

            // With no flash unit (d false), the completer fails. With an inactive camera (f
            // false), a(0) is called and the completer fails. Otherwise the new state is applied,
            // any earlier pending completer fails, and this one is stored in h, so only the latest
            // request stays pending. A null completer is skipped by the safe calls.
            ARG_LEN_J -> {
                val torch = owner as q0_2
                val completer = payload as Z.i?
                if (!torch.d) {
                    completer?.b(IllegalStateException("No flash unit"))
                } else {
                    if (!torch.f) {
                        torch.a(0)
                        completer?.b(C.o_2("Camera is not active."))
                    } else {
                        val control = torch.a
                        // Any non-zero arg counts as enabled, for example 1 gives true and 0 gives
                        // false.
                        torch.i = arg != 0
                        control.m(arg)
                        torch.a(arg)
                        torch.h?.b(C.o_2("There is a new enableTorch being set"))
                        torch.h = completer
                    }
                }
            }

            // Passes payload as the capture session and arg as the sequence id to the capture
            // callback held in owner.b.
            ARG_LEN_K -> {
                ((owner as v.j).b as CameraCaptureSession.CaptureCallback).onCaptureSequenceAborted(
                    payload as CameraCaptureSession,
                    arg,
                )
            }
            else -> owner.run {
                ((owner as s_2).b as CameraDevice.StateCallback)
                    .onError(payload as CameraDevice, arg)
            }
        }
    }

    /**
     * These are the kind values that run matches.
     */
    private companion object {
        private const val END_CALL_TIMEOUT = 0
        private const val DISPATCH_BACK = 1
        private const val ARG_LEN_B = 2
        private const val ARG_LEN_C = 3
        private const val ARG_LEN_D = 4
        private const val ARG_LEN_E = 5
        private const val ARG_LEN_F = 6
        private const val ARG_LEN_G = 7
        private const val ARG_LEN_H = 8
        private const val ARG_LEN_I = 9
        private const val ARG_LEN_J = 10
        private const val ARG_LEN_K = 11
    }
}
