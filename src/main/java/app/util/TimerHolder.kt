package app.util

import kotlinx.coroutines.Job

/** Holds the job of a pending timer, if any; cancel stops it. */
class TimerHolder(@Volatile var job: Job?) {
    fun cancel() {
        job?.cancel()
        job = null
    }
}
