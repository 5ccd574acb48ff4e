/*
 * Handles live_joinRoom by passing the IM join request to the runtime. run() works out the
 * credential expiry, builds a UiTask for the room, and passes both, with the IM identity, to
 * SdkRuntime.joinRoomIntent. When that call returns false, it only logs a warning.
 */
package sdk.runtime

import app.bridge.BridgeSession
import app.player.log.LiveSdkLog
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class JoinRoomTask(
    private val _session: BridgeSession,
    private val room: ImRoomIntentTicket,
    private val imAppKey: String,
    private val imUserId: String,
    private val imToken: String,
    private val credentials: JSONObject,
    private val imChannel: String,
    private val roomId: String,
) : suspend (CoroutineScope) -> Unit {
    /** The form the bridge launches (live_joinRoom). */
    constructor(
        session: BridgeSession,
        room: ImRoomIntentTicket,
        imAppKey: String,
        imUserId: String,
        imToken: String,
        credentials: JSONObject,
        imChannel: String,
        roomId: String,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(session, room, imAppKey, imUserId, imToken, credentials, imChannel, roomId)

    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    suspend fun run() {
        // Expiry prefers "imExpireAt", then "token_expire_at", then 0; for example, only
        // token_expire_at=900 present gives 900.
        val expiryEpochSeconds = credentials.optInt(
            "imExpireAt",
            credentials.optInt("token_expire_at", 0),
        )
        val uiTask = UiTask(_session, 0, roomId)
        // The lambda gives joinRoomIntent the UiTask's result, cast to Boolean, each time it is
        // called.
        val joinImmediately = SdkRuntime.joinRoomIntent(
            room,
            imAppKey,
            imUserId,
            imToken,
            expiryEpochSeconds,
            imChannel,
            { uiTask.invoke() as Boolean },
        )
        // Per the log text, false means the join waits for credentials; no callback reply is sent
        // either way.
        if (!joinImmediately) {
            LiveSdkLog.logWarning("BridgeDispatcher", "live_joinRoom IM pending credentials room=$roomId")
        }
    }
}
