/*
 * Hands this session, manager and generation to SdkRuntime.connectAccount.
 */
package sdk.runtime

import app.chat.ImManager

suspend fun ImRuntimeSession.runSession(generation: Long, imManager: ImManager) = SdkRuntime.connectAccount(this, imManager, generation)
