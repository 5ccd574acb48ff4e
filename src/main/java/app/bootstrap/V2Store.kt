package app.bootstrap

/** Process-wide debug switch, set from LiveConfig.debuggable on initialize. */
object V2Store {
    @JvmStatic
    @Volatile
    var isDebug: Boolean = false
}
