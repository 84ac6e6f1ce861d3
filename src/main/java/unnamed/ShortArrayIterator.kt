/*
 * Iterates a ShortArray from front to back, with index naming the next element to return.
 */
package unnamed

import java.util.NoSuchElementException

class ShortArrayIterator(@JvmField val array: ShortArray) : ShortIterator() {
    @JvmField
    var index: Int = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun nextShort(): Short {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so that index stays at size after the failed call, then
            // rethrows as the NoSuchElementException that iterators are expected to throw.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
