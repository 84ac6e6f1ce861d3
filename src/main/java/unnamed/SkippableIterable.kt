/*
 * An iterable that can also produce an iterable of itself without its first n elements.
 */
package unnamed

interface SkippableIterable<out T>: Iterable<T> {
    fun drop(n: Int): Iterable<T>
}
