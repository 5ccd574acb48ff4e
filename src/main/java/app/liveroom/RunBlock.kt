/*
 * Wraps a suspend Boolean block so that ParallelEnter can await its result.
 */
package app.liveroom

internal class RunBlock(
  private val block: suspend () -> Boolean,
) {
  suspend fun run(): Boolean = block()
}
