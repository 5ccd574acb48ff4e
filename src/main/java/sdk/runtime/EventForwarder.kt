package sdk.runtime

import app.chat.ImManager
import app.chat.RoomState

/**
 * Forwards what an ImManager's sinks receive to the page bound to this runtime generation. Kind 0
 * is the state sink (im_state), kind 1 the one-to-one message sink (im_private_message) and kind 2
 * the room message sink (im_message). Nothing goes out once the binding, the generation or the
 * lease's manager has changed.
 */
class EventForwarder(
    private val binding: BridgeBinding,
    private val generation: Long,
    private val manager: ImManager,
    private val kind: Int,
) : ImStateReporter {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val payload = when (value) {
                    is RoomState -> SdkRuntime.toStateMap(value)
                    is Map<*, *> -> toPayload(value)
                    else -> return
                }
                SdkRuntime.reportEvent(binding, generation, manager, "im_state", payload)
            }
            1 -> {
                val payload = value as? Map<*, *> ?: return
                SdkRuntime.reportEvent(binding, generation, manager, "im_private_message", toPayload(payload))
            }
            else -> {
                val payload = value as? Map<*, *> ?: return
                SdkRuntime.reportEvent(binding, generation, manager, "im_message", toPayload(payload))
            }
        }
    }

    private fun toPayload(map: Map<*, *>): Map<String, Any?> {
        val result = LinkedHashMap<String, Any?>(map.size)
        for ((key, entry) in map) {
            result[key.toString()] = entry
        }
        return result
    }
}
