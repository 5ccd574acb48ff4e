package app.time

/** The time budget of the domain recovery (remaining / limitedTo). */
typealias Clock = timing.Clock
