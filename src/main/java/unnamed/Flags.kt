package unnamed

object Flags {
    /** Whether a raw stored value is a set flag: a stored true. */
    fun isSet(raw: Any?): Boolean = raw == true
}
