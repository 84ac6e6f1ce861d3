package unnamed

interface PropertyAccessor<T, V> {
    fun setValue(thisRef: T, property: PropertyMeta<*>, value: V)
    fun getValue(thisRef: T, property: PropertyMeta<*>): V
}
