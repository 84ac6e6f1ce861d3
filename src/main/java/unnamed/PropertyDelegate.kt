package unnamed

/** A delegate that gives a property its value of type [T]. */
interface PropertyDelegate<T>
