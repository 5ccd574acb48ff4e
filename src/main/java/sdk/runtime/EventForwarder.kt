package sdk.runtime

import app.chat.ImManager
import app.chat.RoomState
import kotlin.jvm.internal.Lambda

/**
 * Forwards what an ImManager's sinks receive to the page bound to this runtime generation. Kind 0
 * is the state sink (im_state), kind 1 the one-to-one message sink (im_private_message) and kind 2
 * the room message sink (im_message). Nothing goes out once the binding, the generation or the
 * lease's manager has changed.
 */
class EventForwarder(
    val binding: BridgeBinding,
    val generation: Long,
    private val manager: ImManager,
    private val kind: Int,
) : Lambda<Any?>(1), ImStateReporter {
    override fun invoke(value: Any?): Any? {
        // A queue may hand over the delivery itself rather than its payload; the delivery then
        // passes its payload to this sink.
        if (value is Function1<*, *>) {
            @Suppress("UNCHECKED_CAST")
            return (value as Function1<Any?, Any?>).invoke(this)
        }
        when (kind) {
            0 -> {
                val payload = when (value) {
                    is RoomState -> SdkRuntime.toStateMap(value)
                    is Map<*, *> -> toPayload(value)
                    else -> return Unit
                }
                SdkRuntime.reportEvent(binding, generation, manager, "im_state", payload)
            }
            1 -> {
                val payload = value as? Map<*, *> ?: return Unit
                SdkRuntime.reportEvent(binding, generation, manager, "im_private_message", toPayload(payload))
            }
            else -> {
                val payload = value as? Map<*, *> ?: return Unit
                SdkRuntime.reportEvent(binding, generation, manager, "im_message", toPayload(payload))
            }
        }
        return Unit
    }

    private fun toPayload(map: Map<*, *>): Map<String, Any?> {
        val result = LinkedHashMap<String, Any?>(map.size)
        for ((key, entry) in map) {
            result[key.toString()] = entry
        }
        return result
    }
}
