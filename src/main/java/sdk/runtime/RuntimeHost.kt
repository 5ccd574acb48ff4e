package sdk.runtime

/**
 * The app component that hosts the SDK runtime (SdkRuntime.runtimeHost), when one registers.
 */
interface RuntimeHost
