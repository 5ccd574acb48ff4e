package app.domain

/** A discovered route: the healthy base URL and the list it was found in. */
typealias DomainResult = ActiveRoute
