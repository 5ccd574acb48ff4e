package app.system

import system.SystemCapabilities

/**
 * The runtime's name for the system capabilities: SdkRuntime.system is the same object that the
 * bridge reads as SystemCapabilities and DispatchTask as SystemApi.
 */
typealias SystemService = SystemCapabilities
