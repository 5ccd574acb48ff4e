package app.live.container

import app.player.log.LiveSdkLog
import com.zb.live.sdk.WalletBalanceCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sdk.runtime.SdkRuntime

internal suspend fun loadWalletBalance(
    callback: WalletBalanceCallback,
) {
    // Failures are logged, yet the result still reaches the callback on the main thread.
    val result = runCatching { SdkRuntime.getAuth().fetchWalletBalance() }
    result.exceptionOrNull()?.let { LiveSdkLog.logError("LiveSDK", "getWalletBalance failed", it) }
    withContext(Dispatchers.Main) { WalletBalanceCoroutine(callback, result) }
}
