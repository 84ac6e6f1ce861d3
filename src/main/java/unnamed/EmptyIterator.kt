/*
 * An iterator with no elements, whose next always throws NoSuchElementException.
 */
package unnamed

internal object EmptyIterator : Iterator<Nothing> {
    override fun hasNext(): Boolean = false

    override fun next(): Nothing = throw NoSuchElementException()
}
