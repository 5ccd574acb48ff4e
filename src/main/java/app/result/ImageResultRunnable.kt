package app.result

import app.dispatch.Logger2

/** Answers a channel result with a value; kind 14 delivers compressed image bytes. */
class ImageResultRunnable(
    private val result: Logger2,
    private val kind: Int,
    private val value: Any?,
) : Runnable {
    override fun run() {
        result.success(value)
    }
}
