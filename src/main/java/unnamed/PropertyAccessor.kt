/*
 * Contract for a read-write delegate whose accessors take the owner object and the accessed
 * KProperty.
 */
package unnamed

import kotlin.reflect.KProperty

interface PropertyAccessor<T, V> {
    fun setValue(thisRef: T, property: KProperty<*>, value: V)
    fun getValue(thisRef: T, property: KProperty<*>): V
}
