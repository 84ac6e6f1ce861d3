package unnamed

/**
 * Wraps the code's hidden strings, which are kept as "": each is handed back as it is.
 * [StringDecoder] and [StringLookup] forward here.
 */
object StringDecryptor {
    @JvmStatic
    fun decrypt(value: String): String = value
}

object StringDecoder {
    @JvmStatic
    fun decode(value: String): String = StringDecryptor.decrypt(value)
}

object StringLookup {
    @JvmStatic
    fun lookup(value: String): String = StringDecryptor.decrypt(value)
}
