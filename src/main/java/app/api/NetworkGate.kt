package app.api

import java.util.concurrent.CountDownLatch

/**
 * Holds back HTTP requests while the default network is not usable. SdkRuntime.awaitNetwork waits
 * on the current state's latch; a network change swaps in a closed state (under this object's
 * monitor), and the gate is opened again once the default network is validated.
 */
class NetworkGate(online: Boolean) {
    @Volatile
    var state: NetworkState = if (online) NetworkState(true, CountDownLatch(0)) else NetworkState(false, CountDownLatch(1))

    /**
     * Opens the gate and wakes every waiter. Returns true when this call opened it, false when it
     * was already open.
     */
    fun release(): Boolean = synchronized(this) {
        val current = state
        if (current.ready) {
            false
        } else {
            state = NetworkState(true, current.latch)
            current.latch.countDown()
            true
        }
    }

    /**
     * Called when the default network is validated: opens the gate. True when this call opened a
     * closed gate, so the caller resumes the held-back work only once per closing.
     */
    fun isOpen(): Boolean = release()
}
