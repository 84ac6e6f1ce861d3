/*
 * Writes a debug-level logcat message; note the tag comes second.
 */
package unnamed

import android.util.Log

object DebugLog {
    fun log(message: String, tag: String) {
        Log.d(tag, message)
    }
}
