/*
 * Appends each given string in order and returns the same builder for chaining. With no arguments,
 * the builder is unchanged.
 */
package unnamed

/**
 * 将字符序列附加到缓冲区
 */
fun StringBuilder.appendAll(vararg value: String): StringBuilder {
    value.forEach {
        append(it)
    }
    return this
}
