package app.guard

import kotlinx.coroutines.flow.Flow

/** A flow of page-load values, collected for a BridgeRequest by SuspendOpenLambda. */
interface PageLoadGuard : Flow<Any?>
