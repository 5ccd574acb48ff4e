package core

import kotlinx.coroutines.CancellableContinuation
import nav.NavRef
import kotlin.coroutines.resume

/**
 * A task bound to an owner; kind says what the owner is. KIND_NAV: the owner is the
 * LiveRoomCoordinator driving a feed controller, held as its navContext; running it does nothing.
 * KIND_RESUME: the owner is a suspended caller, resumed when the task runs (posted to the pager so
 * the caller continues after the pager has handled its queue).
 */
class OwnerTask(
  @JvmField val kind: Int,
  owner: Any?,
) : NavRef(owner), () -> Unit {
  val owner: Any?
    get() = coordinator

  @Suppress("UNCHECKED_CAST")
  override fun invoke() {
    when (kind) {
      KIND_RESUME -> {
        val continuation = owner as CancellableContinuation<Unit>
        if (continuation.isActive) continuation.resume(Unit)
      }
      else -> Unit
    }
  }

  companion object {
    const val KIND_NAV = 0
    const val KIND_RESUME = 14
  }
}
