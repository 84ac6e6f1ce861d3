/*
 * A shared empty iterable whose iterator is EmptyIterator and whose drop of any count returns
 * itself.
 */
package unnamed

public object EmptyIterable : Iterable<Nothing>, SkippableIterable<Nothing> {
    override fun iterator(): Iterator<Nothing> = EmptyIterator
    override fun drop(n: Int): EmptyIterable  = EmptyIterable
}
