package app.domain

/**
 * Hosts never used as API domains: the reserved bootstrap (seed) hosts, which only serve the
 * domain list. Domain probing skips them.
 */
object RoomStage : Set<String> by setOf(
  "bootstrap1.example",
  "bootstrap2.example",
  "bootstrap3.example",
  "bootstrap4.example",
  "bootstrap5.example",
)
