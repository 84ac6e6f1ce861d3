/*
 * A LinkedHashMap copy of the given entries that keeps insertion order. When isReadOnly is set,
 * removing values through it, removing through its values iterator, and clear all throw
 * UnsupportedOperationException. Only these three paths call checkIsMutable.
 */
package unnamed

/** The map behind [MapValuesCollection]; a read-only one refuses every change. */
class CountedMap<K, V>(entries: Map<K, V>, private val isReadOnly: Boolean = false) : LinkedHashMap<K, V>(entries) {
    fun checkIsMutable() {
        if (isReadOnly) throw UnsupportedOperationException()
    }

    fun valuesIterator(): MutableIterator<V> {
        // This iterates the live values view, so a removal through it deletes the whole entry from
        // the map.
        val values = values.iterator()
        return object : MutableIterator<V> by values {
            override fun remove() {
                checkIsMutable()
                values.remove()
            }
        }
    }

    /**
     * Removes only the first entry, in insertion order, whose value equals the argument.
     */
    fun removeValue(value: V): Boolean {
        checkIsMutable()
        return values.remove(value)
    }

    override fun clear() {
        checkIsMutable()
        super.clear()
    }
}
