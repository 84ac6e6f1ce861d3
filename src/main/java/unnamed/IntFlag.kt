/*
 * A flag holding one int value that combineValues ORs together.
 */
package unnamed

interface IntFlag {
    val value: Int
}
