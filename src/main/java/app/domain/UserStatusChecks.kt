package app.domain

/**
 * The health probe of store as a function of the candidate (see UserStatusCheck).
 */
fun UserStatusCheck(store: DomainDiscovery): suspend (ClientDomainItem) -> ClientDomainItem? =
    { candidate -> UserStatusCheck(store, candidate) }
