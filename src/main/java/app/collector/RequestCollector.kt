package app.collector

import kotlinx.coroutines.flow.FlowCollector
import request.BridgeRequest

/** Collects a flow for a request, chosen by kind; kind 2 hands every value to the request. */
class RequestCollector(private val kind: Int, private val request: BridgeRequest) : FlowCollector<Any?> {
    init {
        require(kind == 2) { "unknown RequestCollector kind $kind" }
    }

    override suspend fun emit(value: Any?) {
        request.onValue(value)
    }
}
