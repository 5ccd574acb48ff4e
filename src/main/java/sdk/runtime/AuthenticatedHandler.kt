package sdk.runtime

import app.auth.AfterLoginHook
import app.auth.TokenStore
import com.zb.live.sdk.LiveConfig

/**
 * Runs after every successful login. Kind 0 identifies the user to the metrics client (user id
 * from the token store, else the host uid; merchant id from the app id) for the runtime generation
 * it was made for.
 */
class AuthenticatedHandler(
    private val kind: Int,
    private val generation: Long,
    private val config: LiveConfig,
    private val tokenStore: TokenStore,
) : AfterLoginHook {
    override fun invoke(): Any? = when (kind) {
        0 -> SessionAction(0, generation, config, tokenStore).invoke()
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
