package unnamed

/** Names that the helpers use for what the Kotlin library holds under another name. */
typealias BaseFunction<R> = Function<R>

typealias ArrayIteratorBase = ShortIterator

typealias ReadOnlyIterable<T> = Iterable<T>

typealias AbstractValueCollection<E> = AbstractMutableCollection<E>

typealias PropertyMeta<V> = kotlin.reflect.KProperty<V>

typealias RegexMatch = MatchResult
