package unnamed

interface SkippableIterable<out T>: ReadOnlyIterable<T> {
    fun drop(n: Int): ReadOnlyIterable<T>
}
