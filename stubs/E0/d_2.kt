// Stand-in for androidx.datastore's Preferences.Key under its obfuscated name (AndroidX; not served as a jar).
package E0

class d_2(@JvmField val name: String) {
    override fun equals(other: Any?): Boolean = other is d_2 && other.name == name

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = name
}
