package app.callback

/** A one-argument Kotlin function, kotlin.jvm.functions.Function1. */
typealias BooleanCallback = (Any?) -> Any?
