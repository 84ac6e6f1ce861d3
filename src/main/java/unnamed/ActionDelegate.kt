/*
 * A PropertyDelegate specialised to Unit values, generic in V.
 */
package unnamed

interface ActionDelegate<V> : PropertyDelegate<Unit>
