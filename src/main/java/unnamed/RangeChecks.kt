/*
 * Throws when toIndex exceeds size; toIndex equal to size passes.
 */
package unnamed

@SinceKotlin(version = "1.3")
fun checkRange(toIndex: Int, size: Int): Unit {
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}
