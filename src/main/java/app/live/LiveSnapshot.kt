package app.live

/** One read of a key-value store: every key with its value at the time of the read. */
class LiveSnapshot(val values: Map<String, Any?>) {
    operator fun get(key: String): Any? = values[key]

    override fun toString(): String = "LiveSnapshot(${values.keys})"
}
