package app.ref

/** kotlin.jvm.internal.Ref.BooleanRef under the name the Kotlin code uses. */
typealias BoolRef = kotlin.jvm.internal.Ref.BooleanRef

/** kotlin.jvm.internal.Ref.ObjectRef under the name the Kotlin code uses. */
typealias SnapshotOptions = kotlin.jvm.internal.Ref.ObjectRef<Any?>
