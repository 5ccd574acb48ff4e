package app.bridge

/** The bridge session the runtime tasks are given; the dispatcher that started them. */
typealias BridgeSession = sdk.runtime.BridgeSession
