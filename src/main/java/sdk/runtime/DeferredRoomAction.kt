package sdk.runtime

/**
 * Gate of work that waits for a precondition (a usable network for domain probing, a connected IM
 * client for a pending room join): invoke() tells whether the work may run now.
 */
fun interface DeferredRoomAction {
    operator fun invoke(): Boolean
}
