/*
 * Exposes a CountedMap's values as a mutable collection view. Size, lookups, iteration, removal
 * and clearing all delegate to the backing map, while adding throws UnsupportedOperationException.
 */
package unnamed

class MapValuesCollection<V>(@JvmField val backing: CountedMap<*, V>) : AbstractMutableCollection<V>() {
    override val size: Int
        get() = backing.size

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun contains(element: V): Boolean = backing.containsValue(element)

    override fun add(element: V): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<V>): Boolean = throw UnsupportedOperationException()

    override fun iterator(): MutableIterator<V> = backing.valuesIterator()

    override fun remove(element: V): Boolean = backing.removeValue(element)

    override fun clear() = backing.clear()

    override fun removeAll(elements: Collection<V>): Boolean {
        // The mutability check runs before the inherited iterator-based removal, so it applies
        // even when elements is empty or nothing matches.
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }
}
