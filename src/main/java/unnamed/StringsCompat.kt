/*
 * An empty open class with no members; it can only serve as a base type.
 */
package unnamed

open class StringsCompat
