/*
 * Immutable value pair of Long diamond counts; the empty companion can host extensions.
 */
package com.zb.live.sdk

/**
 * 钱包余额。
 *
 * - [diamond]：可用钻石数
 * - [diamondDebt]：钻石欠账
 */
data class WalletBalance(
    val diamond: Long,
    val diamondDebt: Long,
) {
    companion object
}
