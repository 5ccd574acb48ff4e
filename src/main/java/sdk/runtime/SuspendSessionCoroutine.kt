/*
 * Suspend extension that only calls deactivate on the given DomainRouter.
 */
package sdk.runtime

import app.domain.DomainRouter

suspend fun DomainRouter.suspendSession() { this.deactivate() }
