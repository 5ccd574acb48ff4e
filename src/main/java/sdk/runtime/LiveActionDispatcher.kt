package sdk.runtime

import app.live.container.LiveCallbackAdapter
import manifest.ManifestEntry
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs the page's bridge actions. [BridgeSession] is the implementation; every action answers
 * exactly once through the callback (an unknown action with 404).
 */
interface LiveActionDispatcher {
    @Throws(JSONException::class)
    fun dispatch(action: String, params: JSONObject, binding: ManifestEntry, callback: LiveCallbackAdapter)

    /** Dispatches with the reply (code, message, data) going to [reply]. */
    @Throws(JSONException::class)
    fun dispatch(action: String, params: JSONObject, binding: ManifestEntry, reply: (Int, String, JSONObject?) -> Unit) {
        dispatch(action, params, binding, LiveCallbackAdapter(reply, 3, null))
    }
}

/** A new dispatcher for a bridge. */
fun LiveActionDispatcher(): LiveActionDispatcher = BridgeSession()
