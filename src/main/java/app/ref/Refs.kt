package app.ref

/** The boolean cell kotlinjvm.BoolRef under the name the Kotlin code uses. */
typealias BoolRef = kotlinjvm.BoolRef

/** The object cell kotlinjvm.SnapshotOptions under the name the Kotlin code uses. */
typealias SnapshotOptions = kotlinjvm.SnapshotOptions
