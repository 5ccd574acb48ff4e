package sdk.runtime

import android.net.ConnectivityManager

/**
 * Whether the domain router may re-probe domains now. Kind 0: only while the runtime generation it
 * was made for is current and, when a connectivity service exists, a default network is up.
 */
class NetworkRetryHandler(
    private val generation: Long,
    private val connectivity: ConnectivityManager?,
    private val kind: Int,
) : () -> Boolean {
    override fun invoke(): Boolean = when (kind) {
        0 -> generation == SdkRuntime.runtimeGeneration.get() &&
            (connectivity == null || connectivity.activeNetwork != null)
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
