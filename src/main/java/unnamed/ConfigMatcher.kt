package unnamed

object ConfigMatcher {
    /** Whether the value stored under [key] is [value]. */
    fun matches(key: String, value: String): Boolean = Prefs.getRaw(key)?.toString() == value
}
