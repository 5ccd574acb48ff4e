package com.zb.live.sdk

import app.live.container.loadWalletBalance

/**
 * Receives the result of LiveSDK.getWalletBalance on the main thread. A failed query is reported
 * with code 0 and a 0/0 balance.
 */
fun interface WalletBalanceCallback {
    fun onResult(code: Int, message: String, balance: WalletBalance)
}

/**
 * Queries the wallet balance (GET /wallet/api/v1/wallet/balance after a log-in that does not
 * register new users) and hands the result to callback.
 */
internal suspend fun fetchWalletBalance(callback: WalletBalanceCallback) {
    loadWalletBalance(callback)
}
