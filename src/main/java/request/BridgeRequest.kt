package request

/** A pending request that receives each value a flow produces for it. */
fun interface BridgeRequest {
    fun onValue(value: Any?)
}
