/*
 * Routes a callback result by mode. In mode 1, a LiveContainerFragment answers a room-entry
 * request, and arg2 receives whether the entry was presented. In mode 0, a finished download is
 * removed from the runtime's in-flight map. In any other mode, the room page opens when p1 is true
 * and the fragment is added and its views are ready.
 */
package app.gift

import app.live.LiveRuntime
import app.live.container.LayoutChangeListener
import app.liveroom.LiveEnterSession
import com.zb.live.sdk.LiveContainerFragment
import kotlinx.coroutines.Deferred
import live.feed.LiveFeedRoom

class LiveRoomEntryCallback(val owner: Any?, val arg1: Any?, val arg2: Any?, val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            1 -> {
                val accepted = p1 as Boolean
                (owner as LiveContainerFragment).run {
                    if (!accepted) {
                        // On rejection, the pending entry for key arg1 is cancelled and arg2 gets
                        // false.
                        cancelPendingRoomEntry(arg1 as String)
                        (arg2 as (Boolean) -> Unit)(false)
                        return@run
                    }
                    notifyHostPageLevel()
                    val root = gestureRoot
                    val presented = if (root == null) null else {
                        // If layout is still pending, a LayoutChangeListener gives the answer
                        // later. Otherwise the answer is whether the shown entry id equals arg1.
                        if (!root.isLaidOut || root.isLayoutRequested) {
                            root.addOnLayoutChangeListener(LayoutChangeListener(this@run, arg1 as String, arg2 as (Boolean) -> Unit))
                        } else {
                            (arg2 as (Boolean) -> Unit)(roomEntryPresentation.entry?.entryId == arg1)
                        }
                    }
                    // presented is null only when there is no gesture root.
                    if (presented == null) (arg2 as (Boolean) -> Unit)(false)
                }
            }
            // The two-argument remove drops the key only while it still maps to this Deferred, so
            // a newer download under the same key stays.
            0 -> (owner as LiveRuntime).viewIds.remove(arg1 as String, arg2 as Deferred<*>)
            else -> {
                val booleanValue = p1 as Boolean
                val target = owner as LiveContainerFragment
                if (booleanValue && target.isAdded && target.viewsReady) {
                    target.openRoomPage(arg1 as LiveFeedRoom, arg2 as LiveEnterSession)
                }
            }
        }
    }
}

/**
 * The gift cache's in-flight downloads by key (LiveRuntime kind 20 keeps them in its fourth slot).
 */
@Suppress("UNCHECKED_CAST")
internal val LiveRuntime.viewIds: MutableMap<String, Any?>
    get() = fourth as MutableMap<String, Any?>
