package storage

/** The domain router's holder of the client configuration preferences. */
typealias SynchronousResult = app.storage.SeedStore
