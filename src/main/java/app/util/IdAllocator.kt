package app.util

import java.util.concurrent.atomic.AtomicLong

/**
 * A shared, increasing id source. counter is the AtomicLong callers draw from, so ids taken by
 * different callers keep the order in which they were drawn.
 */
class IdAllocator(val start: Int) {
    val counter: Any = AtomicLong(start.toLong())
}
