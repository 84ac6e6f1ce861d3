/*
 * Holds one deferred action for the whole process. Setting a new action replaces any earlier one.
 * Running it does not clear it, so it can run repeatedly until cleared.
 */
package unnamed

object CallbackHolder {
    @JvmField
    var pendingAction: (() -> Unit)? = null

    fun setPending(action: () -> Unit) {
        pendingAction = action
    }

    fun runPending() {
        pendingAction?.invoke()
    }

    fun clearPending() {
        pendingAction = null
    }
}
