/*
 * Walks an IntArray in order using a mutable index, which hasNext compares against the array size.
 */
package unnamed

import java.util.NoSuchElementException

/** An `IntIterator` that iterates over an [IntArray]. */
internal class IntArrayIterator(private val array: IntArray) : IntIterator() {
    var index = 0
    override fun hasNext() = index < array.size
    override fun nextInt() =
        try {
            array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the post-increment from the failed read, so the index stays at the array
            // size.
            index--
            throw NoSuchElementException(e.message)
        }
}
