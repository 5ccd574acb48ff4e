package app.livesdk

/**
 * The wallet reply callback is the plug-in's main-thread reply (CallbackHandler kind 0) under
 * another name.
 */
typealias WalletResultCallback = CallbackHandler
