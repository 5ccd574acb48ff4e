package sdk.runtime

import app.player.log.LiveSdkLog

/**
 * Told by the domain router when the resource host changes; records the new host in the SDK log.
 */
object ResourceDomainReporter {
    operator fun invoke(resourceBaseUrl: String) {
        LiveSdkLog.logInfo("DomainRouter", "active resource base=$resourceBaseUrl")
    }
}
