/*
 * A suspend function object that, when invoked, collects the PageLoadGuard it holds into a new
 * RequestCollector wrapping the request.
 */
package app.flow

import app.collector.RequestCollector
import app.guard.PageLoadGuard
import kotlinx.coroutines.CoroutineScope
import request.BridgeRequest

// 协程体：用 RequestCollector 收集 flow
internal class SuspendOpenLambda(
    private val flow: PageLoadGuard,
    private val request: BridgeRequest,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(RequestCollector(2, request))
    }
}
