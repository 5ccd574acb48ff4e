package app.live.container

import app.player.log.LiveSdkLog
import com.zb.live.sdk.WalletBalance
import com.zb.live.sdk.WalletBalanceCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sdk.runtime.SdkRuntime

internal suspend fun loadWalletBalance(
    callback: WalletBalanceCallback,
) {
    // Failures are logged, yet the result still reaches the callback on the main thread.
    val result = runCatching { SdkRuntime.auth.fetchWalletBalance() }
    result.exceptionOrNull()?.let { LiveSdkLog.logError("LiveSDK", "getWalletBalance failed", it) }
    withContext(Dispatchers.Main) { WalletBalanceCoroutine(callback, result) }
}

/**
 * Delivers a balance result to [callback] (WalletBalanceCoroutine's body, run at once). A failure
 * is handed on as the 0/0 balance it is reported as.
 */
internal fun WalletBalanceCoroutine(callback: WalletBalanceCallback, result: Result<WalletBalance>) {
    val balance = result.getOrNull() ?: WalletBalance(0L, 0L)
    WalletBalanceCoroutine(callback, balance, null).invokeSuspend(Unit)
}
