/*
 * Adapts Java's AbstractList to Kotlin's List by routing removeAt and size to the abstract
 * removeAtIndex and length that subclasses supply.
 */
package unnamed

import java.util.AbstractList

@SinceKotlin("1.1")
abstract class AbstractSizedList<E>: AbstractList<E>(), List<E> {
    abstract fun removeAtIndex(index: Int): E

    abstract fun length(): Int

    final override fun removeAt(index: Int): E = removeAtIndex(index)

    final override val size: Int get() = length()
}
