/*
 * Holds private state fields: a count, an enabled flag, start time and duration, a tag and three
 * nullable callbacks.
 */
package unnamed

class AccessorStubs {
    private var count: Int = 0
    private var isEnabled: Boolean = false
    private var startTime: Long = 0L
    private var duration: Long = 0L

    private var tag: String? = null
    private var onLoad: (() -> Unit)? = null
    private var onClick: (() -> Unit)? = null
    private var onClose: (() -> Unit)? = null
}
