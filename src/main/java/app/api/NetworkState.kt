package app.api

import java.util.concurrent.CountDownLatch

/**
 * One state of the HTTP network gate: ready says whether requests may go out now; while it is
 * false, latch opens (counts down) when they may.
 */
class NetworkState(val ready: Boolean, val latch: CountDownLatch)
