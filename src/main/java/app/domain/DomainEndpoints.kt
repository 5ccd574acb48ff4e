package app.domain

/** The domain router's current API base as a field Java code reads. */
class DomainEndpoints(@JvmField @Volatile var apiBase: String)
