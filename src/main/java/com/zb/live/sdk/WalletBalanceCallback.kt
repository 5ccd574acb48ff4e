package com.zb.live.sdk

/**
 * Receives the result of LiveSDK.getWalletBalance on the main thread. A failed lookup arrives as
 * code 0, "ok" and a 0/0 balance.
 */
fun interface WalletBalanceCallback {
    fun onResult(code: Int, message: String, balance: WalletBalance)
}
